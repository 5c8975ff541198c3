// Stand-in for XUI (not served here): a pager adapter over added fragments and their titles.
package com.xuexiang.xui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> f = new ArrayList<>();
    private final List<String> t = new ArrayList<>();

    public FragmentAdapter(FragmentManager m) { super(m); }

    public void a(T fragment, String title) { f.add(fragment); t.add(title); }

    @Override public int getCount() { return f.size(); }

    @Override public T getItem(int i) { return f.get(i); }

    @Override public CharSequence getPageTitle(int i) { return t.get(i); }
}
