package com.zero.magicshow.engine.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.zero.magicshow.common.callback.TakePhotoListener;
import com.zero.magicshow.core.widget.MagicCameraView2;

/**
 * Stand-in for the camera library's engine (a device, not rebuilt here): focus is reported soon
 * after a tap, the back lens has a flash and the front one none, and a photo is a plain grey frame
 * of the preview's size, handed to the listener on the main thread.
 */
public class CameraEngine2 {
    private final MagicCameraView2 preview;
    private boolean front;

    public interface FocusCallback {
        void onFocused();
    }

    public CameraEngine2(MagicCameraView2 preview) {
        this.preview = preview;
    }

    public void focusOnTouch(float x, float y, FocusCallback callback) {
        // x and y are ignored and focus always arrives after 300 ms; a camera focuses at the point
        // and reports when done.
        preview.postDelayed(callback::onFocused, 300);
    }

    /** Asks for the flash on or off and gives the state that results. */
    public boolean switchFlash(boolean on) {
        return on && !front;
    }

    public void switchCamera() {
        front = !front;
    }

    public void takePhoto() {
        Bitmap frame = Bitmap.createBitmap(Math.max(preview.getWidth(), 1), Math.max(preview.getHeight(), 1), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GRAY);
        preview.post(() -> {
            TakePhotoListener listener = preview.getTakePhotoListener();
            if (listener != null) {
                listener.onTakePhoto(frame);
            }
        });
    }
}
