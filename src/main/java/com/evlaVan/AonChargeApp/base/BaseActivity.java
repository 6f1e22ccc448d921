/*
 * Base screen that registers itself with EventBus in onCreate, unregisters in onDestroy, and tints
 * the status bar. It also offers chained toolbar setup and a single loading dialog. The toolbar
 * setters use views that InitToolbar looks up, and the radio listener uses the group found by
 * InitRadioGruop, so those lookups must run first. Each setter returns this, for example
 * InitToolbar().setToolbarTitle(t).setLiftIco(icon).
 */
package com.evlaVan.AonChargeApp.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.MessageEvent;
import com.evlaVan.AonChargeApp.utils.UIHandler;
import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    public Toolbar toolbar;
    private Activity context;
    private TextView title,text_right;
    public ImageView tv_right;
    private ImageView tv_left;
    private RadioGroup radioGroup;
    /**
     * Holds only the most recently created loading dialog; showLoading and hideLoading both work
     * through this one reference.
     */
    private SweetAlertDialog pDialog;
    private TextView tv_statu;
    /**
     * One per screen and bound to the main looper, so posted runnables run on the UI thread; what
     * is still pending is dropped when the screen is destroyed.
     */
    protected UIHandler handler = new UIHandler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // This pairs with the unregister in onDestroy, so each instance stays on the bus from
        // creation until it is destroyed.
        EventBus.getDefault().register(this);
        BarUtils.setStatusBarColor(context,getResources().getColor(R.color.statubar));
    }
    public BaseActivity InitToolbar(){
        toolbar= findViewById(R.id.toolbar);
        title= findViewById(R.id.title);
        tv_statu= findViewById(R.id.tv_statu);
        tv_left= findViewById(R.id.tv_left);
        tv_right= findViewById(R.id.tv_right);
        text_right= findViewById(R.id.text_right);
        // The spacer view takes the status bar's height so toolbar content sits below the bar. If
        // the layout has no tv_statu, findViewById returns null and this line throws.
        ViewGroup.LayoutParams params = tv_statu.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        tv_statu.setLayoutParams(params);
        tv_statu.setVisibility(View.VISIBLE);
        return this;
    }

    public void showLoading() {
        // A dialog still showing is closed before the new one replaces pDialog, so hideLoading
        // closes the one that shows. The dialog is not cancelable, so it stays until hideLoading
        // runs.
        hideLoading();
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#1791ff"));
        pDialog.setTitleText("Loading");
        pDialog.setCancelable(false);
        pDialog.show();
    }

    /**
     * Does nothing when no dialog was ever shown. pDialog is not cleared afterwards, so a repeated
     * call dismisses the same dialog again.
     */
    public void hideLoading() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
    public BaseActivity setToolbarTitle(String text){
        title.setVisibility(View.VISIBLE);
        title.setText(text);
        return this;
    }
    public BaseActivity setRightText(String text){
        text_right.setVisibility(View.VISIBLE);
        text_right.setText(text);
        return this;
    }
    public BaseActivity setToolbarLiftListner(final OnClickListenerOfToolBar onClickListener){
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.Onclick();
            }
        });
        return this;
    }
    public BaseActivity setToolbarRightListner(final OnClickListenerOfToolBar onClickListener){
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.Onclick();
            }
        });
        return this;
    }
    public BaseActivity setTextRightListner(final OnClickListenerOfToolBar onClickListener){
        text_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.Onclick();
            }
        });
        return this;
    }
    public BaseActivity setLiftIco(int ico){
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setImageResource(ico);
        return this;
    }
    public BaseActivity setRightIco(int ico){
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setImageResource(ico);
        // The right icon starts in the selected state. changeStatu later flips that state without
        // touching the icon resource.
        tv_right.setSelected(true);
        return this;
    }
    public BaseActivity changeStatu(boolean checked){
        tv_right.setSelected(checked);
        return this;
    }
    public BaseActivity InitRadioGruop(int id){
        radioGroup= findViewById(id);
        return this;
    }
    public BaseActivity InitRadioGruopOnClick(final RadioGroupListener listener){
        // Each checked change passes the group and the new id straight to the listener. A later
        // call replaces the previous listener.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                listener.RadioGroupOnClickListener(group,checkedId);
            }
        });
        return this;
    }

    public interface OnClickListenerOfToolBar{
        public void Onclick();
    }

    public interface RadioGroupListener{
        public void RadioGroupOnClickListener(RadioGroup group, int checkedId);
    }
    /**
     * handler is set when the field is declared, so the null check only matters if a subclass
     * reassigns it. The runnable runs on the main thread after at least delayMillis.
     */
    public void postDelayed(Runnable r, long delayMillis) {
        if (handler != null)
        {
            handler.postDelayed(r, delayMillis);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending runnable and message, so work queued through
        // postDelayed never runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void status(MessageEvent messageEvent) {
    }
}
