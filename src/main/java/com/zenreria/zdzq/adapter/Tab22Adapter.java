/*
 * Shows each album entry as a single image loaded from item.path with Glide. Tab2Adapter uses it
 * as the inner horizontal list of each album row.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recognize.camera.app.R;
import com.zenreria.zdzq.entity.AlbumModel;

public class Tab22Adapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {
    public Tab22Adapter() {
        super(R.layout.item_tab22);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        RequestManager requestManager = Glide.with(getContext());
        requestManager.load(item.path).into((ImageView) helper.getView(R.id.iv1));
    }
}
