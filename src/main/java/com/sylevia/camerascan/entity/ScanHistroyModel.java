/*
 * Keeps scan records as JSON. load parses the stored string, and add reloads the list, inserts at
 * index 0 and writes the whole list back. Newest-first order holds only while every write goes
 * through add.
 */
package com.sylevia.camerascan.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevia.camerascan.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条扫描记录；全部记录以 JSON 列表存在 MMKV 的 "scan_history" 下，最新的在前
 */
public class ScanHistroyModel {
    private static final String KEY = "scan_history";

    /**
     * Public fields are serialized under these names. Renaming one changes the stored key, and
     * existing records lose that value.
     */
    public String imgPath;
    public String resultName;
    public String scanTime;

    public ScanHistroyModel(String imgPath, String resultName, String scanTime) {
        this.imgPath = imgPath;
        this.resultName = resultName;
        this.scanTime = scanTime;
    }

    public static List<ScanHistroyModel> load() {
        // Gson returns null for a missing or empty entry, and the next line swaps in an empty
        // list, so callers always get a mutable list.
        List<ScanHistroyModel> list = new Gson().fromJson(MMKVUtils.getString(KEY, ""),
                new TypeToken<List<ScanHistroyModel>>() {
                }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static void add(ScanHistroyModel model) {
        List<ScanHistroyModel> list = load();
        // Inserting at index 0 keeps the newest record first.
        list.add(0, model);
        MMKVUtils.put(KEY, new Gson().toJson(list));
    }
}
