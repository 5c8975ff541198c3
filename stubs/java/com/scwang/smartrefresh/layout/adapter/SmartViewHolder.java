// Stand-in for SmartRefreshLayout (not served here): view holder with view lookup.
package com.scwang.smartrefresh.layout.adapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder {
    public SmartViewHolder(View view) {
        super(view);
    }

    public View c(int id) {
        return itemView.findViewById(id);
    }
}
