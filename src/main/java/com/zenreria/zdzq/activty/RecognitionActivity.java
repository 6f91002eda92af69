/*
 * Recognizes what is in a picture and lists the results. It needs both the "Title" and
 * "PicturePath" extras set by Companion.start and closes if either is null or empty. The picture
 * is shown with Glide. A worker thread then reads and encodes its bytes and returns to the UI
 * thread to call BaiduRecognizer.recognize. That callback hides the loading indicator and either
 * feeds the JSON body to parseResult or shows the error message. Tapping a result with a
 * description opens BaikeActivity.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.brand.flavor.app.R;
import com.zenreria.pickmedialib.MediaUtils;
import com.zenreria.zdzq.R$id;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.adapter.RecognitionResultAdapter;
import com.zenreria.zdzq.entity.BaikeInfo;
import com.zenreria.zdzq.entity.RecognitionResult;
import com.zenreria.zdzq.recognition.BaiduRecognizer;
import com.zenreria.zdzq.util.recognition.ImageEncoder;
import com.zenreria.zdzq.recognition.RecognitionCallback;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RecognitionActivity extends AdActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in initView before the worker thread starts. getAdapter and parseResult throw
     * through Intrinsics if it is still null.
     */
    private RecognitionResultAdapter adapter;
    private HashMap viewCache;

    @Override 
    protected int getLayoutId() {
        return R.layout.activity_recognition;
    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra("Title");
        final String picturePath = getIntent().getStringExtra("PicturePath");
        // Worked case: path "a.jpg" with title "" gives isEmpty false, then invalid true, so the
        // screen closes just as it does for an empty path.
        boolean isEmpty = picturePath == null || picturePath.length() == 0;
        boolean invalid;
        if (isEmpty) {
            invalid = true;
        } else {
            isEmpty = title == null || title.length() == 0;
            invalid = isEmpty;
        }

        if (invalid) {
            this.finish();
        } else {
            ((QMUITopBarLayout) findCachedView(R$id.topBar)).setTitle(title);
            ((QMUITopBarLayout) findCachedView(R$id.topBar)).addLeftBackImageButton().setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    RecognitionActivity.this.finish();
                }
            }));
            com.bumptech.glide.Glide.with(this).load(picturePath).into((ImageView) findCachedView(R$id.iv_picture));
            adapter = new RecognitionResultAdapter();
            BaseQuickAdapter resultAdapter = adapter;

            // A tap navigates only when the item has baike_info with a non-empty description. Any
            // other item is ignored.
            resultAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    Intrinsics.checkNotNullParameter(baseAdapter, "<anonymous parameter 0>");

                    Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
                    BaikeInfo baike = getAdapter(RecognitionActivity.this).getItem(position).getBaike_info();
                    if (baike != null) {
                        CharSequence description = baike.getDescription();
                        boolean isDescriptionEmpty = description == null || description.length() == 0;
                        if (!isDescriptionEmpty) {
                            BaikeActivity.Companion.start(RecognitionActivity.this, baike.getDescription());
                        }
                    }

                }
            });
            RecyclerView recyclerView = (RecyclerView) findCachedView(R$id.recycler_recognition);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_recognition");
            recyclerView.setLayoutManager((new LinearLayoutManager(this)));
            recyclerView = (RecyclerView) findCachedView(R$id.recycler_recognition);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_recognition");
            recyclerView.setAdapter(adapter);
            // Shown before the thread starts. Both recognizer outcomes below call dismissLoading.
            showLoading("正在识别...");


            // Reads and encodes the picture off the main thread, then recognizes it on the UI thread
            class RecognitionTask extends Lambda implements Function0 {
                RecognitionTask() {
                    super(0);
                }

                /**
                 * Runs on the worker thread, and every view update here is wrapped in
                 * runOnUiThread.
                 */
                public final void execute() {
                    byte[] byteArray = MediaUtils.readBytes(picturePath);
                    // A null from readBytes ends the chain here with the "文件错误" tip, and no
                    // request is made.
                    if (byteArray == null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                showError(RecognitionActivity.this, findCachedView(R$id.topBar), "文件错误");
                            }
                        });
                    } else {
                        // encoded is captured by the runnable below, so it is computed once here
                        // on the worker thread.
                        String encoded = ImageEncoder.encode(byteArray);
                        runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // Called on the UI thread with this activity as the
                                // LifecycleOwner, which is passed down to both requests.
                                BaiduRecognizer.recognize(RecognitionActivity.this, encoded, new RecognitionCallback() {
                                    @Override
                                    public void onSuccess(String result) {
                                        Intrinsics.checkNotNullParameter(result, "result");
                                        dismissLoading(RecognitionActivity.this);
                                        updateResult(RecognitionActivity.this, result);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        Intrinsics.checkNotNullParameter(msg, "msg");
                                        dismissLoading(RecognitionActivity.this);
                                        showError(RecognitionActivity.this, findCachedView(R$id.topBar), msg);
                                    }
                                });
                            }
                        });
                    }

                }

                @Override
                public Object invoke() {
                    this.execute();
                    return Unit.INSTANCE;
                }
            }



            // kotlin.concurrent.thread is called with start true, isDaemon false, no class loader,
            // no name and priority -1 (the default is kept), so the task starts at once on a new
            // thread.
            ThreadsKt.thread(true, false, null, null, -1, new RecognitionTask());

            // The banner is set up right after the thread is started and does not wait for
            // recognition.
            showBanner((FrameLayout) findCachedView(R$id.bannerView),(ViewGroup) findViewById(R.id.bannerView2));
        }

    }

    /**
     * Lets the nested callbacks show message as an error tip anchored at view.
     */
    public static final void showError(RecognitionActivity activity, View view, String message) {
      activity.showErrorTip(view, message);
    }

    public static final void dismissLoading(RecognitionActivity activity) {
        activity.hideLoading();
    }

    /**
     * Hands the raw response body to parseResult.
     */
    public static final void updateResult(RecognitionActivity activity, String result) {
        activity.parseResult(result);
    }

    /**
     * An empty or missing result list shows the "未识别到相关结果" tip and leaves the list unchanged. A
     * body that does not parse shows the "异常错误" tip.
     */
    private void parseResult(String result) {
        try {
            Gson gson = new Gson();
            // Gson maps the whole response body. A null model, such as one from an empty body,
            // fails on getResult and lands in the catch below.
            RecognitionResult resultModel = gson.fromJson(result, RecognitionResult.class);
            Collection results = resultModel.getResult();
            boolean isEmpty = results == null || results.isEmpty();
            if (isEmpty) {
                this.showNormalTip((QMUITopBarLayout) this.findCachedView(R$id.topBar), "未识别到相关结果");
                return;
            }

            BaseQuickAdapter resultAdapter = this.adapter;
            if (resultAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }

            // setList replaces any earlier results instead of adding to them.
            resultAdapter.setList(resultModel.getResult());
        } catch (Exception e) {
            e.printStackTrace();
            this.showErrorTip(this.findCachedView(R$id.topBar), "异常错误");
        }
    }

    /**
     * Memoizes findViewById by id. A null result is cached as null and searched for again on the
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

    public static final class Companion {
        private Companion() {

        }

        /**
         * Both values are passed under the keys initView checks. A null context does nothing.
         */
        public final void start(Context context, String title, String picturePath) {
            if (context != null) {
                org.jetbrains.anko.b.a.c(context, RecognitionActivity.class, new Pair[]{TuplesKt.to("Title", title), TuplesKt.to("PicturePath", picturePath)});
            }

        }


        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }


    }

    /**
     * Used by the item click listener to reach the adapter. It throws if initView has not created
     * it.
     */
    public static final RecognitionResultAdapter getAdapter(RecognitionActivity activity) {
        RecognitionResultAdapter resultAdapter = activity.adapter;
        if (resultAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return resultAdapter;
    }
}
