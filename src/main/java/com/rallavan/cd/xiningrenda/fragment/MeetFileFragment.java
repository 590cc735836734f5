/*
 * Shows meeting files in five pages, one per meeting type, under a fixed tab strip, with a label
 * that opens a year picker. onCreateView binds the views and fills meetTypeList. It then calls
 * setupViewPager, which builds one TabFragment1 per type and links the tabs to the pager, and
 * initTabLayout, which makes tab selection move the pager. A confirmed year updates the label and
 * selectyear and is sent out as a broadcast, while the pages already built are not recreated.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.meetfile.TabFragment1;
import com.rallavan.cd.xiningrenda.meetfile.adapter.MeetFilePagerAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetType;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MeetFileFragment extends Fragment {
    @InjectView(R.id.file_tabLayout)
    XTabLayout mTabLayout;
    @InjectView(R.id.fileViewpager)
    ViewPager mViewpager;
    @InjectView(R.id.choose_year)
    TextView chooseYear;

    /**
     * Labels and meet codes in display order; entry i gives both tab i and page i.
     */
    private List<MeetType> meetTypeList;

    private MeetFilePagerAdapter viewPagerAdapter;


    private TabFragment1 tabFragment1;

    /**
     * Four-digit year from getTime, or empty until a year is picked; pages read it only while
     * setupViewPager runs.
     */
    public String selectyear = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_meet_file, container, false);

        ButterKnife.inject(this, view);


        meetTypeList = new ArrayList<>();
        mTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        // Entry 0 carries an empty code and labels the all-meetings page; entries 1 to 4 carry
        // codes "1" to "4".
        MeetType meetType = new MeetType("全部会议", "");
        MeetType meetType1 = new MeetType("人代会议", "1");
        MeetType meetType2 = new MeetType("常委会议", "2");
        MeetType meetType3 = new MeetType("主任会议", "3");
        MeetType meetType4 = new MeetType("其他会议", "4");
        meetTypeList.add(meetType);
        meetTypeList.add(meetType1);
        meetTypeList.add(meetType2);
        meetTypeList.add(meetType3);
        meetTypeList.add(meetType4);


        if (mViewpager != null) {
            setupViewPager(mViewpager);

            initTabLayout();


        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Must run after meetTypeList is filled; the child fragment manager makes the pages belong to
     * this fragment rather than to its activity.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new MeetFilePagerAdapter(getChildFragmentManager(), getActivity());

        for (int i = 0; i < meetTypeList.size(); i++) {
            // The field is overwritten on each pass, so after the loop it refers only to the last
            // page.
            tabFragment1 = TabFragment1.newInstance(meetTypeList.get(i).getMeetCode(), selectyear);
            viewPagerAdapter.addFragment(tabFragment1, meetTypeList.get(i).getMeetType());


        }

        // The adapter must be set before setupWithViewPager, which reads page titles from it.
        //添加缓存页面个数
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);

    }

    //初始化TabLayout，切换标签时ViewPager选中相应的页面
    public void initTabLayout() {
        // Only onTabSelected acts; unselect and reselect are empty, so tapping the current tab
        // again does nothing.
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                LogUtil.i("info", "-------------tab.getPosition()--" + tab.getPosition());
                // Tab position equals page index because tabs and pages are built from meetTypeList in
                // the same order.
                mViewpager.setCurrentItem(tab.getPosition());


                for (int i = 0; i < meetTypeList.size(); i++) {

                }


            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }


        });
    }

    /**
     * Reached through the click listener that the view injector sets on the year label.
     */
    @OnClick(R.id.choose_year)
    public void onViewClicked() {
        showPickerView();
    }

    /**
     * Confirming formats the chosen date to its year, shows it as a toast and on the label, keeps
     * it in selectyear and broadcasts it; cancelling or tapping outside changes nothing.
     */
    private void showPickerView() {// 弹出年份选择器
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(),
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        ToastUtils.show(getTime(date));
                        chooseYear.setText(getTime(date));

                        selectyear = getTime(date);

                        Intent intent = new Intent();       //广播所选年份
                        // Receivers must listen for this exact action and read the year from the
                        // "key" extra.
                        intent.setAction("com.example.BROADCAST");
                        intent.putExtra("key", selectyear);
                        getActivity().sendBroadcast(intent);

                    }
                }).setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setCancelText("取消")// 取消按钮文字
                .setSubmitText("确定")// 确认按钮文字
                .setContentSize(20)// 滚轮文字大小
                .setTitleSize(18)// 标题文字大小
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)// 是否循环滚动

                .setTextColorCenter(Color.BLACK)// 设置选中项文字颜色
                .setTitleColor(Color.BLACK)// 标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))// 确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))// 取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) // 是否只显示中间选中项的label文字
                .build();

        pvTime.setDate(Calendar.getInstance());// 默认选中当前时间
        pvTime.show();
    }

    /**
     * Creates a new formatter on each call, using the default locale and time zone; the yyyy
     * pattern pads the year to at least four digits.
     */
    public String getTime(Date date) {//格式化为年份
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }
}
