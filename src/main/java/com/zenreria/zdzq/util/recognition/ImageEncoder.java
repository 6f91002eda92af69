/*
 * Base64 on a single line: NO_WRAP drops the newline that DEFAULT inserts every 76 characters.
 */
package com.zenreria.zdzq.util.recognition;

import android.util.Base64;

/**
 * Encodes a picture as the recognition service's image field takes it: base64 on one line.
 */
public class ImageEncoder {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
