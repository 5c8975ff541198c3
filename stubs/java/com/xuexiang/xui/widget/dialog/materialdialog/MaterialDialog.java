// Stand-in for XUI (not served here): a code-built dialog with title, content and two buttons.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xuexiang.xui.utils.DensityUtils;

public class MaterialDialog extends Dialog {
    public interface SingleButtonCallback { void onClick(MaterialDialog dialog, DialogAction which); }

    private final TextView c;

    private MaterialDialog(Builder b) {
        super(b.x);
        Context x = b.x;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(b.k);
        int p = DensityUtils.a(x, 20);
        LinearLayout l = new LinearLayout(x);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setPadding(p, p, p, p / 2);
        TextView t = new TextView(x);
        t.setText(b.t);
        t.setTextSize(18);
        l.addView(t);
        c = new TextView(x);
        c.setText(b.c);
        c.setPadding(0, p / 2, 0, p / 2);
        ScrollView s = new ScrollView(x);
        s.addView(c);
        l.addView(s, new LinearLayout.LayoutParams(-1, -2, 1));
        LinearLayout r = new LinearLayout(x);
        r.setGravity(Gravity.END);
        r.addView(btn(x, b.n, b.nc, DialogAction.NEGATIVE, b.ad));
        r.addView(btn(x, b.p, b.pc, DialogAction.POSITIVE, b.ad));
        l.addView(r);
        setContentView(l);
    }

    private Button btn(Context x, CharSequence s, SingleButtonCallback k, DialogAction w, boolean ad) {
        Button v = new Button(x);
        v.setText(s);
        v.setVisibility(s == null ? View.GONE : View.VISIBLE);
        v.setOnClickListener(q -> {
            if (k != null) k.onClick(this, w);
            if (ad) dismiss();
        });
        return v;
    }

    public void a(CharSequence content) { c.setText(content); }

    public TextView h() { return c; }

    public static class Builder {
        private final Context x;
        private CharSequence t, c, p, n;
        private boolean k = true, ad = true;
        private SingleButtonCallback pc, nc;

        public Builder(Context x) { this.x = x; }

        public Builder a(int titleRes) { return a(x.getText(titleRes)); }

        public Builder a(CharSequence title) { t = title; return this; }

        public Builder b(CharSequence content) { c = content; return this; }

        public Builder b(boolean cancelable) { k = cancelable; return this; }

        public Builder a(boolean autoDismiss) { ad = autoDismiss; return this; }

        public Builder c(int res) { return c(x.getText(res)); }

        public Builder c(CharSequence s) { p = s; return this; }

        public Builder d(int res) { return d(x.getText(res)); }

        public Builder d(CharSequence s) { n = s; return this; }

        public Builder a(SingleButtonCallback k) { pc = k; return this; }

        public Builder b(SingleButtonCallback k) { nc = k; return this; }

        public MaterialDialog d() { return new MaterialDialog(this); }

        public MaterialDialog e() { MaterialDialog m = d(); m.show(); return m; }
    }
}
