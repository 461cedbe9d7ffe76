package com.lanrolor.hsc.money;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.activity.personal.money_manage.BankInfoActivity;
import com.lanrolor.hsc.activity.personal.money_manage.WithdrawCashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class BankInfoTest extends MoneyTest {

    /**
     * The bank details screen shows the current details, names the bank from the card number's prefix,
     * refuses to send without the pictures, and sends new details with album and camera pictures, the
     * ID card's back among them; each picture keeps its own tile and file, and the details shown afterwards
     * are the new ones.
     */
    @Test
    public void changesTheBankDetails() throws Exception {
        openHub();
        click(R.id.fl_bank_info);
        open(BankInfoActivity.class);
        waitFor("the details", () -> text(view(R.id.tv_bank_no)).equals("6222021001234567890"));
        assertEquals("中国工商银行", text(view(R.id.tv_bank_name)));
        assertEquals("张三", text(view(R.id.tv_account_name)));

        type(R.id.tv_bank_name, "");
        waitFor("the bank named by the prefix", () -> {
            type(R.id.tv_bank_no, "622 848");
            return text(view(R.id.tv_bank_name)).equals("中国农业银行");
        });
        type(R.id.tv_bank_no, "999999");
        type(R.id.tv_bank_no, "6228 4812 3456 7890 123");
        assertEquals("中国农业银行", text(view(R.id.tv_bank_name)));
        type(R.id.tv_account_name, "李四");
        click(R.id.btn_submit);
        assertEquals("请上传身份证照片", toast());

        // The ID card's front from the album, the bank card from the camera, each cropped.
        fromAlbum(R.id.rl_id_card1, RED);
        assertEquals(RED, shown(R.id.iv_id_card1));
        click(R.id.btn_submit);
        assertEquals("请上传银行卡照片", toast());
        fromCamera(R.id.rl_bank_card, BLUE);
        assertEquals(BLUE, shown(R.id.iv_bank_card));
        // The back from the camera, then again from the album; the bank card stays its own.
        fromCamera(R.id.rl_id_card2, GREEN);
        assertEquals(GREEN, shown(R.id.iv_id_card2));
        fromAlbum(R.id.rl_id_card2, YELLOW);
        assertEquals(YELLOW, shown(R.id.iv_id_card2));
        assertEquals(BLUE, shown(R.id.iv_bank_card));

        click(R.id.btn_submit);
        waitFor("the change", () -> top().isFinishing());
        assertEquals("收款信息修改成功", toast());
        closeFinished();
        JsonObject bank = server.record("bank", "10001");
        assertEquals("中国农业银行 6228481234567890123 李四", bank.get("bankName").getAsString() + " "
                + bank.get("bankNo").getAsString() + " " + bank.get("account").getAsString());
        assertEquals(RED, color(server.stored(bank.get("idCardf").getAsString())));
        assertEquals(YELLOW, color(server.stored(bank.get("idCardb").getAsString())));
        assertEquals(BLUE, color(server.stored(bank.get("bankImg").getAsString())));

        click(R.id.fl_bank_info);
        open(BankInfoActivity.class);
        waitFor("the new details", () -> text(view(R.id.tv_bank_no)).equals("6228481234567890123"));
        assertEquals("中国农业银行\n李四", text(view(R.id.tv_bank_name)) + "\n" + text(view(R.id.tv_account_name)));
        back();
        click(R.id.fl_to_be_cash);
        open(WithdrawCashActivity.class);
        waitFor("the new account", () -> text(view(R.id.tv_bank_no)).equals("6228481234567890123"));
    }

    private static final int RED = 0xFFCC0000, GREEN = 0xFF00CC00, BLUE = 0xFF0000CC, YELLOW = 0xFFCCCC00;

    /** Picks a picture of the colour for the tile from the album and crops it. */
    private void fromAlbum(int tile, int color) throws Exception {
        click(tile);
        choose(0);
        ShadowActivity.IntentForResult pick = shadowOf((Activity) top()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album" + color + ".png");
        write(picture, color);
        shadowOf((Activity) top()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop();
    }

    /** Takes a picture of the colour for the tile with the camera and crops it. */
    private void fromCamera(int tile, int color) throws Exception {
        click(tile);
        choose(1);
        ShadowActivity.IntentForResult shoot = shadowOf((Activity) top()).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.intent.getAction());
        Uri output = shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(new File(output.getPath()), color);
        shadowOf((Activity) top()).receiveResult(shoot.intent, Activity.RESULT_OK, null);
        crop();
    }

    /** The colour a tile shows, or 0 while it shows none. */
    private int shown(int image) {
        ImageView view = (ImageView) view(image);
        if (view.getVisibility() != View.VISIBLE || !(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return near(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** The colour of a stored picture. */
    private static int color(byte[] picture) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        return near(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    /** Rounds each channel of a compressed picture's colour to 0x00 or 0xCC. */
    private static int near(int color) {
        int rounded = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            rounded |= ((color >> shift & 0xFF) > 0x66 ? 0xCC : 0) << shift;
        }
        return rounded;
    }

    /** Taps an item of the album/camera list dialog. */
    private void choose(int item) {
        ListView items = dialog().findViewById(com.lanrolor.lib.R.id.lvContent);
        items.performItemClick(null, item, item);
        idle();
    }

    /** Crops the picture on the crop screen and returns to the bank details. */
    private void crop() {
        open(CropImageActivity.class);
        click(R.id.btn_complete);
        waitForClose();
    }

    private static void write(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(600, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
