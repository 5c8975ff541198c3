/*
 * Shows scan history in a list. The adapter is rebuilt from ScanHistroyModel.load on each onResume
 * and each time the fragment becomes visible with a view. New records written by
 * ScanResultActivityV2 therefore show up without any other notification.
 */
package com.sylevia.camerascan.fragment.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylevia.camerascan.R;
import com.sylevia.camerascan.adapter.ScanHistoryListAdapter;
import com.sylevia.camerascan.entity.ScanHistroyModel;

/**
 * 扫描历史：每次显示时重新读取记录
 */
public class ScanHistoryFragment extends Fragment {

    private RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view must be the RecyclerView for this cast.
        list = (RecyclerView) inflater.inflate(R.layout.fragment_scan_history, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView check skips calls made before onCreateView, while list is still null.
        if (isVisibleToUser && getView() != null) {
            refresh();
        }
    }

    private void refresh() {
        // Builds a new adapter each time, passing a Handler on the main looper.
        list.setAdapter(new ScanHistoryListAdapter(ScanHistroyModel.load(), getContext(), new Handler(Looper.getMainLooper())));
    }
}
