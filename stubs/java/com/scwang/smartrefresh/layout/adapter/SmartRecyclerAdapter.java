// Stand-in for SmartRefreshLayout (not served here): list adapter binding items through a().
package com.scwang.smartrefresh.layout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class SmartRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {
    private final int layout;
    private final List<T> list;

    public SmartRecyclerAdapter(int layoutId) {
        this(null, layoutId);
    }

    /**
     * The list is copied once and stays fixed here; the real adapter also offers refresh and
     * loadMore to change it.
     */
    public SmartRecyclerAdapter(Collection<T> data, int layoutId) {
        list = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        layout = layoutId;
    }

    protected abstract void a(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        a(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
