package com.lanrolor.hsc.area;

import static com.lanrolor.hsc.area.Screens.shown;
import static com.lanrolor.hsc.area.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.other.CropImageActivity;
import com.lanrolor.hsc.activity.personal.DistributioinAreaActivity;
import com.lanrolor.hsc.activity.personal.SupplierAuthStep1Activity;
import com.lanrolor.hsc.activity.personal.SupplierAuthStep2Activity;
import com.lanrolor.hsc.bean.user.AuthBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CertificationTest extends AppTest {

    private static final String ID = "330106199003071236";

    /** Opens step 1 from the me tab's first row and fills the form (area and date from their pickers). */
    private void fillStepOne(String idCard, String account) {
        tap(top().getWindow().getDecorView(), "供应商认证");
        open(SupplierAuthStep1Activity.class);
        type(R.id.etv_comp_name, "杭州鲜果贸易有限公司");
        type(R.id.etv_comp_addr, "杭州市西湖区文三路100号");
        type(R.id.etv_comp_license, "330106000123456");
        type(R.id.etv_id_card, idCard);
        type(R.id.etv_account_bank, "中国工商银行");
        type(R.id.etv_account_name, "张三");
        type(R.id.etv_bank_account, account);
        click(R.id.ll_register_date);
        DatePickerDialog date = (DatePickerDialog) dialog();
        date.updateDate(2015, 2, 9);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void pickArea() {
        click(R.id.ll_receipter_addr);
        waitFor("the area picker", () -> dialog() != null && find(dialog().getWindow().getDecorView(), "浙江省") != null);
        Dialog picker = dialog();
        tap(picker.getWindow().getDecorView(), "浙江省");
        idle();
        tap(picker.getWindow().getDecorView(), "杭州市");
        idle();
        assertNull(dialog());
    }

    @Test
    public void stepOneChecksTheFormBeforeStepTwo() {
        startLoggedIn();
        fillStepOne("330106199003071235", "6222 0212 3456 7890 123");
        ShadowActivity step1 = shadowOf((Activity) top());
        click(R.id.btn_next_step);
        assertEquals("请选择公司所在地区", toast());
        pickArea();
        assertEquals("浙江省    杭州市", ((TextView) view(R.id.etv_comp_area)).getText().toString());
        assertEquals("2015-03-09", ((TextView) view(R.id.etv_register_date)).getText().toString());
        click(R.id.btn_next_step);
        assertEquals("身份证号输入不正确", toast());
        type(R.id.etv_id_card, ID);
        type(R.id.etv_bank_account, "6222 0212 3456");
        click(R.id.btn_next_step);
        assertEquals("收款帐号输入不正确", toast());
        assertNull(step1.getNextStartedActivityForResult());

        type(R.id.etv_bank_account, "6222 0212 3456 7890 123");
        click(R.id.btn_next_step);
        open(SupplierAuthStep2Activity.class);
        AuthBean auth = (AuthBean) top().getIntent().getSerializableExtra(SupplierAuthStep2Activity.AUTH_INFO);
        assertEquals("杭州鲜果贸易有限公司", auth.getCompanyName());
        assertEquals("330000", auth.getProvince());
        assertEquals("杭州市", auth.getCityName());
        assertEquals(ID, auth.getIdCard());
        assertEquals("2015-03-09", auth.getRegisterTime());
        assertEquals("6222021234567890123", auth.getBankAccount());
    }

    /** A picture the album or camera hands back. */
    private static File picture(File file, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Chooses album or camera for a picture slot, delivers the picture and crops it. */
    private void addPicture(int slot, String source, int color) throws Exception {
        click(slot);
        tap(dialog().getWindow().getDecorView(), source);
        ShadowActivity step2 = shadowOf((Activity) top());
        ShadowActivity.IntentForResult started = step2.getNextStartedActivityForResult();
        if (source.equals("相册")) {
            assertEquals(Intent.ACTION_PICK, started.intent.getAction());
            File file = picture(new File(top().getCacheDir(), "album.jpg"), color);
            step2.receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } else {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
            Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            picture(new File(output.getPath()), color);
            step2.receiveResult(started.intent, Activity.RESULT_OK, null);
        }
        open(CropImageActivity.class);
        click(R.id.btn_complete);
        waitForClose();
    }

    @Test
    public void stepTwoSendsThePicturesAndTheApprovedDetailsShow() throws Exception {
        startLoggedIn();
        fillStepOne(ID, "6222021234567890123");
        pickArea();
        click(R.id.btn_next_step);
        open(SupplierAuthStep2Activity.class);
        click(R.id.btn_apply_auth);
        assertEquals("请上传营业执照", toast());

        addPicture(R.id.rl_license, "相册", Color.BLUE);
        assertEquals(View.VISIBLE, view(R.id.iv_license).getVisibility());
        click(R.id.btn_apply_auth);
        assertEquals("请上传身份证照片", toast());
        addPicture(R.id.rl_id_card, "拍照", Color.RED);
        assertEquals(View.VISIBLE, view(R.id.iv_id_card).getVisibility());
        click(R.id.btn_apply_auth);
        waitForClose();
        assertTrue(ShadowToast.showedToast("认证申请已提交，请等待审核"));

        // Both steps closed; the server keeps the details under review.
        JsonObject auth = server.state().getAsJsonObject("auth").getAsJsonObject("10001");
        assertEquals("2", auth.get("state").getAsString());
        assertEquals("杭州鲜果贸易有限公司", auth.get("companyName").getAsString());
        assertEquals("杭州市", auth.get("cityName").getAsString());
        byte[] license = server.stored(auth.get("imgLicense").getAsString());
        assertNotNull(BitmapFactory.decodeByteArray(license, 0, license.length));
        assertNotNull(server.stored(auth.get("imgIdCard").getAsString()));

        View me = top().getWindow().getDecorView();
        waitFor("under review", () -> find(me, "审核中") != null);
        tap(me, "供应商认证");
        assertEquals("认证信息正在审核中", toast());
        assertNull(shadowOf((Activity) top()).getNextStartedActivityForResult());

        // The platform approves; back on the me tab the row opens the kept details, read-only.
        assertEquals(404, approve("13900000000"));
        assertEquals(200, approve("13800138000"));
        tap(me, "配送区域");
        open(DistributioinAreaActivity.class);
        back();
        waitFor("certified", () -> find(me, "供应商详情") != null);
        tap(me, "供应商详情");
        open(SupplierAuthStep1Activity.class);
        waitFor("the details", () -> ((TextView) view(R.id.etv_comp_name)).length() > 0);
        assertEquals("杭州鲜果贸易有限公司", ((TextView) view(R.id.etv_comp_name)).getText().toString());
        assertEquals("浙江省    杭州市", ((TextView) view(R.id.etv_comp_area)).getText().toString());
        assertEquals("2015-03-09", ((TextView) view(R.id.etv_register_date)).getText().toString());
        assertEquals(ID, ((TextView) view(R.id.etv_id_card)).getText().toString());
        assertFalse(view(R.id.etv_bank_account).isEnabled());
        assertEquals(View.GONE, view(R.id.btn_next_step).getVisibility());
    }

    /** The platform's review: the loopback admin request. */
    private static int approve(String phone) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.base() + "admin/approve?phone=" + phone).openConnection();
        http.setRequestMethod("POST");
        try {
            return http.getResponseCode();
        } finally {
            http.disconnect();
        }
    }
}
