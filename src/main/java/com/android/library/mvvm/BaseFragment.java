/*
 * Sets up a fragment in three stages: onCreateView builds the view, binds it and gets the view
 * model, onLazyInitView runs the subclass's set-up once, and onDestroyView undoes the EventBus
 * registration. The EventBus registration is paired with the view, not the fragment: it happens in
 * onCreateView and is undone in onDestroyView, both only when bindEventBus() returns true.
 * Subclasses override the empty hooks rather than the lifecycle methods.
 */
package com.android.library.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the program's fragments: inflates the layout, binds the views and makes the view model
 * named by the type argument. initView and initData run the first time the fragment shows, after
 * its onResume.
 */
public abstract class BaseFragment<VM extends BaseViewModel> extends SupportFragment {
    protected VM mViewModel;

    protected abstract int getContentViewLayoutID();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        ButterKnife.bind(this, view);
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            // The model is kept in this fragment's store, so a recreated view gets the same
            // instance back; a subclass used without a type argument gets none and mViewModel
            // stays null.
            mViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(
                    requireActivity().getApplication())).get((Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0]);
        }
        if (bindEventBus()) {
            // A subclass that returns true must declare @Subscribe methods, or EventBus throws
            // here.
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Posting to the main looper defers the hooks until the current callback has returned;
        // they then run in this order, bar first.
        new Handler(Looper.getMainLooper()).post(() -> {
            initImmersionBar();
            initView(savedInstanceState);
            initData();
        });
    }

    @Override
    public void onDestroyView() {
        if (bindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void initImmersionBar() {
    }

    protected boolean bindEventBus() {
        return false;
    }

    public void startToActivity(Class<?> cls) {
        startActivity(new Intent(_mActivity, cls));
    }

    public void startToActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(_mActivity, cls).putExtras(bundle));
    }

    public void startToActivity(Class<?> cls, int requestCode) {
        // The result comes back to this fragment's onActivityResult.
        startActivityForResult(new Intent(_mActivity, cls), requestCode);
    }
}
