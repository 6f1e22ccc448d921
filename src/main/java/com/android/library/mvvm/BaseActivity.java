package com.android.library.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.android.library.R;
import com.android.library.loadsir.EmptyCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the program's screens: sets the layout, binds the views, makes the view model named by
 * the type argument (none when used raw), then runs initView and initData.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends SupportActivity {
    protected VM mViewModel;
    protected LoadService mLoadService;

    protected abstract int getContentViewLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColor(setImmersionBarColor()).init();
        View loadView = getLoadView();
        if (loadView != null) {
            mLoadService = LoadSir.getDefault().register(loadView, null);
            mLoadService.setCallBack(EmptyCallBack.class, (context, view) -> onNetReload(view));
        }
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            mViewModel = VMProviders(this, (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0]);
            bindViewModel(mViewModel);
        }
        initView(savedInstanceState);
        initData();
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    /**
     * The view that the empty state takes the place of; none by default.
     */
    protected View getLoadView() {
        return null;
    }

    /**
     * Wires the reload button of the empty state shown in place of getLoadView().
     */
    protected void onNetReload(View v) {
    }

    public int setImmersionBarColor() {
        return R.color.main_color;
    }

    /** A factory per call: getInstance would keep the first Application, a stale one in the next test. */
    public <T extends ViewModel> T VMProviders(AppCompatActivity activity, Class<T> cls) {
        // a factory of this Application (getInstance keeps the first one it was given)
        return new ViewModelProvider(activity,
                new ViewModelProvider.AndroidViewModelFactory(activity.getApplication())).get(cls);
    }

    /**
     * Shows the empty state when the view model's request failed, and closes the screen when it
     * says its job is done.
     */
    public void bindViewModel(BaseViewModel viewModel) {
        viewModel.getLoad().observe(this, event -> {
            if ("1".equals(event.getCode()) && mLoadService != null) {
                mLoadService.showCallback(EmptyCallBack.class);
            } else if ("10".equals(event.getCode())) {
                finish();
            }
        });
    }

    /**
     * Shows the title in the title bar, whose back arrow closes the screen.
     */
    public void setTVTitle(String title, int leftIcon, int rightIcon) {
        ((TextView) findViewById(R.id.tv_main_title)).setText(title);
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }

    public void startToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startToActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }
}
