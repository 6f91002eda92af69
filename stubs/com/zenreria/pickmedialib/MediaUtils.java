package com.zenreria.pickmedialib;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picker library, written here from its callers: reads and writes picture files.
 */
public class MediaUtils {

    /** The file's bytes, or null when it can't be read. */
    public static byte[] readBytes(String path) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(path)) {
            copy(in, bytes);
            return bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** Writes the bitmap as a JPEG file in the folder and gives its path, or null when that fails. */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder) {
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
    }
}
