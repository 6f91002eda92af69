package com.zero.magicshow.common.callback;

import android.graphics.Bitmap;

/**
 * Stand-in for the camera library (a device, not rebuilt here): receives a taken photo on the main
 * thread.
 */
public interface TakePhotoListener {

    void onTakePhoto(Bitmap bitmap);
}
