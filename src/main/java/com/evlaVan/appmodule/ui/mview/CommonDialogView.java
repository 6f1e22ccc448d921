/*
 * Wraps one themed Dialog built from dialog_common and exposes its message text and its two
 * buttons as views. The wrapper sets no listeners, so callers attach their own to getSureClick and
 * getCancleClick before show(), and close it through dismiss().
 */
package com.evlaVan.appmodule.ui.mview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evlaVan.appmodule.R;

/**
 * A confirm dialog: a message with 取消 and 确定; the caller sets both buttons' listeners.
 */
public class CommonDialogView {
    private final Dialog dialog;

    public CommonDialogView(Context context) {
        dialog = new Dialog(context, R.style.Theme_dialog);
        dialog.setContentView(R.layout.dialog_common);
    }

    /**
     * The content view is set in the constructor, so this works before or after show().
     */
    public void setContent(String content) {
        ((TextView) dialog.findViewById(R.id.tv_dialog_content)).setText(content);
    }

    /**
     * Returns the button view, not a listener; set an OnClickListener on it.
     */
    public View getSureClick() {
        return dialog.findViewById(R.id.tv_dialog_sure);
    }

    public View getCancleClick() {
        return dialog.findViewById(R.id.tv_dialog_cancel);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
