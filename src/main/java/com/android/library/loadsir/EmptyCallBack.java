package com.android.library.loadsir;

import com.android.library.R;
import com.kingja.loadsir.callback.Callback;

/**
 * The empty state of a load view; its layout holds the reload button {@code btn_Reload}.
 */
public class EmptyCallBack extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_empty_callback;
    }
}
