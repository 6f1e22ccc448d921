// Stand-in for LoadSir (not served): only the members this app calls.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/** Puts the target in a FrameLayout in its place; a state other than success hides it and shows its own layout. */
public class LoadService {
    private final View mTarget;
    private final FrameLayout mLoadLayout;
    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, View> mViews = new HashMap<>();

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        mTarget = target;
        mOnReloadListener = onReloadListener;
        mLoadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams lp = target.getLayoutParams();
        parent.removeViewAt(index);
        mLoadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(mLoadLayout, index, lp);
    }

    public void showCallback(Class<? extends Callback> callback) {
        View shown = callback == SuccessCallback.class ? mTarget : viewOf(callback);
        for (int i = 0; i < mLoadLayout.getChildCount(); i++) {
            View child = mLoadLayout.getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Hands the state's view (made now if needed) to transport, e.g. to wire its buttons. */
    public LoadService setCallBack(Class<? extends Callback> callback, Transport transport) {
        transport.order(mLoadLayout.getContext(), viewOf(callback));
        return this;
    }

    private View viewOf(Class<? extends Callback> callback) {
        View view = mViews.get(callback);
        if (view == null) {
            try {
                view = callback.getDeclaredConstructor().newInstance().inflate(mLoadLayout);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(callback.getName(), e);
            }
            final View v = view;
            view.setOnClickListener(c -> {
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            });
            view.setVisibility(View.GONE);
            mLoadLayout.addView(view);
            mViews.put(callback, view);
        }
        return view;
    }
}
