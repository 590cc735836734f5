/*
 * Shows one year's activity records, split into tabs by activity type. onCreate reads the selected
 * year from the launching intent and builds a fixed list of seven ResumeType entries. It then
 * gives each entry an ActiveChildFragment page, keyed by that entry's code and the year. The pager
 * adapter holds the pages, the XTabLayout takes its titles from the pager, and selecting a tab
 * moves the pager. year and areaList must be filled before setupViewPager runs, because each
 * fragment is created from them.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeActiviePagerAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeType;
import com.rallavan.cd.xiningrenda.resume.fragment.ActiveChildFragment;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ActiveFilesActivity extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.active_tabLayout)
    XTabLayout mTabLayout;
    @InjectView(R.id.activeViewpager)
    ViewPager mViewpager;

    private ResumeActiviePagerAdapter viewPagerAdapter;

    private List<ResumeType> areaList;

    public String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_active_files);
        ButterKnife.inject(this);

        // The intent must carry a Bundle extra named "Bundle". If it is missing, getBundleExtra
        // returns null and this line throws.
        year = getIntent().getBundleExtra("Bundle").getString("selectyear");
        areaList = new ArrayList<>();
        // The first tab passes an empty code to its fragment. The remaining codes do not follow
        // tab order: the sixth tab carries "5" and the seventh carries "4".
        ResumeType type0 = new ResumeType("全部", "");

        ResumeType type1 = new ResumeType("大会会议期间履职活动", "0");
        ResumeType type2 = new ResumeType("代表视察活动", "1");
        ResumeType type3 = new ResumeType("代表专题调研活动", "2");
        ResumeType type4 = new ResumeType("应邀参加会议及调查委员会", "3");
        ResumeType type5 = new ResumeType("代表联系选民情况", "5");
        ResumeType type6 = new ResumeType("其他", "4");

        areaList.add(type0);
        areaList.add(type1);
        areaList.add(type2);
        areaList.add(type3);
        areaList.add(type4);
        areaList.add(type5);
        areaList.add(type6);

        // setupViewPager fills the adapter and links the tabs to the pager, so it must run before
        // initTabLayout replaces the tab-selected listener.
        if (mViewpager != null) {
            setupViewPager(mViewpager);
            initTabLayout();
        }

    }

    /**
     * Because super is not called, nothing at all is written to outState. After recreation,
     * onCreate builds every page again from the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //覆写此方法不做任何保存
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ResumeActiviePagerAdapter(getSupportFragmentManager(), this);
        for (int i = 0; i < areaList.size(); i++) {

            // Page i and its tab title both come from areaList entry i, so a tab's position always
            // equals its page's index.
            viewPagerAdapter.addFragment(ActiveChildFragment.newInstance(areaList.get(i).getCode(), year), areaList.get(i).getTypeName());
        }
        viewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);

    }

    public void initTabLayout() {
        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                // Moving the pager by position works only because tabs and pages were added in the
                // same areaList order.
                mViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }
}
