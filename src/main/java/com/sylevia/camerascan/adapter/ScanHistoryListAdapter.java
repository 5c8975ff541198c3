/*
 * Fills item_scan_result_history rows from ScanHistroyModel objects. Glide loads the image at
 * imgPath into a PhotoView, and resultName and scanTime are shown as text. Glide uses the Context
 * given to the three-argument constructor.
 */
package com.sylevia.camerascan.adapter;

import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.entity.ScanHistroyModel;
import com.scwang.smartrefresh.layout.adapter.SmartRecyclerAdapter;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;

import java.util.Collection;

import uk.co.senab.photoview.PhotoView;

public class ScanHistoryListAdapter extends SmartRecyclerAdapter<ScanHistroyModel> {
    Context context;
    Handler handler;

    /**
     * This constructor leaves context unset, and loadImage passes context to Glide.with, so rows
     * can only be bound when the three-argument constructor was used.
     */
    public ScanHistoryListAdapter() {
        super(R.layout.item_scan_result_history);
    }

    public ScanHistoryListAdapter(
            Collection<ScanHistroyModel> data,
            Context context,
            Handler handler
    ) {
        super(data, R.layout.item_scan_result_history);
        this.context = context;
        this.handler = handler;
    }

    @Override
    protected void a(SmartViewHolder holder, ScanHistroyModel model, int position) {
        PhotoView img_path = (PhotoView) holder.c(R.id.imgPath);
        TextView txt_scanName = (TextView) holder.c(R.id.txt_scanName);
        TextView txt_scanTime = (TextView) holder.c(R.id.txt_scanTime);

        loadImage(model.imgPath, img_path);
        // Both texts are set on every bind, so a recycled row never keeps the previous model's
        // name or time.
        txt_scanName.setText(model.resultName);
        txt_scanTime.setText(model.scanTime);
    }

    private void loadImage(String imgPath, PhotoView imageView) {
        // Glide loads in the background, and a new into() on a recycled view replaces that view's
        // earlier request, so an old image does not land in a reused row.
        Glide.with(context)
                .load(imgPath)
                .into(imageView);
    }
}
