// Stand-in for Fragmentation's SupportFragment (not served): only the members this app calls.
// onLazyInitView runs once, the first time the fragment is resumed while shown.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (FragmentActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyInit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed()) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!lazyInitDone && !isHidden()) {
            lazyInitDone = true;
            onLazyInitView(null);
        }
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment != hideFragment) {
            getChildFragmentManager().beginTransaction()
                    .show((Fragment) showFragment).hide((Fragment) hideFragment).commit();
        }
    }
}
