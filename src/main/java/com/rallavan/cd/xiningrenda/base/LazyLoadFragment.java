package com.rallavan.cd.xiningrenda.base;

import android.support.v4.app.Fragment;

/**
 * A pager page that loads its data when it first becomes visible.
 */
public abstract class LazyLoadFragment extends Fragment {

    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    protected abstract void lazyLoad();
}
