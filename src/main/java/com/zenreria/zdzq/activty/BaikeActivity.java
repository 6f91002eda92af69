/*
 * Displays text passed in through the "Content" intent extra, with a back button in the top bar
 * and two banner containers handed to showBanner. A null or empty extra closes the screen before
 * any text or banner is set. Companion.start is the way other screens supply that extra.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brand.flavor.app.R;
import com.zenreria.zdzq.R$id;
import com.zenreria.zdzq.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaikeActivity extends AdActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Lazily created map from view id to the view found for it. It stays null until the first
     * findCachedView call.
     */
    private HashMap viewCache;

    @Override 
    protected int getLayoutId() {
        return R.layout.activity_baikes;
    }

    @Override 
    protected void initView() {
        ((QMUITopBarLayout) findCachedView(R$id.topBar)).addLeftBackImageButton().setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaikeActivity.this.finish();
            }
        }));
        // This key must match the one Companion.start puts in its pair below.
        String content = getIntent().getStringExtra("Content");
        boolean isEmpty = content == null || content.length() == 0;
        if (isEmpty) {
            this.finish();
        } else {
            TextView contentView = (TextView) findCachedView(R$id.tv_content);
            Intrinsics.checkNotNullExpressionValue(contentView, "tv_content");
            contentView.setText(content);
            this.showBanner((FrameLayout) findCachedView(R$id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
        }
    }

    /**
     * Returns the cached view for key and calls findViewById only on a miss. A lookup that finds
     * nothing is stored as null, so the next call searches again.
     */
    public View findCachedView(int key) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(key);
        if (view == null) {
            view = findViewById(key);
            this.viewCache.put(key, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }


        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null context is ignored. Otherwise the class and a single ("Content", content) pair go
         * to org.jetbrains.anko.b.a.c.
         */
        public final void start(Context context, String content) {

            if (context != null) {

                org.jetbrains.anko.b.a.c(context, BaikeActivity.class, new Pair[]{TuplesKt.to("Content", content)});
            }

        }
    }
}
