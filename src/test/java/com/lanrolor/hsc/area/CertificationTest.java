/*
 * Walks supplier certification from the me tab. Step 1 is a form of company, identity and bank
 * details with area and date pickers; step 2 uploads a licence picture and an identity card
 * picture. The tests check step 1's validation order and the AuthBean it passes to step 2, and
 * that an empty camera file adds no picture. They also check that editing kept details keeps their
 * area and date, and that a full submission is stored, shows as under review, and after approval
 * opens read-only. fillStepOne, pickArea and toStepTwo build on each other and start from a
 * logged-in me tab.
 */
package com.lanrolor.hsc.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.DistributioinAreaActivity;
import com.lanrolor.hsc.activity.personal.SupplierAuthStep1Activity;
import com.lanrolor.hsc.activity.personal.SupplierAuthStep2Activity;
import com.lanrolor.hsc.bean.user.AuthBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class CertificationTest extends AppTest {

    /**
     * The ID number that passes step 1; a value differing only in its last character is refused in
     * the first test, so the check looks at more than the length.
     */
    private static final String ID = "330106199003071236";

    /** Opens step 1 from the me tab's first row and fills the form (area and date from their pickers). */
    private void fillStepOne(String idCard, String account) {
        tap("供应商认证");
        open(SupplierAuthStep1Activity.class);
        type(R.id.etv_comp_name, "杭州鲜果贸易有限公司");
        type(R.id.etv_comp_addr, "杭州市西湖区文三路100号");
        type(R.id.etv_comp_license, "330106000123456");
        type(R.id.etv_id_card, idCard);
        type(R.id.etv_account_bank, "中国工商银行");
        type(R.id.etv_account_name, "张三");
        type(R.id.etv_bank_account, account);
        click(R.id.ll_register_date);
        // Month 3 here appears as 2015-03-09 in the form, so the helper takes months counting from
        // 1.
        pickDate(2015, 3, 9);
    }

    private void pickArea() {
        click(R.id.ll_receipter_addr);
        // The picker's list fills after the dialog opens, so the wait is for the province row, not
        // only the dialog.
        waitFor("the area picker", () -> dialog() != null && find(dialog().getWindow().getDecorView(), "浙江省") != null);
        Dialog picker = dialog();
        tap(picker.getWindow().getDecorView(), "浙江省");
        tap(picker.getWindow().getDecorView(), "杭州市");
        // Choosing the city completes the pick and closes the picker.
        assertNull(dialog());
    }

    /** Logs in and goes through a filled step 1 to step 2. */
    private void toStepTwo() {
        startLoggedIn();
        fillStepOne(ID, "6222021234567890123");
        pickArea();
        click(R.id.btn_next_step);
        open(SupplierAuthStep2Activity.class);
    }

    @Test
    public void stepOneChecksTheFormBeforeStepTwo() {
        startLoggedIn();
        // Two faults on purpose: an ID that fails the check, and an account with spaces; spaces
        // are allowed, since the accepted account below has them too.
        fillStepOne("330106199003071235", "6222 0212 3456 7890 123");
        ShadowActivity step1 = shadowOf((Activity) top());
        // The checks run in order, area first, then ID, then account; each refusal is fixed in
        // turn.
        click(R.id.btn_next_step);
        assertEquals("请选择公司所在地区", toast());
        pickArea();
        assertEquals("浙江省    杭州市", text(view(R.id.etv_comp_area)));
        assertEquals("2015-03-09", text(view(R.id.etv_register_date)));
        click(R.id.btn_next_step);
        assertEquals("身份证号输入不正确", toast());
        type(R.id.etv_id_card, ID);
        type(R.id.etv_bank_account, "6222 0212 3456");
        click(R.id.btn_next_step);
        assertEquals("收款帐号输入不正确", toast());
        // No step 2 was started for a result while any check failed.
        assertNull(step1.getNextStartedActivityForResult());

        type(R.id.etv_bank_account, "6222 0212 3456 7890 123");
        click(R.id.btn_next_step);
        open(SupplierAuthStep2Activity.class);
        AuthBean auth = (AuthBean) top().getIntent().getSerializableExtra(SupplierAuthStep2Activity.AUTH_INFO);
        assertEquals("杭州鲜果贸易有限公司", auth.getCompanyName());
        // The bean carries the province as its code and the city by name.
        assertEquals("330000", auth.getProvince());
        assertEquals("杭州市", auth.getCityName());
        assertEquals(ID, auth.getIdCard());
        assertEquals("2015-03-09", auth.getRegisterTime());
        // The spaces typed into the account are removed before it is passed on.
        assertEquals("6222021234567890123", auth.getBankAccount());
    }

    @Test
    public void aPhotoThatCannotBeReadIsNotTaken() throws Exception {
        toStepTwo();
        click(R.id.rl_license);
        // The camera says OK but leaves an empty file.
        choose(1);
        ShadowActivity.IntentForResult shot = shadowOf((Activity) top()).getNextStartedActivityForResult();
        // The camera intent names the file it should write; leaving that file empty stands for a
        // camera that reports OK with no picture.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(output.getPath()).toPath(), new byte[0]);
        shadowOf((Activity) top()).receiveResult(shot.intent, Activity.RESULT_OK, null);
        idle();
        crop();
        // The unreadable picture is not shown, and submitting still asks for the licence.
        assertEquals(View.GONE, view(R.id.iv_license).getVisibility());
        click(R.id.btn_apply_auth);
        assertEquals("请上传营业执照", toast());
    }

    @Test
    public void editedDetailsKeepTheirAreaAndDate() {
        // The server's auth record for user 10001, filled in here so the user starts as already
        // certified.
        JsonObject kept = server.record("auth", "10001");
        String[] fields = {"state", "true", "companyName", "杭州鲜果贸易有限公司", "province", "330000", "provinceName", "浙江省",
                "city", "330100", "cityName", "杭州市", "address", "杭州市西湖区文三路100号", "license", "330106000123456",
                "idCard", ID, "registerTime", "2015-03-09", "bank", "中国工商银行", "accountNM", "张三",
                "bankAccount", "6222021234567890123"};
        // fields holds key and value pairs, so the index steps by 2.
        for (int i = 0; i < fields.length; i += 2) {
            kept.addProperty(fields[i], fields[i + 1]);
        }
        startLoggedIn();
        View me = top().getWindow().getDecorView();
        waitFor("certified", () -> find(me, "供应商详情") != null);
        tap(me, "供应商详情");
        open(SupplierAuthStep1Activity.class);
        waitFor("the details", () -> ((TextView) view(R.id.etv_comp_name)).length() > 0);
        // The title bar's right button is pressed twice: first to edit the kept details, then to
        // go on to step 2.
        click(R.id.title_bar_right);
        type(R.id.etv_comp_addr, "杭州市西湖区文三路200号");
        type(R.id.etv_bank_account, "6222021234567890123");
        click(R.id.title_bar_right);
        open(SupplierAuthStep2Activity.class);
        AuthBean auth = (AuthBean) top().getIntent().getSerializableExtra(SupplierAuthStep2Activity.AUTH_INFO);
        assertEquals("杭州市西湖区文三路200号", auth.getAddress());
        // The area and date were not touched, yet both codes, both names and the date come through
        // from the kept record.
        assertEquals("330000 浙江省 330100 杭州市 2015-03-09", auth.getProvince() + " " + auth.getProvinceName() + " "
                + auth.getCity() + " " + auth.getCityName() + " " + auth.getRegisterTime());
    }

    @Test
    public void stepTwoSendsThePicturesAndTheApprovedDetailsShow() throws Exception {
        toStepTwo();
        // Nothing uploaded yet: the licence is asked for first, then the ID card picture.
        click(R.id.btn_apply_auth);
        assertEquals("请上传营业执照", toast());

        click(R.id.rl_license);
        pickFromAlbum(Color.BLUE);
        // The licence comes from the album and the ID card from the camera, so both sources are
        // covered.
        crop();
        assertEquals(View.VISIBLE, view(R.id.iv_license).getVisibility());
        click(R.id.btn_apply_auth);
        assertEquals("请上传身份证照片", toast());
        click(R.id.rl_id_card);
        takePhoto(Color.RED);
        crop();
        assertEquals(View.VISIBLE, view(R.id.iv_id_card).getVisibility());
        click(R.id.btn_apply_auth);
        waitForClose();
        assertTrue(ShadowToast.showedToast("认证申请已提交，请等待审核"));

        // Both steps closed; the server keeps the details under review.
        JsonObject auth = server.record("auth", "10001");
        // State "2" is the record under review after a submission.
        assertEquals("2", auth.get("state").getAsString());
        assertEquals("杭州鲜果贸易有限公司", auth.get("companyName").getAsString());
        assertEquals("杭州市", auth.get("cityName").getAsString());
        byte[] license = server.stored(auth.get("imgLicense").getAsString());
        // The stored licence bytes must decode as an image, not merely exist.
        assertNotNull(BitmapFactory.decodeByteArray(license, 0, license.length));
        assertNotNull(server.stored(auth.get("imgIdCard").getAsString()));

        View me = top().getWindow().getDecorView();
        waitFor("under review", () -> find(me, "审核中") != null);
        tap(me, "供应商认证");
        // While under review the row refuses to open step 1, shows a toast and starts nothing.
        assertEquals("认证信息正在审核中", toast());
        assertNull(shadowOf((Activity) top()).getNextStartedActivityForResult());

        // The platform approves; back on the me tab the row opens the kept details, read-only.
        post("admin/approve", "phone=13800138000");
        // A round trip through the delivery area screen brings the me tab back to the front; after
        // that the row shows the certified state.
        tap(me, "配送区域");
        open(DistributioinAreaActivity.class);
        back();
        waitFor("certified", () -> find(me, "供应商详情") != null);
        tap(me, "供应商详情");
        open(SupplierAuthStep1Activity.class);
        waitFor("the details", () -> ((TextView) view(R.id.etv_comp_name)).length() > 0);
        assertEquals("杭州鲜果贸易有限公司", text(view(R.id.etv_comp_name)));
        assertEquals("浙江省    杭州市", text(view(R.id.etv_comp_area)));
        assertEquals("2015-03-09", text(view(R.id.etv_register_date)));
        assertEquals(ID, text(view(R.id.etv_id_card)));
        // The details are read-only: the bank account field is disabled and the next-step button
        // hidden.
        assertFalse(view(R.id.etv_bank_account).isEnabled());
        assertEquals(View.GONE, view(R.id.btn_next_step).getVisibility());
    }
}
