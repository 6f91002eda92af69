/*
 * Checks the home screen in two ways. The first test reads the article titles from the shipped
 * JSON, drives the naming dialog with an empty name and then a filled one, and opens the camera.
 * The second seeds two album names and two pictures before the activity starts, so onResume loads
 * them, and then taps a picture in the first group's strip.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.recognize.camera.app.R;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.activty.MoreActivity;
import com.zenreria.zdzq.activty.RecognitionPhotographActivity;
import com.zenreria.zdzq.entity.AlbumModel;
import com.zenreria.zdzq.entity.AlbumnameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The start, with the articles and the album groups. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Stores one picture row; the title alone links it to an album name.
     */
    private static void save(String title, String path) {
        AlbumModel picture = new AlbumModel();
        picture.title = title;
        picture.path = path;
        picture.save();
    }

    @Test
    public void listsArticlesAndAlbumsAndOpensTheCamera() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Screens.texts joins every non-empty TextView under the list, one per line, so this fixes
        // both titles and their order.
        assertEquals("怎样拍出清晰的识物照片\n认识身边的花草树木\n", Screens.texts(screen.findViewById(R.id.rv_articles)));

        screen.findViewById(R.id.topbar_right_btn).performClick();
        Dialog naming = ShadowDialog.getLatestDialog();
        ArrayList<View> confirm = new ArrayList<>();
        // The 确定 action is found by its label text.
        naming.getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        // The first tap with an empty field only shows the tip, which becomes the latest dialog.
        assertEquals("请输入相册名称\n", Screens.latestDialogTexts());
        ((EditText) naming.findViewById(R.id.qmui_dialog_edit_input)).setText("旅行");
        // The same 确定 view is tapped again because the dialog stayed open after the empty-name
        // tip.
        confirm.get(0).performClick();
        RecyclerView groups = screen.findViewById(R.id.rv_albums);
        // idle() runs the posted layout work, so the new row is bound before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("旅行\n", Screens.texts(groups));

        screen.findViewById(R.id.btn_camera).performClick();
        assertEquals(RecognitionPhotographActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumGroupsShowTheirPicturesAndOpenTheAlbum() {
        AlbumnameModel travel = new AlbumnameModel();
        travel.title = "旅行";
        travel.save();
        AlbumnameModel family = new AlbumnameModel();
        family.title = "家人";
        family.save();
        save("旅行", "/sdcard/a.jpg");
        save("旅行", "/sdcard/b.jpg");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rv_albums);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected order is the order in which the names were saved.
        assertEquals("旅行\n家人\n", Screens.texts(groups));
        RecyclerView strip = groups.getChildAt(0).findViewById(R.id.rv);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The second group, 家人, has no pictures, so its strip adapter holds none.
        assertEquals(0, ((RecyclerView) groups.getChildAt(1).findViewById(R.id.rv)).getAdapter().getItemCount());

        // Tapping the second picture of 旅行 opens the album by its title, not by the picture's
        // path.
        strip.getChildAt(1).performClick();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("旅行", album.getStringExtra("Content"));
    }
}
