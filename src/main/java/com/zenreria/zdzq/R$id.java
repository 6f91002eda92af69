/*
 * Copies the generated view ids into constants of a class named R$id in this package, so the tests
 * can write R$id.rv and get the same int that the layouts use.
 */
package com.zenreria.zdzq;

import com.recognize.camera.app.R;

/**
 * The view ids that the screens import under this name; aapt nests them in R.id, which javac
 * cannot reach as R$id, so each is set from there.
 */
public final class R$id {
    /**
     * Each value is read from R.id, so it matches the inflated layout; an id removed from the
     * layouts stops this class from compiling.
     */
    public static final int bannerView = R.id.bannerView;
    public static final int bannerView2 = R.id.bannerView2;
    public static final int camera_focus_view = R.id.camera_focus_view;
    public static final int fl_camera = R.id.fl_camera;
    public static final int iv_image = R.id.iv_image;
    public static final int iv_picture = R.id.iv_picture;
    public static final int qib_flash = R.id.qib_flash;
    public static final int qib_photograph = R.id.qib_photograph;
    public static final int qib_switch = R.id.qib_switch;
    public static final int qtv_album = R.id.qtv_album;
    public static final int qtv_cancel = R.id.qtv_cancel;
    public static final int recycler_recognition = R.id.recycler_recognition;
    public static final int rv = R.id.rv;
    public static final int topBar = R.id.topBar;
    public static final int tv_content = R.id.tv_content;
}
