/*
 * Covers the personal info screen of supplier 10001: ratings shown from seeded server rows, a new
 * head picture taken with the camera, cropped and uploaded, and a password change verified by
 * logging in again. Server state is seeded or read through the shared server object, and the
 * head's colour is checked on the stored file, the info screen and the me tab.
 */
package com.lanrolor.hsc.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.account.ModifyPassWdActivity;
import com.lanrolor.hsc.activity.personal.PersonalInfoActivity;
import com.lanrolor.hsc.util.UserUtils;

import org.junit.Test;

public class PersonalInfoTest extends AccountAppTest {

    /**
     * Appends one rating to the supplier's list on the server; the order number is "R" followed by
     * both scores, so rating(5, 4) gives "R54".
     */
    private static void rating(int service, int express) {
        JsonObject rated = new JsonObject();
        rated.addProperty("orderNo", "R" + service + express);
        rated.addProperty("service", service);
        rated.addProperty("express", express);
        server.rows("ratings", "10001").add(rated);
    }

    @Test
    public void showsTheRatingsAndTakesANewHeadPicture() throws Exception {
        // Only these two ratings, not the area seed's.
        server.state().getAsJsonObject("ratings").add("10001", new JsonArray());
        // Service scores 5 and 4 average 4.5, express scores 4 and 3 average 3.5; the expected
        // screen values 4 and 3 are those averages with the fraction dropped.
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
        // takePhoto and crop answer the camera and crop steps with a solid blue picture, so colour
        // alone can identify the upload later.
        takePhoto(Color.BLUE);
        crop();

        // Uploaded: the server keeps the JPEG and gives its address, later logins return it.
        waitFor("the new head", () -> !UserUtils.getInstance().getUserHeadUrl().isEmpty());
        String url = UserUtils.getInstance().getUserHeadUrl();
        JsonObject account = server.state().getAsJsonArray("accounts").get(0).getAsJsonObject();
        assertEquals(url, account.get("logoURL").getAsString());
        // Whatever size the camera picture had, the file the server keeps is 500 pixels wide.
        assertEquals(500, BitmapFactory.decodeByteArray(server.stored(url), 0, server.stored(url).length).getWidth());
        assertEquals("blue", color(url));
        ImageView head = view(R.id.civ_personal_info_head);
        // The ImageView loads the new picture asynchronously, so its colour is polled.
        waitFor("the head here", () -> color(head).equals("blue"));

        back();
        waitFor("the head on the me tab", () -> color(me(R.id.civ_fragment_my_user_head)).equals("blue"));
    }

    @Test
    public void changesThePassword() {
        startLoggedIn();
        click(me(R.id.ll_personal_layout));
        open(PersonalInfoActivity.class);
        click(R.id.ll_modify_password);
        open(ModifyPassWdActivity.class);
        // The first attempt uses a wrong old password and must be refused before the correct one
        // is tried.
        type(R.id.register_old_passwd, "abc999");
        type(R.id.register_new_passwd, "xyz789");
        type(R.id.register_re_passwd, "xyz789");
        click(R.id.btn_user_save);
        waitFor("the refusal", () -> toast().equals("原密码错误"));
        type(R.id.register_old_passwd, "abc123");
        click(R.id.btn_user_save);
        waitForClose();
        assertEquals("密码修改成功", toast());
        // Returning to the main screen meets logOut's starting point, the main screen's me tab.
        back();

        // The old password no longer logs in, the new one does.
        logOut();
        // The old password is refused after the change; the new one is then typed into the same
        // form.
        sendLogin("13800138000", "abc123");
        waitFor("the refusal", () -> toast().equals("用户名或密码错误"));
        type(R.id.login_passwd, "xyz789");
        click(R.id.btn_user_login);
        waitForClose();
        assertTrue(UserUtils.getInstance().userIsLogin());
    }
}
