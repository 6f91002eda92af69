/*
 * Shows each album entry as one image loaded from item.path with Glide into iv1. It binds the same
 * way as Tab22Adapter but uses the item_tabmore layout.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recognize.camera.app.R;
import com.zenreria.zdzq.entity.AlbumModel;

public class Tab2moreAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
    public Tab2moreAdapter() {
        super(R.layout.item_tabmore);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        RequestManager requestManager = Glide.with(getContext());
        requestManager.load(item.path).into((ImageView) helper.getView(R.id.iv1));
    }
}
