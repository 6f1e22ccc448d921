// Stand-in for LoadSir (not served): only the members this app calls.
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A state of a load view: the layout it shows in place of the target. */
public abstract class Callback {

    protected abstract int onCreateView();

    /** Inflates this state's layout into parent (not attached). */
    public View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
