/*
 * Shows four tabs of suggestion lists that can be filtered by year, with a button that opens the
 * screen for making a new suggestion. onCreateView injects the views, builds four list pages in a
 * fixed order and connects them to the tab layout through SuggestAdapter, which serves them from
 * the child fragment manager. Selecting a tab records its index in type and reloads that page from
 * page 1 with the current selectyear. Choosing a year in the picker stores it in selectyear and
 * reloads the page for the current type in the same way. Both paths use the fragment1/3/5/4
 * fields, and instantiateItem repoints these at the pages the manager actually shows.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.rallavan.cd.xiningrenda.suggest.MakeSuggestActivity;
import com.rallavan.cd.xiningrenda.suggest.SuggestFragment1;
import com.rallavan.cd.xiningrenda.suggest.SuggestFragment3;
import com.rallavan.cd.xiningrenda.suggest.SuggestFragment4;
import com.rallavan.cd.xiningrenda.suggest.SuggestFragment5;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SuggestFragment extends Fragment {
    @InjectView(R.id.suggest_tabLayout)
    XTabLayout tabLayout;
    @InjectView(R.id.suggest_viewpager)
    ViewPager viewpager;
    @InjectView(R.id.choose_year)
    TextView chooseYear;
    @InjectView(R.id.suggest)
    TextView suggest;
    /**
     * List order fixes the tab positions: indexes 0 to 3 hold fragment1, fragment3, fragment5 and
     * fragment4. This order must match mTitles and the switch cases in onTabSelected,
     * showPickerView and instantiateItem.
     */
    private List<Fragment> pager;
    private FragmentManager manager;
    SuggestFragment1 fragment1;
    SuggestFragment3 fragment3;
    SuggestFragment5 fragment5;
    SuggestFragment4 fragment4;
    /**
     * Indexed by the same position as pager and read by getPageTitle, so a page without a matching
     * title would throw ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles=new String[]{"待审核","办理中","已答复","已办结"};
    /**
     * Overwritten on every onCreateView, so it refers to the fragment whose view was created last.
     * It is not cleared in onDestroyView.
     */
    public static SuggestFragment instance;
    public int type = 0;//0待审核，1办理中 ，2 已答复，3已办结
    /**
     * The string from getTime, passed to a page's list mode before each reload. It is kept across
     * tab switches, so a picked year also applies to whichever tab is opened next.
     */
    public String selectyear="";
    /**
     * Set to 3 on every tab selection and to 1 just before MakeSuggestActivity is started.
     */
    public int isSuggest=3;//3浏览 ，1提交
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_suggest,container,false);
        ButterKnife.inject(this, view);
        instance=this;
        pager=new ArrayList<>();
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("待审核"));
        tabLayout.addTab(tabLayout.newTab().setText("办理中"));
        tabLayout.addTab(tabLayout.newTab().setText("已答复"));
        tabLayout.addTab(tabLayout.newTab().setText("已办结"));
        // New page instances are made each time the view is created. If the manager already holds
        // pages from before, those are shown instead, and instantiateItem swaps these fields to
        // them.
        fragment1=new SuggestFragment1();
        fragment3=new SuggestFragment3();
        fragment5=new SuggestFragment5();
        fragment4=new SuggestFragment4();
        pager.add(fragment1);
        pager.add(fragment3);
        pager.add(fragment5);
        pager.add(fragment4);
        // Pages are added to this fragment's child manager, so they lose and regain their views with
        // this fragment's view.
        manager = getChildFragmentManager();
        viewpager.setAdapter(new SuggestAdapter(manager));
        tabLayout.setupWithViewPager(viewpager);
        // Positions map as 0 to fragment1, 1 to fragment3, 2 to fragment5 and 3 to fragment4. For
        // example, choosing the third tab sets type 2 and reloads fragment5.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                switch (tab.getPosition()){
                    case 0:
                        isSuggest=3;
                        type=0;
                        viewpager.setCurrentItem(0);
                        // Resets the page number in both the page and its list mode to 1 and
                        // loadWay to 0 before loadData, so the list restarts at its first page
                        // with the current year. Any exception in these steps is printed, and the
                        // tab stays switched because setCurrentItem has already run.
                        try {
                            fragment1.mySuggestListMode.setSelectyear(selectyear);
                            fragment1.mPagerNumber = 1;
                            fragment1. loadWay = 0;
                            fragment1.mySuggestListMode.setPagerNumber(1);
                            fragment1.mySuggestListMode.loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 1:
                        type=1;
                        isSuggest=3;
                        viewpager.setCurrentItem(1);
                        try {
                            fragment3.mySuggestListMode.setSelectyear(selectyear);//办理中
                            fragment3.mPagerNumber = 1;
                            fragment3. loadWay = 0;
                            fragment3.mySuggestListMode.setPagerNumber(1);
                            fragment3.mySuggestListMode.loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        type=2;
                        isSuggest=3;
                        viewpager.setCurrentItem(2);
                        try {
                            fragment5.mySuggestListMode.setSelectyear(selectyear);//答复
                            fragment5.mPagerNumber = 1;
                            fragment5. loadWay = 0;
                            fragment5.mySuggestListMode.setPagerNumber(1);
                            fragment5.mySuggestListMode.loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 3:
                        type=3;
                        isSuggest=3;
                        viewpager.setCurrentItem(3);
                        try {
                            fragment4.mySuggestListMode.setSelectyear(selectyear);//办结
                            fragment4.mPagerNumber = 1;
                            fragment4. loadWay = 0;
                            fragment4.mySuggestListMode.setPagerNumber(1);
                            fragment4.mySuggestListMode.loadData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }

            // Leaving or re-tapping a tab does nothing, so tapping the current tab again does not
            // reload it.
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs SuggestFragment$$ViewInjector.reset, which nulls the four view fields until
        // onCreateView injects them again.
        ButterKnife.reset(this);
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions the manager does not already hold. It
     * keeps built pages in the manager, detaching rather than removing those that leave the
     * screen.
     */
    class SuggestAdapter extends FragmentPagerAdapter {

        public SuggestAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pager.get(position);
        }

        /**
         * When this view is made again the manager hands back the page it kept, not the one from
         * pager, so the fields are pointed at the page actually shown.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object page = super.instantiateItem(container, position);
            // The casts rely on the order in pager; a page of another type at one of these
            // positions would throw ClassCastException.
            switch (position) {
                case 0:
                    fragment1 = (SuggestFragment1) page;
                    break;
                case 1:
                    fragment3 = (SuggestFragment3) page;
                    break;
                case 2:
                    fragment5 = (SuggestFragment5) page;
                    break;
                case 3:
                    fragment4 = (SuggestFragment4) page;
                    break;
            }
            return page;
        }

        @Override
        public int getCount() {
            // Four with the pages added in onCreateView.
            return pager.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles[position];
        }
    }
    /**
     * The injector's listeners also route both views here, and the switch tells them apart by id.
     */
    @OnClick({R.id.choose_year, R.id.suggest})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_year:
                showPickerView();
                break;
            case R.id.suggest:
                // Recorded before MakeSuggestActivity is started through UIControler, while tab
                // selection sets it back to 3.
                isSuggest=1;
                UIControler.intentActivity(getActivity(), MakeSuggestActivity.class,false);
                break;
        }
    }
    private void showPickerView() {// 弹出选择器
        // The callback shows the formatted year as a toast, sets it as the chooseYear label and
        // stores it in selectyear. It then reloads only the page that matches type.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                ToastUtils.show(getTime(date));
                chooseYear.setText(getTime(date));
                selectyear=getTime(date);
                LogUtil.i("info","-------------type=="+type);
                // Uses the same sequence as onTabSelected: page number 1 in both places, loadWay
                // 0, then loadData with the newly chosen year.
                if (type==0){
                    fragment1.mySuggestListMode.setSelectyear(selectyear);
                    fragment1.mPagerNumber = 1;
                    fragment1. loadWay = 0;
                    fragment1.mySuggestListMode.setPagerNumber(1);
                    fragment1.mySuggestListMode.loadData();
                }else if (type==1){
                    fragment3.mySuggestListMode.setSelectyear(selectyear);//办理中
                    fragment3.mPagerNumber = 1;
                    fragment3. loadWay = 0;
                    fragment3.mySuggestListMode.setPagerNumber(1);
                    fragment3.mySuggestListMode.loadData();
                }else if (type==2){
                    fragment5.mySuggestListMode.setSelectyear(selectyear);//答复
                    fragment5.mPagerNumber = 1;
                    fragment5. loadWay = 0;
                    fragment5.mySuggestListMode.setPagerNumber(1);
                    fragment5.mySuggestListMode.loadData();
                }else if(type==3){
                    fragment4.mySuggestListMode.setSelectyear(selectyear);//办结
                    fragment4.mPagerNumber = 1;
                    fragment4. loadWay = 0;
                    fragment4.mySuggestListMode.setPagerNumber(1);
                    fragment4.mySuggestListMode.loadData();
                }
            }
        }).setType(new boolean[]{true, false, false, false, false, false})// 只显示年
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(18)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)// 设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.rgb(19, 19, 57))//确定按钮文字颜色
                .setCancelColor(Color.rgb(19, 19, 57))//取消按钮文字颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // The picker opens on the current time. With only the year column shown, the chosen Date
        // carries the picked year, and getTime keeps just that part.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);//弹出时选中当前时间
        pvTime.show();
    }

    /**
     * The "yyyy" pattern pads to at least four digits, so year 5 would give "0005". A new
     * formatter is built on every call, so no instance is shared.
     */
    public String getTime(Date date) {//按年份格式化
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Writes nothing to outState, so type, selectyear and isSuggest are not carried into a
     * recreated fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
