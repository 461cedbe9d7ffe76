package com.lanrolor.hsc.area;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrolor.hsc.AppTest;

/** Finding what a user taps by the text it shows. */
final class Screens {

    private Screens() {
    }

    /** The first visible text view under root showing exactly this text. */
    static TextView shown(View root, String text) {
        TextView found = AppTest.find(root, text);
        assertNotNull("no text " + text, found);
        return found;
    }

    /** Taps the text: its own click, the nearest row with a click of its own, or its list item. */
    static void tap(View root, String text) {
        View v = shown(root, text);
        while (!v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                list.performItemClick(v, list.getPositionForView(v), 0);
                return;
            }
            v = (View) parent;
        }
        v.performClick();
    }
}
