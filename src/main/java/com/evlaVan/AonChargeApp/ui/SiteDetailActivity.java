/*
 * Shows a site's details as two tabs. The id, nowlng and nowlat extras are copied into one bundle,
 * and that bundle becomes the arguments of whichever fragment gets created. Each tab switch hides
 * every fragment that exists and then shows the chosen one, or adds it under its tag, in a single
 * transaction. Fragments are looked up by tag before the first switch, so fragments the manager
 * brings back are reused instead of being added a second time.
 */
package com.evlaVan.AonChargeApp.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.ui.fragment.SiteFragment;
import com.evlaVan.AonChargeApp.ui.fragment.TerminalFragment;

public class SiteDetailActivity extends BaseActivity {
    private final String TAG = "SiteDetailActivity";

    /**
     * The tab ids that Show and ShowFragment handle; other values are ignored by Show.
     */
    public static final int FRAGMENT_SITE = 0;
    public static final int FRAGMENT_TERMINAL = 1;
    private SiteFragment siteFragment;
    private  TerminalFragment terminalFragment;
    /**
     * One Bundle object is passed to both fragments as arguments, so both see the same id and
     * coordinates.
     */
    private  Bundle bundle=new Bundle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitedetail);
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        bundle.putString("id", this.getIntent().getStringExtra("id"));
        bundle.putString("nowlng", this.getIntent().getStringExtra("nowlng"));
        bundle.putString("nowlat", this.getIntent().getStringExtra("nowlat"));
        InitToolbar().setToolbarTitle("站点详情").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
        // after a recreation the manager has brought back the fragments added before
        siteFragment = (SiteFragment) getSupportFragmentManager().findFragmentByTag("site");
        // A null result means the fragment has to be created and added on first use.
        terminalFragment = (TerminalFragment) getSupportFragmentManager().findFragmentByTag("terminal");
        // The site tab is shown first, before the radio listener is set, even when the terminal
        // tab was visible before a recreation.
        Show(FRAGMENT_SITE);
        InitRadioGruop(R.id.rg_tab).InitRadioGruopOnClick(new RadioGroupListener() {
            @Override
            public void RadioGroupOnClickListener(RadioGroup group, int checkedId) {
                // Only the two known radio ids switch tabs; any other checkedId does nothing.
                switch (checkedId) {
                    case R.id.rb_site:

                        Show(FRAGMENT_SITE);
                        break;
                    case R.id.rb_terminal:
                        Show(FRAGMENT_TERMINAL);
                        break;
                }
            }
        });
    }


    /**
     * Show only forwards the two known ids, so an unknown value never starts a transaction.
     */
    private void Show(int show) {
        switch (show) {
            case FRAGMENT_SITE:
                ShowFragment(FRAGMENT_SITE);
                break;
            case FRAGMENT_TERMINAL:
                ShowFragment(FRAGMENT_TERMINAL);
                break;
        }
    }

    private void ShowFragment(int frameletid) {
        // Hiding and showing happen in one transaction, so the switch is applied in one commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        /**
         * 先隐藏所有的fragment
         */
        HideFragment(transaction);
        switch (frameletid) {
            case FRAGMENT_SITE:
                // A new fragment is added with its tag so that findFragmentByTag can find it after
                // a recreation; an existing one is only shown.
                if (siteFragment == null) {
                    siteFragment = new SiteFragment();
                    siteFragment.setArguments(bundle);
                    transaction.add(R.id.tab_indicator, siteFragment, "site");
                } else {
                    transaction.show( siteFragment);
                }
                break;

            case FRAGMENT_TERMINAL:
                if (terminalFragment == null) {
                    terminalFragment = new TerminalFragment();
                    terminalFragment.setArguments(bundle);
                    transaction.add(R.id.tab_indicator,  terminalFragment, "terminal");
                } else {
                    transaction.show( terminalFragment);
                }
                break;
        }
        // commit schedules the transaction, and the fragment manager runs it later on the main
        // thread.
        transaction.commit();
    }

    //隐藏全部fragment
    private void HideFragment(FragmentTransaction transaction) {
        // A fragment that has not been created yet has nothing to hide, so each one is checked for
        // null.
        if (siteFragment != null) {
            transaction.hide(siteFragment);
        }
        if ( terminalFragment != null) {
            transaction.hide( terminalFragment);
        }
    }

}
