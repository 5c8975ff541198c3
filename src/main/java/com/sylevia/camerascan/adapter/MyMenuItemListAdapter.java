/*
 * Binds each HomeMenu.DataBean to an item_menu_home row, showing its title in black and loading
 * its icon through ImageUtil into item_content_img. MyMenuListAdapter uses it for the grid inside
 * each menu section.
 */
package com.sylevia.camerascan.adapter;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.entity.HomeMenu;
import com.sylevia.camerascan.utils.ImageUtil;

public class MyMenuItemListAdapter extends BaseQuickAdapter<HomeMenu.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu.DataBean item) {
        convertItem(helper, item);
    }

    public MyMenuItemListAdapter() {
        super(R.layout.item_menu_home);
    }

    protected void convertItem(BaseViewHolder helper, HomeMenu.DataBean data) {
        int position = helper.getAdapterPosition();

        helper.setText(R.id.item_content_mainTitle, data.getTitle());
        // The colour is set on every bind, so a recycled row always shows black text whatever
        // colour it had before.
        helper.setTextColor(R.id.item_content_mainTitle, ContextCompat.getColor(getContext(), R.color.black));

        ImageView imageView = helper.getView(R.id.item_content_img);
        ImageUtil.loadImage(getContext(), data.getIcon(), imageView);
    }


}
