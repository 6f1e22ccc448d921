/*
 * Shows a station's details as two tabs, a site view and a terminal view, in one container
 * switched by a radio group. initData copies the launching intent's extras into one shared Bundle,
 * recovers any fragments the manager restored, and then opens the terminal tab when a pillarId
 * extra is present, or the site tab otherwise. Each switch runs one transaction that hides every
 * existing fragment and then either shows the wanted one or creates it with the shared Bundle as
 * arguments. Each fragment is therefore created at most once per activity instance and keeps its
 * state while hidden.
 */
package com.evlaVan.AonChargeApp.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.ui.fragment.BicycleFragment;
import com.evlaVan.AonChargeApp.ui.fragment.BicycleTerminalFragment;

public class BicycleDetailActivity extends BaseActivity {

    private final String TAG = BicycleDetailActivity.class.getSimpleName();
    private String pillarId;//桩体id
    /**
     * One Bundle instance becomes the arguments of both fragments, so initData must fill it before
     * ShowFragment first runs.
     */
    private Bundle bundle = new Bundle();

    private BicycleFragment bicycleFragment;//站点界面
    private BicycleTerminalFragment bicycleTerminalFragment;//车桩界面
    /**
     * Tab ids accepted by Show and ShowFragment; any other value falls through both switches and
     * changes nothing.
     */
    public final static int FRAGMENT_BICYCLE = 0;
    public final static int FRAGMENT_TERMINAL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitedetail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        pillarId = getIntent().getStringExtra("pillarId");
        bundle.putString("id", getIntent().getStringExtra("id"));//站点id
        bundle.putString("nowlng", getIntent().getStringExtra("nowlng"));//用户位置经度
        bundle.putString("nowlat", getIntent().getStringExtra("nowlat"));//用户位置纬度
        // The pillarId key is put only when the extra exists, so a screen opened for a site gives
        // its fragments no pillarId at all.
        if (pillarId != null) {
            bundle.putString("pillarId", pillarId);//桩体id
        }
        InitToolbar().setToolbarTitle("站点详情").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
        // after a recreation the manager has brought back the fragments added before
        bicycleFragment = (BicycleFragment) getSupportFragmentManager().findFragmentByTag("site");
        // These tags must match the ones ShowFragment adds with; otherwise a restored fragment
        // would stay as a null field and a second copy would be added over it.
        bicycleTerminalFragment = (BicycleTerminalFragment) getSupportFragmentManager().findFragmentByTag("terminal");
        //判断当前跳转进来显示站点界面还是车桩界面
        if (pillarId != null) {
            Show(FRAGMENT_TERMINAL);
        } else {
            Show(FRAGMENT_BICYCLE);
        }
        InitRadioGruop(R.id.rg_tab).InitRadioGruopOnClick(new RadioGroupListener() {
            @Override
            public void RadioGroupOnClickListener(RadioGroup radioGroup, int ID) {
                switch (ID) {
                    case R.id.rb_site://站点
                        Show(FRAGMENT_BICYCLE);
                        break;
                    case R.id.rb_terminal://设备
                        Show(FRAGMENT_TERMINAL);
                        break;
                }
            }
        });
    }

    private void Show(int id) {
        switch (id) {
            case FRAGMENT_BICYCLE://站点
                ShowFragment(FRAGMENT_BICYCLE);
                break;
            case FRAGMENT_TERMINAL://设备
                ShowFragment(FRAGMENT_TERMINAL);
                break;
        }
    }

    /**
     * Example: opened with a pillarId, it adds the terminal fragment; tapping site hides it and
     * adds a new site fragment; tapping terminal again hides both and shows the existing terminal
     * fragment.
     */
    private void ShowFragment(int FragmentID) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding everything first means each branch only has to reveal one fragment; the wanted
        // one is hidden and shown in the same transaction and ends up visible.
        HideFragment(fragmentTransaction);
        switch (FragmentID) {
            case FRAGMENT_BICYCLE:
                if (bicycleFragment == null) {
                    bicycleFragment = new BicycleFragment();
                    bicycleFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.tab_indicator, bicycleFragment, "site");
                } else fragmentTransaction.show(bicycleFragment);
                break;
            case FRAGMENT_TERMINAL:
                if (bicycleTerminalFragment == null) {
                    bicycleTerminalFragment = new BicycleTerminalFragment();
                    bicycleTerminalFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.tab_indicator, bicycleTerminalFragment, "terminal");
                } else fragmentTransaction.show(bicycleTerminalFragment);
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * The null checks are needed because each fragment is created only when its tab is first
     * opened.
     */
    private void HideFragment(FragmentTransaction ft) {
        if (bicycleFragment != null) ft.hide(bicycleFragment);
        if (bicycleTerminalFragment != null) ft.hide(bicycleTerminalFragment);
    }
}
