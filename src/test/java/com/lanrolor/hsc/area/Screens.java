package com.lanrolor.hsc.area;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

/** Finding what a user taps by the text it shows. */
final class Screens {

    private Screens() {
    }

    /** The first visible text view under root showing exactly this text. */
    static TextView find(View root, String text) {
        TextView found = search(root, text);
        assertNotNull("no text " + text, found);
        return found;
    }

    static TextView search(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = search(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text: its own click, the nearest row with a click of its own, or its list item. */
    static void tap(View root, String text) {
        View v = find(root, text);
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
