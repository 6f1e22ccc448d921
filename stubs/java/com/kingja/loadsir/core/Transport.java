// Stand-in for LoadSir (not served): hands a state's view to the caller.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
