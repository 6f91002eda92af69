/*
 * Runs the home screen once under Robolectric with native graphics, so drawing gives real pixels.
 * The recognition service is started and its address is handed over through the aip.baseUrl system
 * property before the activity is built. After idling, the method prints every visible text and
 * writes a PNG of the decor view.
 */
package com.zenreria.zdzq;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.zenreria.zdzq.activty.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.RecognitionService;

/**
 * Starts the app under Robolectric, its host here: the recognition stand-in, then MainActivity;
 * prints what the screen shows and saves it as target/main-screen.png. Not a test, and not in the
 * default run: the README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        RecognitionService service = new RecognitionService(0);
        System.setProperty("aip.baseUrl", service.baseUrl());
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fifty rounds of 20 ms give other threads about a second to post their results to the
        // main looper.
        for (int i = 0; i < 50; i++) {
            // Glide loads the covers on its own threads
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        System.out.print(Screens.texts(root));
        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full colour for the
        // PNG.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The target folder must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        service.stop();
    }
}
