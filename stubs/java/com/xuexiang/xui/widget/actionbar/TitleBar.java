// Stand-in for XUI (not served here): a title bar with a left back text and a centred title.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

public class TitleBar extends FrameLayout {
    private final TextView l, t;

    public TitleBar(Context c, AttributeSet s) {
        super(c, s);
        setMinimumHeight(DensityUtils.a(c, 48));
        int p = DensityUtils.a(c, 12);
        l = new TextView(c);
        l.setText("返回");
        l.setGravity(Gravity.CENTER_VERTICAL);
        l.setPadding(p, 0, p, 0);
        addView(l, new LayoutParams(-2, -1, Gravity.START | Gravity.CENTER_VERTICAL));
        t = new TextView(c);
        t.setTextSize(18);
        t.setSingleLine();
        addView(t, new LayoutParams(-2, -2, Gravity.CENTER));
    }

    public TitleBar a(String title) { t.setText(title); return this; }

    public TitleBar a(View.OnClickListener k) { l.setOnClickListener(k); return this; }
}
