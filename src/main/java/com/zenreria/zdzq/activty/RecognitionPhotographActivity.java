/*
 * Runs the camera screen: once camera and storage permissions are granted, it builds a
 * MagicCameraView2 inside the fl_camera frame and wires tap-to-focus, flash, camera switching and
 * capture to it. A captured bitmap is saved on a background thread, and then RecognitionActivity
 * opens with the saved path. The album button instead picks one picture and opens the same screen
 * with that picture's path. Every handler reads the shared cameraView field, which stays null
 * until the setup posted after the permission grant has run, so each one checks it first.
 */
package com.zenreria.zdzq.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.zenreria.pickmedialib.MediaData;
import com.zenreria.pickmedialib.MediaUtils;
import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.pickmedialib.PickerMediaResult;
import com.zenreria.zdzq.App;
import com.zenreria.zdzq.R$id;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.util.PermissionHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.recognize.camera.app.R;
import com.zero.magicshow.common.callback.TakePhotoListener;
import com.zero.magicshow.core.widget.CameraFocusView;
import com.zero.magicshow.core.widget.MagicCameraView2;
import com.zero.magicshow.engine.camera.CameraEngine2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

public final class RecognitionPhotographActivity extends AdActivity {
    /**
     * Null until the runnable posted by setupCameraView runs, and replaced each time that runnable
     * runs; the flash, switch, capture and focus handlers all check it for null.
     */
    private MagicCameraView2 cameraView;
    /**
     * Maps view ids to views already found. Created on the first findCachedView call.
     */
    private HashMap viewCache;

    public static final MagicCameraView2 getCameraView(RecognitionPhotographActivity recognitionPhotographActivity) {
        return recognitionPhotographActivity.cameraView;
    }

    public static final Context getContext(RecognitionPhotographActivity recognitionPhotographActivity) {
        return recognitionPhotographActivity.context;
    }

    /**
     * Only path into setupCameraView: the permission callback in initView calls it, so without the
     * grant no camera view is ever created.
     */
    public static final void onCameraPermissionGranted(RecognitionPhotographActivity recognitionPhotographActivity) {
        recognitionPhotographActivity.setupCameraView();
    }

    public static final void setCameraView(RecognitionPhotographActivity recognitionPhotographActivity, MagicCameraView2 magicCameraView2) {
        recognitionPhotographActivity.cameraView = magicCameraView2;
    }

    /**
     * Attaches tap-to-focus to the frame, then posts the camera view's creation so it runs later
     * on the UI thread's queue rather than inside this call.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private final void setupCameraView() {
        ((FrameLayout) findCachedView(R$id.fl_camera)).setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public final boolean onTouch(View it, MotionEvent event) {
                // Only ACTION_DOWN focuses, so each tap focuses once instead of on
                // every move event.
                if (event.getAction() != MotionEvent.ACTION_DOWN || RecognitionPhotographActivity.this.cameraView == null) {
                    // Every path returns false, so the touch is never reported as consumed.
                    return false;
                }
                ((CameraFocusView) RecognitionPhotographActivity.this.findCachedView(R$id.camera_focus_view)).startFocus(event.getX(), event.getY());
                MagicCameraView2 cameraView = RecognitionPhotographActivity.this.cameraView;
                if (cameraView == null) {
                    return false;
                }
                CameraEngine2 cameraEngine2 = cameraView.getCameraEngine2();
                if (cameraEngine2 == null) {
                    return false;
                }
                cameraEngine2.focusOnTouch(event.getX(), event.getY(), new CameraEngine2.FocusCallback() {
                    @Override // com.zero.magicshow.engine.camera.CameraEngine2.FocusCallback
                    public final void onFocused() {
                        ((CameraFocusView) RecognitionPhotographActivity.this.findCachedView(R$id.camera_focus_view)).stopFocus();
                    }
                });
                return false;
            }
        });
        ((FrameLayout) findCachedView(R$id.fl_camera)).post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                ((FrameLayout) RecognitionPhotographActivity.this.findCachedView(R$id.fl_camera)).removeAllViews();
                RecognitionPhotographActivity.this.cameraView = new MagicCameraView2(RecognitionPhotographActivity.this.context);
                MagicCameraView2 cameraView = RecognitionPhotographActivity.this.cameraView;
                if (cameraView != null) {
                    cameraView.setZOrderOnTop(false);
                }
                if (cameraView != null) {
                    // 1.3333334f is 4/3 as a float, so the preview is given a 4:3 ratio.
                    cameraView.setRatio(1.3333334f);
                }
                if (cameraView != null) {
                    cameraView.setTakePhotoListener(new TakePhotoListener() {
                        @Override // com.zero.magicshow.common.callback.TakePhotoListener
                        public final void onTakePhoto(final Bitmap bitmap) {
                            // The flash button is shown as off after every shot; only the icon and
                            // selection change here, and nothing is sent to the engine.
                            QMUIAlphaImageButton qib_flash = (QMUIAlphaImageButton) RecognitionPhotographActivity.this.findCachedView(R$id.qib_flash);
                            qib_flash.setSelected(false);
                            qib_flash.setImageResource(R.mipmap.ic_photograph_flash_f);
                            // Save the photo on a background thread, then open the recognition screen
                            ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
                                public final void process() {
                                    // Writes the bitmap under the app's image directory and
                                    // returns the path that RecognitionActivity receives.
                                    final String path = MediaUtils.saveBitmap(RecognitionPhotographActivity.this.context, bitmap, App.getContext().getImagePath());
                                    // Switches back to the UI thread because the button state and
                                    // the activity start both touch views.
                                    RecognitionPhotographActivity.this.runOnUiThread(new Runnable() {
                                        @Override // java.lang.Runnable
                                        public final void run() {
                                            QMUIAlphaImageButton qib_photograph = (QMUIAlphaImageButton) RecognitionPhotographActivity.this.findCachedView(R$id.qib_photograph);
                                            // Re-enables the capture button that the capture click
                                            // disabled, so only one capture runs at a time.
                                            qib_photograph.setClickable(true);
                                            RecognitionActivity.Companion.start(RecognitionPhotographActivity.this, "拍照识别", path);
                                        }
                                    });
                                }

                                @Override
                                public Unit invoke() {
                                    process();
                                    return Unit.INSTANCE;
                                }
                            });
                        }
                    });
                }
                ((FrameLayout) RecognitionPhotographActivity.this.findCachedView(R$id.fl_camera)).addView(RecognitionPhotographActivity.this.cameraView);
            }
        });
    }

    @Override // com.zenreria.zdzq.ad.AdActivity
    protected int getLayoutId() {
        return R.layout.activity_recognition_photograph;
    }

    @Override // com.zenreria.zdzq.ad.AdActivity
    protected void initView() {
        ((QMUIAlphaImageButton) findCachedView(R$id.qib_flash)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                // The button asks for the opposite of its current selection, then shows whatever
                // switchFlash reports. For example, if it is unselected, switchFlash(true) is
                // called, and a true result selects it and sets the lit icon. With no camera or
                // engine, it falls back to off.
                boolean flashOn;
                CameraEngine2 cameraEngine2;
                QMUIAlphaImageButton qib_flash = (QMUIAlphaImageButton) RecognitionPhotographActivity.this.findCachedView(R$id.qib_flash);
                MagicCameraView2 cameraView = RecognitionPhotographActivity.this.cameraView;
                if (cameraView != null && (cameraEngine2 = cameraView.getCameraEngine2()) != null) {
                    flashOn = cameraEngine2.switchFlash(!qib_flash.isSelected());
                } else {
                    flashOn = false;
                }
                qib_flash.setSelected(flashOn);
                if (qib_flash.isSelected()) {
                    qib_flash.setImageResource(R.mipmap.ic_photograph_flash);
                } else {
                    qib_flash.setImageResource(R.mipmap.ic_photograph_flash_f);
                }
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R$id.qib_switch)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                // The flash indicator is reset to off before the camera switches, whether or not a
                // camera view exists.
                QMUIAlphaImageButton qib_flash = (QMUIAlphaImageButton) RecognitionPhotographActivity.this.findCachedView(R$id.qib_flash);
                qib_flash.setSelected(false);
                qib_flash.setImageResource(R.mipmap.ic_photograph_flash_f);
                MagicCameraView2 cameraView = RecognitionPhotographActivity.this.cameraView;
                if (cameraView == null) {
                    return;
                }
                cameraView.switchCamera();
            }
        });
        ((QMUIAlphaImageButton) findCachedView(R$id.qib_photograph)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                QMUIAlphaImageButton qib_photograph = (QMUIAlphaImageButton) RecognitionPhotographActivity.this.findCachedView(R$id.qib_photograph);
                MagicCameraView2 cameraView = RecognitionPhotographActivity.this.cameraView;
                if (cameraView == null) {
                    return;
                }
                CameraEngine2 cameraEngine2 = cameraView.getCameraEngine2();
                if (cameraEngine2 == null) {
                    return;
                }
                // Disabled before takePhoto and re-enabled only after the photo is saved. If the
                // view or engine is null, the method returns early and the button stays clickable.
                qib_photograph.setClickable(false);
                cameraEngine2.takePhoto();
            }
        });
        ((QMUIAlphaTextView) findCachedView(R$id.qtv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                RecognitionPhotographActivity.this.finish();
            }
        });
        // The result launcher is registered once here and handed to the album button's listener.
        // The callback runs with the picker's result.
        ActivityResultLauncher<PickerMediaParameter> registerForActivityResult = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override // androidx.activity.result.ActivityResultCallback
            public final void onActivityResult(PickerMediaResult it) {
                // Only the first item is read, which matches the picker's maximum of one.
                if (it.isSuccess()) {
                    RecognitionActivity.Companion.start(RecognitionPhotographActivity.this, "拍照识别", ((MediaData) it.getResultData().get(0)).getPath());
                }
            }
        });
        ((QMUIAlphaTextView) findCachedView(R$id.qtv_album)).setOnClickListener(new PickerLaunchListener(registerForActivityResult));
        // The banner gets two containers: the cached bannerView frame and bannerView2, which is
        // looked up directly.
        showBanner(((FrameLayout) findCachedView(R$id.bannerView)), (ViewGroup) findViewById(R.id.bannerView2));
        // Asks for camera and storage access with a fixed prompt. Only onGranted is handled, so if
        // permission is refused, no camera view is built and capture, switch and focus do nothing.
        PermissionHelper.requestPermissions(this.activity, "是否授权相机权限和存储权限，用于拍照功能使用", new PermissionHelper.PermissionCallback() {
            @Override // com.zenreria.zdzq.util.PermissionHelper.PermissionCallback
            public final void onGranted() {
                RecognitionPhotographActivity.onCameraPermissionGranted(RecognitionPhotographActivity.this);
            }
        }, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /**
     * Looks the id up in the map first and falls back to findViewById. A null result is stored
     * too, but because it reads as a miss, it is looked up again next time.
     */
    public View findCachedView(int key) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(key));
        if (view != null) {
            return view;
        }
        view = findViewById(key);
        this.viewCache.put(Integer.valueOf(key), view);
        return view;
    }
}
