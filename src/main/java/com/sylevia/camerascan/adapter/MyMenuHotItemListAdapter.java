/*
 * Binds each HomeMenu.DataBean to an item_menu_home_hot row. It sets the title, loads the icon
 * through ImageUtil and picks a background from six mipmaps by adapter position, so the
 * backgrounds repeat in a cycle of six.
 */
package com.sylevia.camerascan.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.entity.HomeMenu;
import com.sylevia.camerascan.utils.ImageUtil;
import com.xuexiang.xui.utils.ResUtils;

public class MyMenuHotItemListAdapter extends BaseQuickAdapter<HomeMenu.DataBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, HomeMenu.DataBean item) {
        convertItem(helper, item);
    }

    public MyMenuHotItemListAdapter() {
        super(R.layout.item_menu_home_hot);
    }

    protected void convertItem(BaseViewHolder helper, HomeMenu.DataBean data) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.item_content_mainTitle, data.getTitle());
        RelativeLayout rootLayout = helper.getView(R.id.item_parent);
        rootLayout.setBackground(getItemBackground(position));
        ImageView imageView = helper.getView(R.id.item_content_img);
        ImageUtil.loadImage(getContext(), data.getIcon(), imageView);
    }


    private Drawable getItemBackground(int position) {
        // Position 0 and every multiple of 6 map to case 0 and get bg_6. Other positions use
        // position % 6: positions 1 to 5 get bg_1 to bg_5, 7 gets bg_1 and 12 gets bg_6. A
        // negative position such as RecyclerView.NO_POSITION (-1) gives -1 in Java and falls to
        // default.
        switch (position == 0 ? 0 : position % 6) {
            case 1:
                return ResUtils.a().getDrawable(R.mipmap.bg_1);
            case 2:
                return ResUtils.a().getDrawable(R.mipmap.bg_2);
            case 3:
                return ResUtils.a().getDrawable(R.mipmap.bg_3);
            case 4:
                return ResUtils.a().getDrawable(R.mipmap.bg_4);
            case 5:
                return ResUtils.a().getDrawable(R.mipmap.bg_5);
            case 0:
            default:
                return ResUtils.a().getDrawable(R.mipmap.bg_6);//默认取 bg_6 背景
        }
    }

}
