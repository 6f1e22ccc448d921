/*
 * Wraps an AlertDialog with two fixed buttons. The message and callback are read when a button is
 * tapped, so both must be set first; AlertDialog closes itself after the tap.
 */
package com.android.library.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with a confirm and a cancel button; the callback hears which was tapped.
 */
public class MDialogView {
    private final AlertDialog dialog;
    private String message;
    private YesOrNoDialogCallback callback;

    public enum ClickedButton {
        POSITIVE, NEGATIVE
    }

    public interface YesOrNoDialogCallback {
        void onClickButton(ClickedButton clickedButton, String message);
    }

    public MDialogView(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // The callback field is read at tap time, so setCallback may come after construction but
        // must come before a tap, or this throws.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", (d, w) -> callback.onClickButton(ClickedButton.POSITIVE, message));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (d, w) -> callback.onClickButton(ClickedButton.NEGATIVE, message));
    }

    public void setMeesage(String message) {
        this.message = message;
        // The same text is kept for the callback and shown in the dialog.
        dialog.setMessage(message);
    }

    public void setCallback(YesOrNoDialogCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
