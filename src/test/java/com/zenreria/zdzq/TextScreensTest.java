/*
 * Opens BaikeActivity and BaikeDetailsActivity with real intents and checks the text they show.
 * The text page is started through its Companion.start from a plain caller activity, so the test
 * uses the same intent the app would send; an empty text makes the page finish. The entry page
 * gets a BaikeModel under the MODEL extra and must finish when that extra is missing.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenreria.zdzq.activty.BaikeActivity;
import com.zenreria.zdzq.activty.BaikeDetailsActivity;
import com.zenreria.zdzq.entity.BaikeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The text page and the encyclopedia entry. */
@RunWith(RobolectricTestRunner.class)
public class TextScreensTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void textPageShowsItsTextAndClosesWithout() {
        // A bare Activity serves as the caller, so start() leaves its intent on this activity's
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BaikeActivity.Companion.start(caller, "向日葵是一年生草本植物。");
        Intent started = shadowOf(caller).getNextStartedActivity();
        BaikeActivity page = open(BaikeActivity.class, started);
        assertEquals("向日葵是一年生草本植物。", ((TextView) page.findViewById(R$id.tv_content)).getText().toString());

        BaikeActivity.Companion.start(caller, "");
        assertTrue(open(BaikeActivity.class, shadowOf(caller).getNextStartedActivity()).isFinishing());
    }

    @Test
    public void entryShowsTheModelAndClosesWithout() {
        // The image is null here; the expected text below contains no image part.
        BaikeModel model = new BaikeModel("向日葵", null, "xiàng rì kuí", "（植物）", "一年生草本。", "科：菊科");
        Intent intent = new Intent(App.getContext(), BaikeDetailsActivity.class).putExtra("MODEL", model);
        BaikeDetailsActivity page = open(BaikeDetailsActivity.class, intent);
        // Expected shape: the pinyin line, the title joined to the type, then the description and
        // the base info, each after a blank line.
        assertEquals("xiàng rì kuí\n向日葵（植物）\n\n一年生草本。\n\n科：菊科",
                ((TextView) page.findViewById(R$id.tv_content)).getText().toString());

        // Without a MODEL extra the page finishes instead of showing anything.
        assertTrue(open(BaikeDetailsActivity.class, new Intent(App.getContext(), BaikeDetailsActivity.class)).isFinishing());
    }
}
