/*
 * Shows meeting files in five tabs, each holding a TabFragment1 that is built with a meeting type
 * code and the current selectyear. Tapping a tab moves the pager. Choosing a year in a year-only
 * picker updates the label and selectyear, then broadcasts the year with action
 * "com.example.BROADCAST" under the extra "key". The fragments were created in onCreate with the
 * empty initial year and are not rebuilt, so the broadcast is the only way a new year leaves this
 * activity. A static instance field exposes the live activity to other code.
 */
package com.rallavan.cd.xiningrenda.meetfile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.meetfile.adapter.MeetFilePagerAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetType;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyMeetFileActivity extends AppCompatActivity {

    @InjectView(R.id.file_tabLayout)
    XTabLayout mTabLayout;
    @InjectView(R.id.fileViewpager)
    ViewPager mViewpager;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.choose_year)
    TextView chooseYear;
    /**
     * Four-digit year string from getTime. It stays empty until the user picks a year, and it is
     * the value every page is built with in onCreate.
     */
    public String selectyear="";
    /**
     * List order is tab order: entry i becomes page i and gets the title of tab i.
     */
    private List<MeetType> meetTypeList;
    private MeetFilePagerAdapter viewPagerAdapter;
    /**
     * Points at the most recently created activity; set in onCreate and cleared in its onDestroy.
     */
    public static MyMeetFileActivity instance = null;
    /**
     * Holds only the last fragment made in setupViewPager's loop.
     */
    private TabFragment1 tabFragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       StatusBarUtil.setTranslucentForImageViewInFragment(this,0,null);
        setContentView(R.layout.activity_my_meet_file);
        ButterKnife.inject(this);
        meetTypeList = new ArrayList<>();
        instance = this;
        mTabLayout.setTabMode(XTabLayout.MODE_FIXED);
        // The first tab passes an empty code, and the other four pass "1" to "4". The list must be
        // filled before setupViewPager, which builds one page per entry.
        MeetType meetType1=new MeetType("全部会议","");
        MeetType meetType2=new MeetType("人代会议","1");
        MeetType meetType3=new MeetType("常委会议","2");
        MeetType meetType4=new MeetType("主任会议","3");
        MeetType meetType5=new MeetType("其他会议","4");
        meetTypeList.add(meetType1);
        meetTypeList.add(meetType2);
        meetTypeList.add(meetType3);
        meetTypeList.add(meetType4);
        meetTypeList.add(meetType5);
        if (mViewpager != null) {
            setupViewPager(mViewpager);
            initTabLayout();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static pointer only if it still refers to this activity, so destroying an
        // older activity does not wipe out a newer one.
        if (instance == this) {
            instance = null;
        }
        ButterKnife.reset(this);
    }

    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new MeetFilePagerAdapter(getSupportFragmentManager(),this);
        for (int i=0;i<meetTypeList.size();i++){
            // Each page gets its type code and the year as it is at this moment, which is empty
            // during onCreate.
            tabFragment1 = TabFragment1.newInstance(meetTypeList.get(i).getMeetCode(),selectyear);
            viewPagerAdapter.addFragment(tabFragment1,meetTypeList.get(i).getMeetType());
        }
        //添加缓存页面个数
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(viewPagerAdapter);
        // Tab titles come from the adapter, which received them through addFragment.
        mTabLayout.setupWithViewPager(viewPager);

    }

    public void initTabLayout() {
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                LogUtil.i("info", "-------------tab.getPosition()--" + tab.getPosition());
                // Keeps the pager in step with taps on a tab.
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

    // 不保存状态，也不调用父类实现
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @OnClick({R.id.img_back, R.id.choose_year})
    public void onViewClicked(View view) {
        // Only the two ids bound through ButterKnife reach this method. Any other id matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.choose_year:
               showPickerView();
                break;
        }
    }
    private void showPickerView(){//   弹出时间选择器
        TimePickerView  pvTime;
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // getTime formats the same date on each of these three calls, and only its year is
                // used.
                ToastUtils.show(getTime(date));
                chooseYear.setText(getTime(date));
                selectyear=getTime(date);
                //发送选中年份的广播
                Intent intent = new Intent();
                intent.setAction("com.example.BROADCAST");
                intent.putExtra("key", selectyear);
                sendBroadcast(intent); //发送广播

            }
        }).setType(new boolean[]{true, false, false, false, false, false})//只显示年
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // Opens on the current date, so the wheel starts at this year.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }
    /**
     * Reduces a date to its year alone, such as a four-digit string, for the label, selectyear and
     * the broadcast.
     */
    public String getTime(Date date) {

        // The "yyyy" pattern uses the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }
}
