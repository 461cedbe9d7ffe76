package com.lanrolor.hsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.account.ModifyPassWdActivity;
import com.lanrolor.hsc.activity.account.LoginActivity;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.activity.personal.PersonalInfoActivity;
import com.lanrolor.hsc.util.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

public class PersonalInfoTest extends AccountAppTest {

    private static void rating(int service, int express) {
        JsonObject rated = new JsonObject();
        rated.addProperty("orderNo", "R" + service + express);
        rated.addProperty("service", service);
        rated.addProperty("express", express);
        server.rows("ratings", "10001").add(rated);
    }

    /** The colour in the middle of the picture an image view shows. */
    private static int middle(ImageView view) {
        Drawable drawable = view.getDrawable();
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean blue(int color) {
        return Color.blue(color) > 180 && Color.red(color) < 60 && Color.green(color) < 60;
    }

    @Test
    public void showsTheRatingsAndTakesANewHeadPicture() throws Exception {
        // Only these two ratings, not the area seed's.
        server.state().getAsJsonObject("ratings").add("10001", new JsonArray());
        rating(5, 4);
        rating(4, 3);
        startLoggedIn();
        click(me(R.id.ll_personal_layout));
        open(PersonalInfoActivity.class);
        waitFor("the ratings", () -> text(view(R.id.tv_service)).equals("4"));
        assertEquals("3", text(view(R.id.tv_logistic)));
        assertEquals("4", text(view(R.id.tv_user_level)));
        assertEquals("13800138000", text(view(R.id.tv_personal_name)));

        // Head -> 拍照: the camera writes its picture where it was asked to.
        click(R.id.ll_personal_info_head);
        ListView menu = dialog().findViewById(com.lanrolor.lib.R.id.lvContent);
        menu.performItemClick(null, 1, 1);
        idle();
        ShadowActivity.IntentForResult camera = shadowOf((Activity) top()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(20, 40, 220));
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf((Activity) top()).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        open(CropImageActivity.class);
        click(R.id.btn_complete);
        waitForClose();

        // Uploaded: the server keeps the JPEG and gives its address, later logins return it.
        waitFor("the new head", () -> !UserUtils.getInstance().getUserHeadUrl().isEmpty());
        String url = UserUtils.getInstance().getUserHeadUrl();
        JsonObject account = server.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
        assertEquals(url, account.get("logoURL").getAsString());
        Bitmap stored = BitmapFactory.decodeByteArray(server.stored(url), 0, server.stored(url).length);
        assertEquals(500, stored.getWidth());
        assertTrue(blue(stored.getPixel(250, 250)));
        ImageView head = view(R.id.civ_personal_info_head);
        waitFor("the head here", () -> blue(middle(head)));

        back();
        waitFor("the head on the me tab", () -> blue(middle(me(R.id.civ_fragment_my_user_head))));
    }

    @Test
    public void changesThePassword() {
        startLoggedIn();
        click(me(R.id.ll_personal_layout));
        open(PersonalInfoActivity.class);
        click(R.id.ll_modify_password);
        open(ModifyPassWdActivity.class);
        type(R.id.register_old_passwd, "abc999");
        type(R.id.register_new_passwd, "xyz789");
        type(R.id.register_re_passwd, "xyz789");
        click(R.id.btn_user_save);
        waitFor("the refusal", () -> toast().equals("原密码错误"));
        type(R.id.register_old_passwd, "abc123");
        click(R.id.btn_user_save);
        waitForClose();
        assertEquals("密码修改成功", toast());
        back();

        // The old password no longer logs in, the new one does.
        logOut();
        click(me(R.id.btn_user_login));
        open(LoginActivity.class);
        type(R.id.login_phone_number, "13800138000");
        type(R.id.login_passwd, "abc123");
        click(R.id.btn_user_login);
        waitFor("the refusal", () -> toast().equals("用户名或密码错误"));
        type(R.id.login_passwd, "xyz789");
        click(R.id.btn_user_login);
        waitForClose();
        assertTrue(UserUtils.getInstance().userIsLogin());
    }
}
