package com.zero.magicshow.core.widget;

import android.content.Context;
import android.view.SurfaceView;

import com.zero.magicshow.common.callback.TakePhotoListener;
import com.zero.magicshow.engine.camera.CameraEngine2;

/**
 * Stand-in for the camera library's preview (a device, not rebuilt here): a plain surface, as tall
 * as its width times the ratio, whose engine takes plain frames of its size.
 */
public class MagicCameraView2 extends SurfaceView {
    private final CameraEngine2 engine = new CameraEngine2(this);
    private float ratio;
    private TakePhotoListener takePhotoListener;

    public MagicCameraView2(Context context) {
        super(context);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = ratio > 0 ? (int) (width * ratio) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public void setTakePhotoListener(TakePhotoListener listener) {
        takePhotoListener = listener;
    }

    public TakePhotoListener getTakePhotoListener() {
        return takePhotoListener;
    }

    public CameraEngine2 getCameraEngine2() {
        return engine;
    }

    public void switchCamera() {
        engine.switchCamera();
    }
}
