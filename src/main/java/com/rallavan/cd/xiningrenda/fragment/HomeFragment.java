package com.rallavan.cd.xiningrenda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: one tab and ViewPager page per news channel, NewsFragment1 (with the banner)
 * first. Each page loads its list when the pager creates its view.
 */
public class HomeFragment extends Fragment {

    XTabLayout tabLayout;
    ViewPager viewpager;
    /**
     * Index equals tab position, so mTitles and this list must stay aligned.
     */
    private List<Fragment> pager;
    private String[] mTitles = new String[]{"首页", "要闻", "工作动态", "代表风采", "视频新闻", "通知公告"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home, container, false);
        tabLayout = (XTabLayout) view.findViewById(R.id.home_tabLayout);
        viewpager = (ViewPager) view.findViewById(R.id.home_viewpager);
        pager = new ArrayList<>();
        pager.add(new NewsFragment1());
        pager.add(new NewsFragment2());
        pager.add(new NewsFragment3());
        pager.add(new NewsFragment4());
        pager.add(new NewsFragment5());
        pager.add(new NewsFragment6());
        tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // The pages live in this fragment's child manager, so hiding the home tab hides them too.
        viewpager.setAdapter(new HomeAdapter(getChildFragmentManager()));
        // Builds the tabs from the page titles and keeps tabs and pages in step.
        tabLayout.setupWithViewPager(viewpager);
        return view;
    }

    /**
     * Serves the prebuilt pages from pager instead of creating new ones in getItem.
     */
    class HomeAdapter extends FragmentPagerAdapter {

        public HomeAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pager.get(position);
        }

        @Override
        public int getCount() {
            return pager.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
