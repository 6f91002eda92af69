/*
 * Runs RecognitionActivity against a local recognition service that is started before each test
 * and stopped after it, with its address passed through the aip.baseUrl property. One test draws a
 * 40×20 red PNG and expects two results, 红色 and 横幅画面; tapping the first result opens
 * BaikeActivity. The other test covers four failure paths: a missing file, bytes that are not a
 * picture, a stopped service, and a missing Title extra.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenreria.zdzq.activty.BaikeActivity;
import com.zenreria.zdzq.activty.RecognitionActivity;
import com.zenreria.zdzq.adapter.RecognitionResultAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import standin.RecognitionService;

/** Recognition through the stand-in of the recognition service. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    private RecognitionService service;

    @Before
    public void startService() throws Exception {
        service = new RecognitionService(0);
        System.setProperty("aip.baseUrl", service.baseUrl());
    }

    @After
    public void stopService() {
        service.stop();
        // Clearing the property keeps one test's address from carrying into the next.
        System.clearProperty("aip.baseUrl");
    }

    private static RecognitionActivity open(String title, String path) {
        Intent intent = new Intent(App.getContext(), RecognitionActivity.class).putExtra("Title", title).putExtra("PicturePath", path);
        return Robolectric.buildActivity(RecognitionActivity.class, intent).setup().get();
    }

    @Test
    public void listsWhatThePictureShowsAndOpensItsText() throws Exception {
        // A solid red picture twice as wide as it is high; the expected answers name its colour
        // and its wide shape.
        BufferedImage wide = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = wide.getGraphics();
        paint.setColor(java.awt.Color.RED);
        paint.fillRect(0, 0, 40, 20);
        File picture = File.createTempFile("picture", ".png");
        ImageIO.write(wide, "png", picture);

        RecognitionActivity screen = open("拍照识别", picture.getPath());
        RecyclerView list = screen.findViewById(R$id.recycler_recognition);
        RecognitionResultAdapter results = (RecognitionResultAdapter) list.getAdapter();
        // The texts are read only after both items have arrived, because the request finishes off
        // the main thread.
        Screens.idleUntil(() -> results.getItemCount() == 2);
        // Each item shows three lines, the last being the 百科 › link, so two items give six lines.
        assertEquals("红色\n颜色\n百科 ›\n横幅画面\n形状\n百科 ›\n", Screens.texts(list));

        list.getChildAt(0).performClick();
        Intent text = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaikeActivity.class.getName(), text.getComponent().getClassName());
        // The text page receives the first item's long text as its Content extra.
        assertTrue(text.getStringExtra("Content").startsWith("画面的主色是红色"));
    }

    @Test
    public void failuresShowTheirMessages() throws Exception {
        open("拍照识别", "/no/such/picture.png");
        // Each failure shows up as a dialog text that appears after the background work ends, so
        // the test polls for it.
        Screens.idleUntil(() -> Screens.latestDialogTexts().equals("文件错误\n"));

        File notAPicture = File.createTempFile("picture", ".png");
        Files.write(notAPicture.toPath(), "not a picture".getBytes());
        open("拍照识别", notAPicture.getPath());
        Screens.idleUntil(() -> Screens.latestDialogTexts().equals("未识别到相关结果\n"));

        // With the service stopped, the error text of the token request is shown as it is.
        service.stop();
        open("拍照识别", notAPicture.getPath());
        Screens.idleUntil(() -> Screens.latestDialogTexts().equals("accessToken request error\n"));

        // Without a Title extra the screen finishes at once; with one, the same bad file leaves it
        // open to show the error.
        assertTrue(open(null, notAPicture.getPath()).isFinishing());
        assertFalse(open("拍照识别", notAPicture.getPath()).isFinishing());
    }
}
