/*
 * Runs RecognitionPhotographActivity end to end with camera and storage permissions granted up
 * front. It waits for the camera view to exist. It then checks the tap-to-focus marker, the flash
 * toggle, and the shutter, which stays disabled until the recognition screen starts with the saved
 * photo. Last comes the album button, where only a RESULT_OK pick starts recognition with the
 * picked file's path. Each step reads the next started intent, so each assertion uses up the one
 * intent its step produced.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.recognize.camera.app.R;
import com.zenreria.zdzq.activty.RecognitionPhotographActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

/** The camera screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    @Test
    public void flashShutterAndPickOpenRecognition() throws Exception {
        // Granting on the application's shadow makes checkSelfPermission report these permissions
        // as granted.
        shadowOf(App.getContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        RecognitionPhotographActivity screen = Robolectric.buildActivity(RecognitionPhotographActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        // The camera view may appear later than setup(), so the looper is run until it exists.
        Screens.idleUntil(() -> RecognitionPhotographActivity.getCameraView(screen) != null);

        View focus = screen.findViewById(R$id.camera_focus_view);
        // A down event at (50, 50) on the camera frame shows the focus marker, which must hide
        // again after a second of looper time.
        screen.findViewById(R$id.fl_camera).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        assertEquals(View.VISIBLE, focus.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, focus.getVisibility());

        ImageView flash = screen.findViewById(R$id.qib_flash);
        flash.performClick();
        assertTrue(flash.isSelected());
        // getCreatedFromResId tells which mipmap the drawable came from, so the icon is checked as
        // well as the selected state.
        assertEquals(R.mipmap.ic_photograph_flash, shadowOf(flash.getDrawable()).getCreatedFromResId());
        flash.performClick();
        assertFalse(flash.isSelected());
        assertEquals(R.mipmap.ic_photograph_flash_f, shadowOf(flash.getDrawable()).getCreatedFromResId());

        screen.findViewById(R$id.qib_photograph).performClick();
        // The shutter is unclickable right after the tap, while the photo is being taken.
        assertFalse(screen.findViewById(R$id.qib_photograph).isClickable());
        Screens.idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent recognition = shadow.getNextStartedActivity();
        assertEquals("拍照识别", recognition.getStringExtra("Title"));
        File photo = new File(recognition.getStringExtra("PicturePath"));
        // File.length() is 0 for a missing file, so this checks both that the .jpg exists and that
        // it is not empty.
        assertTrue(photo.getName().endsWith(".jpg") && photo.length() > 0);
        assertTrue(screen.findViewById(R$id.qib_photograph).isClickable());

        screen.findViewById(R$id.qtv_album).performClick();
        // A cancelled pick must start nothing; getNextStartedActivity returns null when no intent
        // is queued.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(null, shadow.getNextStartedActivity());
        screen.findViewById(R$id.qtv_album).performClick();
        // Uri.fromFile gives a file URI whose path must come back unchanged as PicturePath.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getPath(), shadow.getNextStartedActivity().getStringExtra("PicturePath"));
    }
}
