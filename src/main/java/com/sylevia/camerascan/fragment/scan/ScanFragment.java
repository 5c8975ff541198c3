/*
 * Reads the home menu groups from home_menu.json in assets and splits them into two lists. The
 * first group goes to the hot adapter and the rest to the menu adapter. Both are shown in vertical
 * lists with nested scrolling turned off.
 */
package com.sylevia.camerascan.fragment.scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.adapter.MyMenuListAdapter;
import com.sylevia.camerascan.adapter.MyMenuListHotAdapter;
import com.sylevia.camerascan.entity.HomeMenu;

import java.io.InputStreamReader;
import java.util.List;

/**
 * 首页：热门分组与其余菜单分组，菜单来自 assets/home_menu.json
 */
public class ScanFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        List<HomeMenu> menus;
        // The file is decoded as UTF-8, and the reader is closed after parsing.
        try (InputStreamReader reader = new InputStreamReader(inflater.getContext().getAssets().open("home_menu.json"), "UTF-8")) {
            menus = new Gson().fromJson(reader, new TypeToken<List<HomeMenu>>() {
            }.getType());
        } catch (Exception e) {
            // A missing or unreadable file fails fragment creation instead of showing an empty
            // page.
            throw new IllegalStateException("home_menu.json", e);
        }
        MyMenuListHotAdapter hotAdapter = new MyMenuListHotAdapter();
        // Needs at least one group, or subList throws. With four groups, the hot list gets group 0
        // and the menu list gets groups 1 to 3.
        hotAdapter.setNewData(menus.subList(0, 1));
        MyMenuListAdapter menuAdapter = new MyMenuListAdapter();
        // Both sublists are views over the same parsed list.
        menuAdapter.setNewData(menus.subList(1, menus.size()));
        setupList(view.findViewById(R.id.rv_hot), hotAdapter);
        setupList(view.findViewById(R.id.rv_menu), menuAdapter);
        return view;
    }

    private void setupList(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off for both lists.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }
}
