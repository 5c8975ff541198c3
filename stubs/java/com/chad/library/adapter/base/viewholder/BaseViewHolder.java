// Stand-in for BaseRecyclerViewAdapterHelper (not served here): view holder with view lookup and text setters.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        this.<TextView>getView(viewId).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        this.<TextView>getView(viewId).setTextColor(color);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        // Looks the view up afresh on every call and gives null for an unknown id; the library
        // caches found views and throws for a missing one.
        return (V) itemView.findViewById(viewId);
    }
}
