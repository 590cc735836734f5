// Stand-in for com.androidkun.xtablayout's XTabLayout, which no registry here serves: the served
// design TabLayout does the work (tabs built from the ViewPager's page titles by setupWithViewPager and
// kept in step with it). XTabLayout.Tab, XTabLayout.OnTabSelectedListener, MODE_SCROLLABLE and
// MODE_FIXED are the inherited TabLayout members, so callers' code reads the same.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
