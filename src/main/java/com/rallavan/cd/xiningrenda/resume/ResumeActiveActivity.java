/*
 * Shows activities split into seven tabs, one per activity category, all for the year handed in by
 * the starting screen. onCreate reads that year and builds the category list. setupViewPager then
 * makes one ResumeChildFragment2 per category from its code and the year, and initTabLayout
 * configures the tabs. Tab order follows the order in which categories are added to areaList.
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
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeChildPagerAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeType;
import com.rallavan.cd.xiningrenda.resume.fragment.ResumeChildFragment2;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

//历届履职活动
public class ResumeActiveActivity extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.active_tabLayout)
    XTabLayout mTabLayout;
    @InjectView(R.id.activeViewpager)
    ViewPager mViewpager;
    private ResumeChildPagerAdapter viewPagerAdapter;
    private List<ResumeType> areaList;
    public String year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        setContentView(R.layout.activity_resume_active);

        ButterKnife.inject(this);
        // Requires the starting intent to carry a bundle extra "Bundle" that holds "selectyear".
        // Without that bundle, getBundleExtra returns null and this line throws.
        year = getIntent().getBundleExtra("Bundle").getString("selectyear");
        areaList = new ArrayList<>();
        // The first tab uses an empty code. The codes are not added in numeric order ("5" comes
        // before "4"), and the tabs follow the order of the add calls, not the codes.
        ResumeType resumeType1 = new ResumeType("全部","");
        ResumeType resumeType2 = new ResumeType("大会会议期间履职活动","0");
        ResumeType resumeType3 = new ResumeType("代表视察活动","1");
        ResumeType resumeType4 = new ResumeType("代表专题调研活动","2");
        ResumeType resumeType5 = new ResumeType("代表应邀参加会议及调查委员会","3");
        ResumeType resumeType6 = new ResumeType("代表联系选民情况","5");
        ResumeType resumeType7 = new ResumeType("其他","4");
        areaList.add(resumeType1);areaList.add(resumeType2);areaList.add(resumeType3);
        areaList.add(resumeType4);areaList.add(resumeType5);areaList.add(resumeType6);
        areaList.add(resumeType7);

        if (mViewpager != null) {
            setupViewPager(mViewpager);
            initTabLayout();
        }
    }

    /**
     * Because super is not called, neither the view hierarchy nor the fragment manager's state is
     * written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is deliberately not saved
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ResumeChildPagerAdapter(getSupportFragmentManager(), this);
        // Adds fragments in areaList order, with each type name as the page title.
        // setupWithViewPager runs after setAdapter and builds the tabs from those titles.
        for (int i = 0; i < areaList.size(); i++) {
            viewPagerAdapter.addFragment(ResumeChildFragment2.newInstance(areaList.get(i).getCode(),
                    year), areaList.get(i).getTypeName());
        }
        viewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
    }


    public void initTabLayout() {
        // Scrollable mode lets all seven tabs fit on a narrow screen. Selecting a tab moves the
        // pager to that tab's position.
        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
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
