package com.lanrolor.hsc;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrolor.hsc.activity.MainActivity;
import com.lanrolor.hsc.activity.event.GroupShoppingListActivity;
import com.lanrolor.hsc.activity.shelves.ShelvesActivity;

import org.jsoup.Jsoup;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's run command: opens the app as a phone user does, against the stub server, prints
 * what each screen it reaches shows and saves a picture of it under target/screens.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun extends AppTest {

    private int shot;

    @Test
    public void run() throws IOException {
        System.out.println("stub server: " + server.base());
        MainActivity main = startApp();
        show(main, "home tab");
        int[] tabs = {R.id.main_service_btn, R.id.main_manager_btn, R.id.main_me_btn, R.id.main_home_btn};
        String[] names = {"bill book tab", "report tab", "me tab", "home tab again"};
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            show(main, names[i]);
        }
        // Logged in as the seed supplier (13800138000 / abc123) the tabs show the server's data.
        login("13800138000", "abc123");
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            runFor(1500);
            show(main, names[i] + " logged in");
        }
        // The home grid's "团购管理" and its three tabs.
        GroupShoppingListActivity groups = openCell(9, GroupShoppingListActivity.class);
        int[] groupTabs = {R.id.rb_1, R.id.rb_2, R.id.rb_3};
        for (int i = 0; i < groupTabs.length; i++) {
            click(groupTabs[i]);
            runFor(1500);
            show(groups, "group buys tab " + (i + 1));
        }
        // The goods list, opened from the home grid's "在售商品" and "下架商品".
        for (int cell = 7; cell <= 8; cell++) {
            back();
            ShelvesActivity goods = openCell(cell, ShelvesActivity.class);
            runFor(1500);
            show(goods, "goods list from cell " + cell);
        }
    }

    /** Robolectric draws no web page: prints the address and the text of the page a web view shows. */
    private void printWebPages(View view) throws IOException {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println("web page " + url + ":");
            System.out.println(Jsoup.connect(url).get().text());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printWebPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Prints the screen's texts and saves its picture. */
    private void show(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + name + " (" + activity.getClass().getSimpleName() + ")");
        System.out.println(text(root));
        printWebPages(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shot, name.replace(' ', '-')));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file + ")");
    }
}
