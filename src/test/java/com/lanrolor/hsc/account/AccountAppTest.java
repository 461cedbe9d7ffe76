package com.lanrolor.hsc.account;

import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.lanrolor.hsc.AppTest;
import com.lanrolor.hsc.R;
import com.lanrolor.hsc.activity.personal.SettingActivity;
import com.lanrolor.hsc.fragment.FragmentFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The account area's helpers: the me tab's rows, log out from settings, plain server requests. */
public abstract class AccountAppTest extends AppTest {

    /** A view of the me tab (the home tab's cells and title bar share its ids). */
    @SuppressWarnings("unchecked")
    protected <V extends View> V me(int id) {
        V v = (V) FragmentFactory.getMainInstanceByIndex(3).getView().findViewById(id);
        assertNotNull("no view " + id + " on the me tab", v);
        return v;
    }

    /** The me tab's row whose title is the text. */
    protected View meRow(String title) {
        View row = find(me(R.id.ll_fragment_me_layout), title);
        assertNotNull("no row " + title, row);
        return (View) row.getParent().getParent();
    }

    /** From the main screen's me tab: settings, log out, confirm; back on the main screen. */
    protected void logOut() {
        click(meRow("设置"));
        open(SettingActivity.class);
        click(R.id.btn_user_logout);
        click(dialog().findViewById(com.lanrolor.lib.R.id.btnPositive));
        waitForClose();
    }

    /** POSTs a form to the stub server (path from its base) and returns the body. */
    protected static String post(String path, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(server.base() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = conn.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }
}
