package com.lanrolor.hsc.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.money_manage.BankInfoActivity;
import com.lanrolor.hsc.activity.personal.money_manage.WithdrawCashActivity;

import org.junit.Test;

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
        click(R.id.rl_id_card1);
        pickFromAlbum(Color.RED);
        crop();
        assertEquals("red", color(view(R.id.iv_id_card1)));
        click(R.id.btn_submit);
        assertEquals("请上传银行卡照片", toast());
        click(R.id.rl_bank_card);
        takePhoto(Color.BLUE);
        crop();
        assertEquals("blue", color(view(R.id.iv_bank_card)));
        // The back from the camera, then again from the album; the bank card stays its own.
        click(R.id.rl_id_card2);
        takePhoto(Color.GREEN);
        crop();
        assertEquals("green", color(view(R.id.iv_id_card2)));
        click(R.id.rl_id_card2);
        pickFromAlbum(Color.YELLOW);
        crop();
        assertEquals("yellow", color(view(R.id.iv_id_card2)));
        assertEquals("blue", color(view(R.id.iv_bank_card)));

        click(R.id.btn_submit);
        waitFor("the change", () -> top().isFinishing());
        assertEquals("收款信息修改成功", toast());
        closeFinished();
        JsonObject bank = server.record("bank", "10001");
        assertEquals("中国农业银行 6228481234567890123 李四", bank.get("bankName").getAsString() + " "
                + bank.get("bankNo").getAsString() + " " + bank.get("account").getAsString());
        assertEquals("red", color(bank.get("idCardf").getAsString()));
        assertEquals("yellow", color(bank.get("idCardb").getAsString()));
        assertEquals("blue", color(bank.get("bankImg").getAsString()));

        click(R.id.fl_bank_info);
        open(BankInfoActivity.class);
        waitFor("the new details", () -> text(view(R.id.tv_bank_no)).equals("6228481234567890123"));
        assertEquals("中国农业银行\n李四", text(view(R.id.tv_bank_name)) + "\n" + text(view(R.id.tv_account_name)));
        back();
        click(R.id.fl_to_be_cash);
        open(WithdrawCashActivity.class);
        waitFor("the new account", () -> text(view(R.id.tv_bank_no)).equals("6228481234567890123"));
    }

    /** A failed load shows the retry hint, which loads again; a failed change says so and keeps the screen. */
    @Test
    public void showsFailures() throws Exception {
        openHub();
        JsonElement bank = failOn("bank");
        click(R.id.fl_bank_info);
        open(BankInfoActivity.class);
        waitFor("the retry hint", () -> view(R.id.tv_list_info_hint).getVisibility() == View.VISIBLE);
        assertEquals("获取信息失败，请点击重试", text(view(R.id.tv_list_info_hint)));
        server.state().add("bank", bank);
        click(R.id.tv_list_info_hint);
        waitFor("the details", () -> text(view(R.id.tv_bank_no)).equals("6222021001234567890"));

        click(R.id.rl_id_card1);
        pickFromAlbum(Color.RED);
        crop();
        click(R.id.rl_bank_card);
        pickFromAlbum(Color.BLUE);
        crop();
        failOn("bank");
        click(R.id.btn_submit);
        waitFor("the failure", () -> toast().equals("访问网络数据失败！"));
        assertEquals(null, dialog());
        assertFalse(top().isFinishing());
    }
}
