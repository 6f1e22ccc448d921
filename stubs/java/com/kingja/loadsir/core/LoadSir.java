// Stand-in for LoadSir (not served): only the members this app calls.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** Wraps target (which must have a parent) so that other states can take its place. */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener);
    }
}
