/*
 * Drives MoreActivity for the album named 旅行 through picking, cancelling and previewing. A pick is
 * answered by sending a result with ClipData of two file URIs to the recorded GET_CONTENT intent.
 * The main looper is then idled for a second, so the screen's background work can post the new
 * rows. A cancelled second pick must leave the count at two, and tapping the second picture must
 * start an activity whose path extra is that file's path.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.recognize.camera.app.R;
import com.zenreria.zdzq.activty.MoreActivity;
import com.zenreria.zdzq.adapter.Tab2moreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The album page. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void pickedPicturesAreListedAndPreviewed() {
        // App.getContext() is set here because Robolectric creates the manifest's application
        // before the test body runs; Content names the album.
        Intent intent = new Intent(App.getContext(), MoreActivity.class).putExtra("Content", "旅行");
        MoreActivity screen = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        RecyclerView grid = screen.findViewById(R$id.rv);
        Tab2moreAdapter pictures = (Tab2moreAdapter) grid.getAdapter();

        // With no pictures yet, the adapter's empty view is what starts the pick.
        pictures.getEmptyLayout().performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // newRawUri with an empty label holds the first URI; adding the second gives a result that
        // carries two.
        ClipData picked = ClipData.newRawUri("", Uri.parse("file:///sdcard/a.jpg"));
        picked.addItem(new ClipData.Item(Uri.parse("file:///sdcard/b.jpg")));
        Intent result = new Intent();
        result.setClipData(picked);
        shadow.receiveResult(pick, Activity.RESULT_OK, result);
        // idleFor advances the clock by a second while running posted work, so delayed posts run
        // too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pictures.getData().size());
        // The row stores the file URI's path, not the URI string.
        assertEquals("/sdcard/b.jpg", pictures.getItem(1).path);

        screen.findViewById(R.id.topbar_right_btn).performClick();
        // A RESULT_CANCELED with null data models a dismissed picker.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, pictures.getData().size());

        grid.getChildAt(1).performClick();
        // Child 1 of the grid is b.jpg, and the started intent must carry that path under the path
        // extra.
        assertEquals("/sdcard/b.jpg", shadow.getNextStartedActivity().getStringExtra("path"));
    }
}
