/*
 * Shows one BaikeModel received as the "MODEL" parcelable extra: its title in the top bar, its
 * image loaded by Glide, and a text block built from its fields, followed by banner setup. A
 * missing model closes the screen before any view is touched.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brand.flavor.app.R;
import com.zenreria.zdzq.R$id;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.entity.BaikeModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BaikeDetailsActivity extends AdActivity {

    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baike_details;
    }

    @Override
    protected void initView() {
        // getParcelableExtra returns null when the extra is absent, and that is the only case
        // routed to finish.
        BaikeModel item = getIntent().getParcelableExtra("MODEL");
        if (item == null) {
            finish();
        } else {
            ((QMUITopBarLayout) findCachedView(R$id.topBar)).setTitle(item.getTitle());
            ((QMUITopBarLayout) findCachedView(R$id.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    BaikeDetailsActivity.this.finish();
                }
            });
            Glide.with(this).load(item.getImage()).into((ImageView) findCachedView(R$id.iv_image));
            TextView contentView = (TextView) findCachedView(R$id.tv_content);
            Intrinsics.checkNotNullExpressionValue(contentView, "tv_content");
            // The view is cleared first because every later step uses append, so the text is built
            // from an empty start.
            contentView.setText("");
            CharSequence text = item.getPinyin();
            boolean isEmpty = text == null || text.length() == 0;
            if (!isEmpty) {
                ((TextView) findCachedView(R$id.tv_content)).append(item.getPinyin() + "\n");
            }

            ((TextView) findCachedView(R$id.tv_content)).append(item.getTitle());
            text = item.getType();
            isEmpty = text == null || text.length() == 0;
            if (!isEmpty) {
                ((TextView) findCachedView(R$id.tv_content)).append(item.getType());
            }
            ((TextView) findCachedView(R$id.tv_content)).append("\n\n" + item.getDes() + "\n\n");
            ((TextView) findCachedView(R$id.tv_content)).append(item.getBaseInfo());
            this.showBanner((FrameLayout) findCachedView(R$id.bannerView), (FrameLayout) findCachedView(R$id.bannerView2));
        }
    }

    /**
     * Memoizes findViewById by id. A miss that finds nothing is cached as null and retried on the
     * next call.
     */
    public View findCachedView(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(key);
        if (view == null) {
            view = findViewById(key);
            viewCache.put(key, view);
        }
        return view;
    }
}
