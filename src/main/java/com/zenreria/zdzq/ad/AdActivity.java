/*
 * Gives every screen the same start: onCreate stores the activity in two fields, sets the layout
 * from getLayoutId() and then calls initView(), so subclasses can call findViewById there.
 * showAd() runs the subclass's handleMode() hook right away. Tips are QMUI tip dialogs. The
 * loading dialog is kept in a field until hideLoading, while error and plain tips dismiss
 * themselves 1.5 seconds later through a post on a view.
 */
package com.zenreria.zdzq.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets the layout of getLayoutId(), then calls initView(); shows loading and
 * tips through QMUI's tip dialog.
 *
 * No ad SDK is named anywhere in the app, so the ad calls are a plain stand-in: showAd() runs
 * handleMode() at once, as when an ad closes, and showBanner leaves the banner containers empty.
 */
public abstract class AdActivity extends AppCompatActivity {

    /**
     * Both fields point at this screen and are set before initView, so subclasses and their
     * callbacks can use them.
     */
    protected AppCompatActivity activity;
    protected Context context;
    private QMUITipDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** What a screen does once its ad is over. */
    protected void handleMode() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        // The layout must be set before initView, or its findViewById calls would return null.
        setContentView(getLayoutId());
        initView();
    }

    public void showAd() {
        handleMode();
    }

    protected void showBanner(FrameLayout bannerView, ViewGroup bannerView2) {
    }

    protected void showLoading(String message) {
        // Any loading dialog already shown is dismissed first, so at most one is open and the
        // field always refers to it.
        hideLoading();
        loading = showTip(QMUITipDialog.Builder.ICON_TYPE_LOADING, message);
    }

    protected void hideLoading() {
        // The null check makes a call with nothing loading do nothing.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected void showErrorTip(View view, String message) {
        QMUITipDialog tip = showTip(QMUITipDialog.Builder.ICON_TYPE_FAIL, message);
        // The view passed in only supplies the handler that dismisses the tip 1500 ms later.
        view.postDelayed(tip::dismiss, 1500);
    }

    protected void showNormalTip(QMUITopBarLayout topBar, String message) {
        QMUITipDialog tip = showTip(QMUITipDialog.Builder.ICON_TYPE_NOTHING, message);
        topBar.postDelayed(tip::dismiss, 1500);
    }

    private QMUITipDialog showTip(int iconType, String message) {
        // Built with this activity as context, so the dialog belongs to this screen's window.
        QMUITipDialog tip = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(message).create();
        tip.show();
        return tip;
    }
}
