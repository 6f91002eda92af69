/*
 * Fills each article row with its title and loads the image at item.img into iv1 through Glide,
 * using the adapter's context.
 */
package com.zenreria.zdzq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.recognize.camera.app.R;
import com.zenreria.zdzq.entity.ArticleModel;

public class Tab1Adapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {
    public Tab1Adapter() {
        super(R.layout.item_tab1);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        helper.setText(R.id.tv1, item.title);
        RequestManager requestManager = Glide.with(getContext());
        requestManager.load(item.img).into((ImageView) helper.getView(R.id.iv1));
    }
}
