// Stand-in for Android-PickerView 4.x (not served): a one-level picker in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.List;

/** A row 取消 / title / 确定 over a list of the items; tapping an item selects it, 确定 reports it. */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder mOptions;
    private final Dialog mDialog;
    private final ListView mListView;
    private int mSelected;

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
        mSelected = options.selectOption1;
        Context context = options.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消", options.cancelColor);
        TextView submit = button(context, "确定", options.submitColor);
        bar.addView(cancel);
        bar.addView(button(context, options.titleText, options.titleColor), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        mListView = new ListView(context);
        mListView.setDivider(new ColorDrawable(options.dividerColor));
        mListView.setDividerHeight(1);
        // Tapping an item only selects and recolours it, while the library selects by scrolling a
        // wheel.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            mSelected = position;
            ((ArrayAdapter<?>) mListView.getAdapter()).notifyDataSetChanged();
        });
        root.addView(mListView);

        // A plain Dialog at the bottom of the window, while the library by default adds the picker
        // to the activity's root view unless it is set to show as a dialog.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            if (mListView.getCount() > 0) {
                mOptions.listener.onOptionsSelect(mSelected, 0, 0, v);
            }
            mDialog.dismiss();
        });
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        mDialog.setOnDismissListener(d -> listener.onDismiss(this));
    }

    public void setPicker(List<T> items) {
        mListView.setAdapter(new ArrayAdapter<T>(mOptions.context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(mOptions.contentTextSize);
                tv.setTextColor(position == mSelected ? mOptions.textColorCenter : Color.GRAY);
                return tv;
            }
        });
        if (mSelected >= items.size()) {
            mSelected = 0;
        }
    }

    public void show() {
        mDialog.show();
    }
}
