// Stand-in for XUI (not served here): an icon that shows an on/off state by its opacity.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xuexiang.xui.utils.DensityUtils;

public class SwitchIconView extends ImageView {
    private boolean iconEnabled;

    public SwitchIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(0xFF299EE3);
            int size = DensityUtils.a(context, 20);
            drawable.setSize(size, size);
            setImageDrawable(drawable);
        }
        setIconEnabled(false);
    }

    public void setIconEnabled(boolean enabled) {
        iconEnabled = enabled;
        // Only the image alpha changes here, at once and with no animation, and a plain blue dot
        // fills in when no icon is given; XUI's switch icon animates the change and draws a slash
        // across the disabled icon.
        setImageAlpha(enabled ? 255 : 60);
    }

    public boolean a() {
        return iconEnabled;
    }

    public void b() {
        setIconEnabled(!iconEnabled);
    }
}
