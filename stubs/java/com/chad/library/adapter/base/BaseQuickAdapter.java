// Stand-in for BaseRecyclerViewAdapterHelper (not served here): list adapter binding items through convert().
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layout;
    private List<T> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener listener;

    public BaseQuickAdapter(int layoutResId) {
        layout = layoutResId;
    }

    protected abstract void convert(VH helper, T item);

    public Context getContext() {
        return context;
    }

    public void setNewData(List<T> d) {
        data = d == null ? new ArrayList<T>() : d;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        context = rv.getContext();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        final VH h = (VH) new BaseViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = h.getAdapterPosition();
                if (listener != null && p != RecyclerView.NO_POSITION) listener.onItemClick(BaseQuickAdapter.this, v, p);
            }
        });
        return h;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
