/*
 * Lists album names, each row holding its own horizontal RecyclerView of that album's images. Each
 * bind fills the row with a new Tab22Adapter built from a LitePal query for the AlbumModel rows
 * whose title equals the row's title. Taps on an inner image are passed to the listener set
 * through setItemListener, if one is set.
 */
package com.zenreria.zdzq.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recognize.camera.app.R;
import com.zenreria.zdzq.entity.AlbumModel;
import com.zenreria.zdzq.entity.AlbumnameModel;
import com.zenreria.zdzq.util.OnAlbumClickListener;

import org.litepal.LitePal;

public class Tab2Adapter extends BaseQuickAdapter<AlbumnameModel, BaseViewHolder> {
    /**
     * May be null; it is read at tap time, so a listener set after binding still receives later
     * taps.
     */
    private OnAlbumClickListener itemListener;

    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, AlbumnameModel item) {
        helper.setText(R.id.tv1, item.title);
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
        // The layout manager and inner adapter are rebuilt on every bind, so a recycled row drops
        // its old adapter and never shows the previous album's images.
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        final Tab22Adapter albumAdapter = new Tab22Adapter();
        rv.setAdapter(albumAdapter);
        // The title is passed as a bound argument to the "title = ?" clause, and the query runs on
        // each bind on the thread doing the binding.
        albumAdapter.setList(LitePal.where("title = ?", item.title).find(AlbumModel.class));
        albumAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override // com.chad.library.adapter.base.listener.OnItemClickListener
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (Tab2Adapter.this.itemListener != null) {
                    // The position is within the inner adapter, so the item is read from
                    // albumAdapter, not from the outer list.
                    Tab2Adapter.this.itemListener.onAlbumClick(albumAdapter.getItem(position));
                }
            }
        });
    }

    public void setItemListener(OnAlbumClickListener onItemListener) {
        this.itemListener = onItemListener;
    }
}
