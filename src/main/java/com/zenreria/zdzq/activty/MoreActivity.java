/*
 * Shows the saved pictures for one album title in a three-column grid and lets the user add
 * pictures or preview one. The title comes from the "Content" extra and keys both the LitePal
 * query in loadAlbums and the title stored on each new AlbumModel. The add and preview actions
 * only record a mode (and, for preview, a position) and call launchAction. handleMode reads those
 * fields to choose between launching the media picker and opening the preview. Picked pictures are
 * saved one by one, and the grid is reloaded half a second later.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brand.flavor.app.R;
import com.zenreria.pickmedialib.MediaModel;
import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.pickmedialib.PickerMediaParameter;
import com.zenreria.pickmedialib.PickerMediaResult;
import com.zenreria.zdzq.R$id;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.Tab2moreAdapter;
import com.zenreria.zdzq.entity.AlbumModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.litepal.LitePal;

public final class MoreActivity extends AdActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Created in initView. Every other use checks it for null first and throws through Intrinsics
     * if initView has not run.
     */
    public Tab2moreAdapter adapter;
    /**
     * Album title for this screen. It is also the value of the title column that loadAlbums
     * filters on.
     */
    private String title = "";
    /**
     * Adapter index of the tapped picture, set just before mode 0. It stays -1 until an item is
     * tapped.
     */
    private int position = -1;
    /**
     * Pending action for handleMode: -1 means none, 0 means preview the picture at position, and 1
     * means pick new pictures.
     */
    private int mode = -1;
    /**
     * Set in initView. handleMode skips the picker while this is still null.
     */
    private ActivityResultLauncher<PickerMediaParameter> launcher;
    private HashMap viewCache;

    @Override 
    protected int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override 
    protected void initView() {
        // String.valueOf turns a missing extra into the text "null", so such a screen saves and
        // queries albums under the title "null".
        this.title = String.valueOf(this.getIntent().getStringExtra("Content"));
        ((QMUITopBarLayout) findCachedView(R$id.topBar)).addLeftBackImageButton().setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreActivity.this.finish();
            }
        }));
        ((QMUITopBarLayout) findCachedView(R$id.topBar)).setTitle(this.title);
        ((QMUITopBarLayout) findCachedView(R$id.topBar)).addRightImageButton(R.mipmap.tab2_ic3, R.id.topbar_right_btn).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MoreActivity.this.setMode(1);
                launchAction(MoreActivity.this);
            }
        }));
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R$id.rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv");
        recyclerView.setLayoutManager((new GridLayoutManager(this.activity, 3)));
        this.adapter = new Tab2moreAdapter();
        recyclerView = (RecyclerView) this.findCachedView(R$id.rv);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "rv");
        BaseQuickAdapter albumAdapter = this.adapter;
        if (albumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("madapter");
        }

        recyclerView.setAdapter(albumAdapter);
        this.loadAlbums();
        this.showBanner((FrameLayout) this.findCachedView(R$id.bannerView), (ViewGroup) findViewById(R.id.bannerView2));
        // The callback acts only on a successful result whose request code is 1, which is the code
        // handleMode sets.
        this.launcher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public final void onActivityResult(PickerMediaResult it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.isSuccess() && it.getRequestCode() == 1) {
                    Iterable resultData = it.getResultData();
                    Intrinsics.checkNotNullExpressionValue(resultData, "it.resultData");
                    Iterator iterator = resultData.iterator();

                    while (iterator.hasNext()) {
                        MediaModel media = (MediaModel) iterator.next();
                        AlbumModel album = new AlbumModel();
                        Intrinsics.checkNotNullExpressionValue(media, "it");
                        album.path = media.getPath();
                        // Each picked file becomes its own row tagged with this screen's title,
                        // which is what lets loadAlbums find it.
                        album.title = MoreActivity.this.getTitleText();
                        album.save();
                    }

                    ((QMUITopBarLayout) MoreActivity.this.findCachedView(R$id.topBar)).postDelayed((new Runnable() {
                        @Override
                        public final void run() {
                            refreshAlbum(MoreActivity.this);
                        }
                    }), 500L);
                }

            }

        });
        albumAdapter = this.adapter;
        if (albumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("madapter");
        }

        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intrinsics.checkNotNullParameter(adapter, "adapter");
                Intrinsics.checkNotNullParameter(view, "view");
                // The position is stored before the mode so that handleMode reads the index of
                // this tap.
                MoreActivity.this.setPosition(position);
                MoreActivity.this.setMode(0);
                launchAction(MoreActivity.this);
            }
        });
        albumAdapter = this.adapter;
        if (albumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("madapter");
        }

        // With no albums the grid uses empty_ui_pic, and tapping it starts the same pick flow as
        // the right button.
        albumAdapter.setEmptyView(R.layout.empty_ui_pic);
        albumAdapter = this.adapter;
        if (albumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("madapter");
        }

        FrameLayout emptyLayout = albumAdapter.getEmptyLayout();
        if (emptyLayout != null) {
            emptyLayout.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    MoreActivity.this.setMode(1);
                    launchAction(MoreActivity.this);
                }
            }));
        }

    }

    @Override 
    protected void handleMode() {
        super.handleMode();
        int currentMode = this.mode;
        if (currentMode != 0) {
            if (currentMode == 1) {
                ActivityResultLauncher pickerLauncher = this.launcher;
                if (pickerLauncher != null) {
                    PickerMediaParameter parameter = new PickerMediaParameter();
                    parameter.picture();
                    parameter.max(20);
                    parameter.requestCode(1);
                    pickerLauncher.launch(parameter);
                }
            }
        } else {
            // Configured through cc.shinichi.library.a with this activity and the tapped item's
            // path. position must be a valid adapter index here.
            cc.shinichi.library.a preview = cc.shinichi.library.a.l();
            preview.F(this.activity);
            BaseQuickAdapter albumAdapter = this.adapter;
            if (albumAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("madapter");
            }

            AlbumModel item = (AlbumModel) albumAdapter.getItem(this.position);
            preview.G(item.path);
            preview.H(true);
            preview.I(false);
            preview.J();
        }

    }

    /**
     * Only shows the ad. The picker or preview is started from handleMode, not here.
     */
    public static final void launchAction(MoreActivity activity) {
       activity.showAd();
    }

    /**
     * Reloads the grid from the database and is used by the delayed runnable after a pick.
     */
    public static final void refreshAlbum(MoreActivity activity) {
        activity.loadAlbums();
    }

    /**
     * Replaces the adapter's whole list with every AlbumModel whose title column equals
     * this.title.
     */
    private void loadAlbums() {
        BaseQuickAdapter albumAdapter = this.adapter;
        if (albumAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("madapter");
        }

        List albums = LitePal.where(new String[] {"title = ?", this.title}).find(AlbumModel.class);
        albumAdapter.setList(albums);
    }

    /**
     * Caches findViewById results by id. A null result is cached as null and looked up again next
     * time.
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

    public final String getTitleText() {
        return this.title;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setMode(int mode) {

        this.mode = mode;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A null context is ignored. Otherwise the class and a ("Content", content) pair, the key
         * initView reads, go to org.jetbrains.anko.b.a.c.
         */
        public final void start(Context context, String content) {
            if (context != null) {
                org.jetbrains.anko.b.a.c(context, MoreActivity.class, new Pair[]{TuplesKt.to("Content", content)});
            }
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
