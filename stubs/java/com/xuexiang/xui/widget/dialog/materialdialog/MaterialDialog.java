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
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final TextView contentView;

    /**
     * Only a title, content, two buttons, cancelable and auto-dismiss are supported, built from
     * plain platform views with fixed sizes, so none of the library's theming, lists, input or
     * progress options exist.
     */
    private MaterialDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        int padding = DensityUtils.a(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding / 2);
        // The title view is added even when no title was set, which leaves an empty line; the
        // library hides its title area when there is no title.
        TextView titleView = new TextView(context);
        titleView.setText(builder.title);
        titleView.setTextSize(18);
        layout.addView(titleView);
        contentView = new TextView(context);
        contentView.setText(builder.content);
        contentView.setPadding(0, padding / 2, 0, padding / 2);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(contentView);
        layout.addView(scrollView, new LinearLayout.LayoutParams(-1, -2, 1));
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setGravity(Gravity.END);
        buttonRow.addView(btn(context, builder.negativeText, builder.negativeCallback, DialogAction.NEGATIVE, builder.autoDismiss));
        buttonRow.addView(btn(context, builder.positiveText, builder.positiveCallback, DialogAction.POSITIVE, builder.autoDismiss));
        layout.addView(buttonRow);
        setContentView(layout);
    }

    private Button btn(Context context, CharSequence text, SingleButtonCallback callback, DialogAction action, boolean autoDismiss) {
        Button button = new Button(context);
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(view -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
            if (autoDismiss) {
                dismiss();
            }
        });
        return button;
    }

    public void a(CharSequence content) {
        contentView.setText(content);
    }

    public TextView h() {
        return contentView;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private boolean cancelable = true, autoDismiss = true;
        private SingleButtonCallback positiveCallback, negativeCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder a(int titleRes) {
            return a(context.getText(titleRes));
        }

        public Builder a(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder b(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder b(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder a(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder c(int res) {
            return c(context.getText(res));
        }

        public Builder c(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder d(int res) {
            return d(context.getText(res));
        }

        public Builder d(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder a(SingleButtonCallback callback) {
            positiveCallback = callback;
            return this;
        }

        public Builder b(SingleButtonCallback callback) {
            negativeCallback = callback;
            return this;
        }

        public MaterialDialog d() {
            return new MaterialDialog(this);
        }

        public MaterialDialog e() {
            MaterialDialog dialog = d();
            dialog.show();
            return dialog;
        }
    }
}
