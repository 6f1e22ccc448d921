/*
 * Holds the state a screen observes for its request. Both LiveData fields are made on first use,
 * and getLoad() returns one instance for the model's life, so a screen that observes it early
 * still sees events set later. hideLoading and both complete methods end by setting the "0" event.
 */
package com.android.library.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.library.constant.Event;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;

/**
 * Base of the view models: getLoad() tells the screen how a request went (see Event), and
 * getBaseResult() carries a plain result to it.
 */
public class BaseViewModel extends AndroidViewModel {
    private MutableLiveData<Event> load;
    private MutableLiveData baseResult;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Event> getLoad() {
        if (load == null) {
            load = new MutableLiveData<>();
        }
        return load;
    }

    public MutableLiveData getBaseResult() {
        if (baseResult == null) {
            baseResult = new MutableLiveData<>();
        }
        return baseResult;
    }

    public void hideLoading() {
        // setValue must run on the main thread.
        getLoad().setValue(new Event("0"));
    }

    public void complete() {
        hideLoading();
    }

    /**
     * A null or empty message shows no toast; otherwise the toast comes before the load event.
     */
    public void complete(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            MToastUtils.ShortToast(msg);
        }
        hideLoading();
    }
}
