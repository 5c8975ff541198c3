// Stand-in for XUI (not served here): an icon that shows an on/off state by its opacity.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xuexiang.xui.utils.DensityUtils;

public class SwitchIconView extends ImageView {
    private boolean e;

    public SwitchIconView(Context c, AttributeSet s) {
        super(c, s);
        if (getDrawable() == null) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(0xFF299EE3);
            int z = DensityUtils.a(c, 20);
            d.setSize(z, z);
            setImageDrawable(d);
        }
        setIconEnabled(false);
    }

    public void setIconEnabled(boolean v) { e = v; setImageAlpha(v ? 255 : 60); }

    public boolean a() { return e; }

    public void b() { setIconEnabled(!e); }
}
