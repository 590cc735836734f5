package com.rallavan.cd.xiningrenda.resume.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * Pages of the archive lists, one per category, with the category names as the tab titles.
 */
public class ResumeActiviePagerAdapter extends ResumeChildPagerAdapter {

    public ResumeActiviePagerAdapter(FragmentManager fm, Context context) {
        super(fm, context);
    }
}
