/*
 * Base fragment for SupportFragment screens. It offers chained toolbar setup, the stored user id,
 * a three-group filter dialog in two independent copies, and a guest login prompt.
 * InitToolbar(view) must run before the toolbar setters, because each view is looked up in the
 * root view passed to it. Each filter dialog is built once, on its first call, and then reused.
 * Its radio selections and its listener therefore stay those from that first call.
 */
package com.evlaVan.AonChargeApp.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.bean.MessageEvent;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;

import org.greenrobot.eventbus.EventBus;
import me.yokeyword.fragmentation.SupportFragment;

public class BaseFragment extends SupportFragment {

    private Toolbar toolbar;
    private Context context;
    private TextView title;
    private ImageView tv_left;
    private ImageView tv_right;
    private Dialog dialog;
    private SweetAlertDialog pDialog;
    private TextView tv_statu;
    /**
     * Second filter dialog, built lazily by showChooseDialogCopy and kept apart from dialog, so
     * the two keep separate selections.
     */
    private Dialog dialogCopy;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the host activity, captured here. getUserId and showLoginPrompt use it, so they
        // only work after onCreate.
        context=getActivity();
    }
    public BaseFragment InitToolbar(View view){
        toolbar= view.findViewById(R.id.toolbar);
        title=  view.findViewById(R.id.title);
        tv_left= view.findViewById(R.id.tv_left);
        tv_right=  view.findViewById(R.id.tv_right);
        tv_statu=  view.findViewById(R.id.tv_statu);
        // The status-bar spacer gets the bar's height, so toolbar content starts below the system
        // bar. If the passed view has no tv_statu, this throws.
        ViewGroup.LayoutParams params = tv_statu.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        tv_statu.setLayoutParams(params);
        tv_statu.setVisibility(View.VISIBLE);
        return this;
    }
    public BaseFragment setToolbarTitle(String text){
        title.setVisibility(View.VISIBLE);
        title.setText(text);
        return this;
    }
    /**
     * Reads userId through ListDataSave with an empty default. Concatenating with "" turns
     * whatever getData returns into a String.
     */
    public String getUserId(){
        return ListDataSave.getData(context,"userId","")+"";
    }
    /**
     * Takes BaseActivity's listener type, not the interface declared in this class, so one
     * callback type serves both base classes.
     */
    public BaseFragment setToolbarLiftListner( final BaseActivity.OnClickListenerOfToolBar onClickListener){
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.Onclick();
            }
        });
        return this;
    }
    public BaseFragment setToolbarRightListner( final BaseActivity.OnClickListenerOfToolBar onClickListener){
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.Onclick();
            }
        });
        return this;
    }
    public BaseFragment setLiftIco(int ico){
        tv_left.setVisibility(View.VISIBLE);
        tv_left.setImageResource(ico);
        return this;
    }
    public BaseFragment setRightIco(int ico){
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setImageResource(ico);
        return this;
    }
    public void  showChooseDialog(Activity mContext, final OnItemListener okListener){
        // The dialog is built only on the first call. Later calls show the same dialog, which
        // keeps the earlier radio choices and the first okListener, and they ignore the mContext
        // passed in.
        if (dialog==null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog= new Dialog(mContext, R.style.Theme_dialog);
            View view = inflater.inflate(R.layout.dialog_choose,null);
            // Sets the minimum width to 80% of the display width and truncates it to an int. For
            // example, a 1080 px wide display gives 864.
            int width = (int) (mContext.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            view.setMinimumWidth(width);
            dialog.addContentView(view, new  android.view.ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Not cancelable, so Back and taps outside do not close it. Only the yes or no button
            // dismisses it.
            dialog.setCancelable(false);
            final RadioGroup rg = view.findViewById(R.id.rg_tab);
            final RadioGroup rg1 = view.findViewById(R.id.rg_tab1);
            final RadioGroup rg2 = view.findViewById(R.id.rg_tab2);
            Button yesBtn = view.findViewById(R.id.yes);
            Button noBtn = view.findViewById(R.id.no);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the groups are read. The groups are not
                    // cleared on confirm, so the same choices show when it opens again.
                    dialog.dismiss();
                    if (okListener!=null){
                        String type ;
                        // Maps the first group: rb_one gives "1", rb_two gives "2", and anything
                        // else gives "3". With nothing checked, getCheckedRadioButtonId returns
                        // -1, so the result is "3".
                        if (rg.getCheckedRadioButtonId()==R.id.rb_one){
                            type="1";
                        }else if (rg.getCheckedRadioButtonId()==R.id.rb_two){
                            type="2";
                        }else {
                            type="3";
                        }
                        String type2;
                        // The second and third groups are two-way: rb_four or rb_six gives "1",
                        // and any other state, including no selection, gives "2". Confirming with
                        // nothing checked yields ("3", "2", "2").
                        if (rg1.getCheckedRadioButtonId()==R.id.rb_four){
                            type2="1";
                        }else {
                            type2="2";
                        }
                        String type3;
                        if (rg2.getCheckedRadioButtonId()==R.id.rb_six){
                            type3="1";
                        }else {
                            type3="2";
                        }
                        // The three codes reach the listener in group order: first group, second
                        // group, third group.
                        okListener.onClick(type,type2,type3);
                    }
                }
            });
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel clears all three groups before onCancle, so the next opening starts
                    // empty. With a null okListener the selections are left as they were.
                    dialog.dismiss();
                    if (okListener!=null){
                        rg.clearCheck();
                        rg1.clearCheck();
                        rg2.clearCheck();
                        okListener.onCancle();
                    }
                }
            });
        }
        dialog.show();
    }
    public void  showChooseDialogCopy(Activity mContext, final OnItemListener okListener){
        // Same construction and code mapping as showChooseDialog, but kept in dialogCopy. Its
        // selections and captured listener are independent of the first dialog's.
        if (dialogCopy==null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialogCopy= new Dialog(mContext, R.style.Theme_dialog);
            View view = inflater.inflate(R.layout.dialog_choose,null);
            // 80% of the display width again, for example 864 on a 1080 px display.
            int width = (int) (mContext.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            view.setMinimumWidth(width);
            dialogCopy.addContentView(view, new  android.view.ViewGroup.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialogCopy.setCancelable(false);
            final RadioGroup rg = view.findViewById(R.id.rg_tab);
            final RadioGroup rg1 = view.findViewById(R.id.rg_tab1);
            final RadioGroup rg2 = view.findViewById(R.id.rg_tab2);
            Button yesBtn = view.findViewById(R.id.yes);
            Button noBtn = view.findViewById(R.id.no);
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    if (okListener!=null){
                        String type ;
                        if (rg.getCheckedRadioButtonId()==R.id.rb_one){
                            type="1";
                        }else if (rg.getCheckedRadioButtonId()==R.id.rb_two){
                            type="2";
                        }else {
                            type="3";
                        }
                        String type2;
                        if (rg1.getCheckedRadioButtonId()==R.id.rb_four){
                            type2="1";
                        }else {
                            type2="2";
                        }
                        String type3;
                        if (rg2.getCheckedRadioButtonId()==R.id.rb_six){
                            type3="1";
                        }else {
                            type3="2";
                        }
                        okListener.onClick(type,type2,type3);
                    }
                }
            });
            noBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogCopy.dismiss();
                    if (okListener!=null){
                        rg.clearCheck();
                        rg1.clearCheck();
                        rg2.clearCheck();
                        okListener.onCancle();
                    }
                }
            });
        }
        dialogCopy.show();
    }
    /**
     * onClick gets the mapped codes for the three groups. onCancle is called after cancel has
     * cleared every group.
     */
    public interface  OnItemListener{
        void onClick(String type,String type2,String Type3);
        void onCancle();
    }
    public interface OnClickListenerOfToolBar{
        void Onclick();
    }
    /**
     * Shows a login prompt for guests. Confirm posts
     * MessageEvent(CLOSE_MAIN) and then opens LoginActivity; cancel only dismisses.
     */
    public void showLoginPrompt() {
        // A new dialog is built on every call and pDialog is overwritten without dismissing an
        // earlier prompt. context comes from onCreate, so this needs the fragment to have been
        // created.
        pDialog =new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("提示")
                .setContentText("当前为游客身份,请登录后查看更多信息!")
                .setConfirmText("确认")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The prompt is dismissed first. Then CLOSE_MAIN goes out on the default
                        // bus, and only after that is LoginActivity started.
                        sDialog.dismissWithAnimation();
                        EventBus.getDefault().post(new MessageEvent(Constants.CLOSE_MAIN));
                        ActivityUtils.startActivity(LoginActivity.class);
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                });
        pDialog.show();
    }

    /**
     * Dismisses only the prompt created by the most recent showLoginPrompt call.
     */
    public void hideLoginPrompt() {
        // pDialog is not cleared after dismissal, so a repeated call targets the same
        // already-dismissed prompt.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
