/*
 * Holds the helpers that the Robolectric tests share: a bounded poll of the main looper, and a
 * depth-first reading of every non-empty TextView under a view. The assertions compare that
 * reading as one string.
 */
package com.zenreria.zdzq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** What the tests share: waiting for work on other threads, and reading what a screen shows. */
public final class Screens {

    /** Runs the main looper until the condition holds; the app's work on other threads posts back to it. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds; the condition is checked before each
        // round, so a condition that already holds returns at once.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more after the last round, so a condition met during that round still
        // passes.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Every text under the view, one a line. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Empty texts are skipped, so blank labels add no lines; EditText and Button are TextViews
        // and count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are visited in index order, so the lines follow the order of the views
                // in the layout.
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    public static String latestDialogTexts() {
        // Reads the most recent dialog that Robolectric recorded, tip dialogs included.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
