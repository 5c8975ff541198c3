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
    private final TextView backView, titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the frame's own attributes are read from attrs, so XML title and text settings are
        // ignored; XUI's TitleBar applies its own attributes.
        setMinimumHeight(DensityUtils.a(context, 48));
        int padding = DensityUtils.a(context, 12);
        backView = new TextView(context);
        backView.setText("返回");
        backView.setGravity(Gravity.CENTER_VERTICAL);
        backView.setPadding(padding, 0, padding, 0);
        addView(backView, new LayoutParams(-2, -1, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(-2, -2, Gravity.CENTER));
    }

    public TitleBar a(String title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar a(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
        return this;
    }
}
