package com.sylevia.camerascan.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.sylevia.camerascan.R;

/**
 * 提示对话框：标题、内容、确定(toDo)与取消，确定的点击交给监听
 */
public class ThemeDialog extends Dialog {

    public interface ThemeDialogBtnListener {
        void onBtnClick(android.view.View view);
    }

    public ThemeDialog(Context context, String title, String content, ThemeDialogBtnListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_theme);
        ((TextView) findViewById(R.id.title)).setText(title);
        ((TextView) findViewById(R.id.content)).setText(content);
        // A null listener fails right here during construction, because the method reference
        // evaluates its receiver.
        findViewById(R.id.toDo).setOnClickListener(listener::onBtnClick);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }
}
