/*
 * Builds a screen with a year chooser, a score label, shortcut rows that start other activities, a
 * camera scan button, and a scrollable tab bar over a ViewPager that holds one ResumeChildFragment
 * per category in mTitles. onCreateView looks up the views, creates the seven categories and their
 * child pages, and requests the current year's score, which arrives in getResumeScoreSuccess.
 * Picking a year updates year and selectyear, reloads the score, and tells the child page of the
 * selected tab to reload. The scan button asks for camera permission with code 121. When it is
 * granted, a capture screen starts with request code 119, and the id in its JSON result opens
 * ScanResultActivity.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.resume.ActiveFilesActivity;
import com.rallavan.cd.xiningrenda.resume.CreateResumeActivity;
import com.rallavan.cd.xiningrenda.resume.ResumeActiveActivity;
import com.rallavan.cd.xiningrenda.resume.ResumeChildFragment;
import com.rallavan.cd.xiningrenda.resume.ScanResultActivity;
import com.rallavan.cd.xiningrenda.resume.SelfEvaluation8Activity;
import com.rallavan.cd.xiningrenda.resume.adapter.ResumeChildPagerAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.Evaluation2;
import com.rallavan.cd.xiningrenda.resume.bean.ResumeType;
import com.rallavan.cd.xiningrenda.resume.mode.EvaluationManagerMode;
import com.rallavan.cd.xiningrenda.resume.mode.GetResumeScoreMode;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeFragment extends Fragment implements View.OnClickListener,EvaluationManagerMode.EvaluationManagerBack,GetResumeScoreMode.getResumeScoreBack {


     /**
      * These views are looked up with findViewById in onCreateView; no ButterKnife injection fills
      * them.
      */
     TextView choose;
     ImageView imgScan;
     LinearLayout liCreateResume;
     LinearLayout liMyResume;
     LinearLayout liMyManager;
     RelativeLayout rlMoreResume;
     XTabLayout mTabLayout;
     ViewPager viewpager;
     TextView tvEvaluationScore;
    /**
     * Category label and code pairs in tab order: index i matches tab position i and
     * childFragmentList index i.
     */
    private List<ResumeType> mTitles;
    /**
     * Child pages in the same order as mTitles; the tab listener and the year picker index into it
     * by tab position.
     */
    private List<Fragment> childFragmentList;
    public List<Evaluation2> evaluationList2;
    Calendar c;
    /**
     * Year sent to GetResumeScoreMode and SelfEvaluation8Activity; it starts as the current
     * calendar year and then follows the picker.
     */
    private String year;
    private GetResumeScoreMode getResumeScoreMode;
    /**
     * Static handle that is pointed at this fragment each time onCreateView runs.
     */
    public  static ResumeFragment instance;
    private ResumeChildPagerAdapter viewPagerAdapter;//履职分类标题的适配器
    /**
     * Position of the selected tab, 0 to 6; it picks which child page the year picker tells to
     * reload.
     */
    public int type = 0;
    /**
     * Year chosen in the picker, as formatted by getTime; it is null until the first pick and is
     * passed as-is to the child pages and two of the shortcut activities.
     */
    public  String selectyear;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_resume, container, false);
        instance=this;
        mTitles=new ArrayList<>();
        evaluationList2=new ArrayList<>();
        c=Calendar.getInstance();
        year=""+c.get(Calendar.YEAR);
        choose= (TextView) view.findViewById(R.id.choose);
        imgScan= (ImageView) view.findViewById(R.id.img_scan);
        liCreateResume= (LinearLayout) view.findViewById(R.id.li_create_resume);
        liMyResume= (LinearLayout) view.findViewById(R.id.li_my_resume);
        liMyManager= (LinearLayout) view.findViewById(R.id.li_my_manager);
        rlMoreResume= (RelativeLayout) view.findViewById(R.id.rl_more_resume);
        mTabLayout= (XTabLayout) view.findViewById(R.id.resume_tabLayout);
        viewpager= (ViewPager) view.findViewById(R.id.viewpager);
        tvEvaluationScore= (TextView) view.findViewById(R.id.tv_evaluation_score);
        //添加缓存页面个数
        viewpager.setOffscreenPageLimit(5);
        choose.setOnClickListener(this);
        imgScan.setOnClickListener(this);
        liCreateResume.setOnClickListener(this);
        liMyResume.setOnClickListener(this);
        liMyManager.setOnClickListener(this);
        rlMoreResume.setOnClickListener(this);
        // Each entry pairs a tab label with a category code. The codes are not in tab order (code
        // 5 is the sixth tab and code 4 the last), so a code and a tab position cannot stand in
        // for each other.
        ResumeType resumeType1 = new ResumeType("全部","");
        ResumeType resumeType2 = new ResumeType("大会会议期间履职活动","0");
        ResumeType resumeType3 = new ResumeType("代表视察活动","1");
        ResumeType resumeType4 = new ResumeType("代表专题调研活动","2");
        ResumeType resumeType5 = new ResumeType("代表应邀参加会议及调查委员会","3");
        ResumeType resumeType6 = new ResumeType("代表联系选民情况","5");
        ResumeType resumeType7 = new ResumeType("其他","4");

        mTitles.add(resumeType1);
        mTitles.add(resumeType2);
        mTitles.add(resumeType3);
        mTitles.add(resumeType4);
        mTitles.add(resumeType5);
        mTitles.add(resumeType6);
        mTitles.add(resumeType7);

        if (viewpager != null) {
            setupViewPager(viewpager);
            initTabLayout();
        }
        // The score request is sent after the tabs are set up, for the current year held in year.
        getResumeScoreMode=new GetResumeScoreMode(getActivity(),year);
        getResumeScoreMode.setGetResumeScoreBack(this);
        getResumeScoreMode.loadData();
        return view;
    }

    /**
     * Bound to the suggest view by the generated injector; the body is empty, so a click changes
     * nothing.
     */
    @OnClick(R.id.suggest)
    public void onViewClicked() {
    }


    /**
     * 初始化tab标题页面
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        //按履职分类创建子页面
        childFragmentList=new ArrayList<>();
        // The child fragment manager is used because the pages live inside this fragment.
        viewPagerAdapter = new ResumeChildPagerAdapter(getChildFragmentManager(),getActivity());
        for (int i = 0; i < mTitles.size(); i++) {
            // Each child gets its category code and selectyear; during the first onCreateView no
            // year has been picked, so selectyear is still null.
            ResumeChildFragment resumeChildFragment = ResumeChildFragment.newInstance(mTitles.get(i).getCode(),selectyear);
            childFragmentList.add(resumeChildFragment);
            viewPagerAdapter.addFragment(resumeChildFragment, mTitles.get(i).getTypeName());
        }
        viewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
    }

    //初始化tablayout 滚动标题
    public void initTabLayout() {
        // Scrollable mode lets the seven long category titles run past the width of the tab bar.
        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {

                // The pager is moved here explicitly, so selecting a tab always switches to the
                // matching page.
                viewpager.setCurrentItem(tab.getPosition());
                // Every case stores the position in type and tells that child page to reload;
                // positions 0 to 6 match childFragmentList indices, and any other position does
                // nothing.
                switch (tab.getPosition()) {
                    case 0:
                        type = 0;
                        ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();
                        break;
                    case 1:
                        type = 1;
                        ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();
                        break;
                    case 2:
                        type = 2;
                        ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();
                        break;
                    case 3:
                        type = 3;
                        ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();
                        break;
                    case 4:
                        type = 4;
                        ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();
                        break;
                    case 5:
                        type = 5;
                        ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();
                        break;
                    case 6:
                        type = 6;
                        ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();
                        break;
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.choose:
                      showPickerView();
                break;
            case R.id.img_scan:
                // Camera permission is requested with code 121; AndPermission routes the answer to
                // getCammerYes or getCammerNo, which carry the same code.
                AndPermission.with(this)
                        .requestCode(121)
                        .permission(android.Manifest.permission.CAMERA)
                        .send();
                break;
            case R.id.li_create_resume:
                UIControler.intentActivity(getActivity(), CreateResumeActivity.class, false);
                break;
            case R.id.li_my_resume:
                Bundle bundle2 = new Bundle();
                // The activity screens get selectyear, which is null until a year is picked, while
                // the evaluation screen below gets year, which always has a value.
                bundle2.putString("selectyear",selectyear);
                UIControler.intentActivity(getActivity(), ActiveFilesActivity.class, bundle2, false);
                break;
            case R.id.li_my_manager:
                Bundle bundle3 = new Bundle();
                bundle3.putString("year",year);
                UIControler.intentActivity(getActivity(), SelfEvaluation8Activity.class, bundle3, false);
                break;

            case R.id.rl_more_resume:
                Bundle bundle = new Bundle();
                bundle.putString("selectyear",selectyear);
                UIControler.intentActivity(getActivity(), ResumeActiveActivity.class, bundle, false);
                break;


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the answer to AndPermission, which then calls the method annotated with the
        // matching code, 121.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    @PermissionYes(121)
    private void getCammerYes() {
        Intent intent=new Intent(getActivity(),CaptureActivity.class);
        // Request code 119 must match the check in onActivityResult, or the scan result is
        // ignored.
        startActivityForResult(intent,119);
    }

    @PermissionNo(121)
    private void getCammerNo() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the capture screen is handled; the result text is expected
        // to be a JSON object with an id, and if parsing fails the exception is logged and no
        // screen opens.
        if (requestCode== 119&&resultCode==Activity.RESULT_OK){
            String result=data.getExtras().getString("result");
            try {
                JSONObject object=new JSONObject(result);
                Bundle bundle = new Bundle();
                bundle.putString("id", object.getString("id"));
                UIControler.intentActivity(getActivity(), ScanResultActivity.class, bundle, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showPickerView(){
             //弹出选择年的dialog
            TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    ToastUtils.show(getTime(date));
                    year = getTime(date);
                      selectyear = getTime(date);
                    choose.setText(selectyear);
                    // The loader is created only if it is missing, so an existing one and its
                    // callback are reused.
                    if (getResumeScoreMode==null){
                      getResumeScoreMode = new GetResumeScoreMode(getActivity(), year);
                        getResumeScoreMode.setGetResumeScoreBack(ResumeFragment.this);
                    }
                    // setYear must come before loadData so the new request uses the picked year;
                    // after that, only the child page at index type is told to reload and the
                    // other pages are left as they are.
                    getResumeScoreMode.setYear(year);
                    getResumeScoreMode.loadData();
                    ((ResumeChildFragment) childFragmentList.get(type)).udDateAgin();

                }


            }).setType(new boolean[]{true, false, false, false, false, false})// 只显示年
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
                    .setLabel("年", "月", "日", "时", "分", "秒")//各列的单位文字
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();
        /*dialog模式下，需要手动调用show()
          设置当前时间为默认选中项
        */
            Calendar c=Calendar.getInstance();
            // The dialog opens on the current date, and since only the year column is shown, this
            // preselects the current year.
            pvTime.setDate(c);
            pvTime.show();
            // The dismiss listener has an empty body, so closing the dialog without confirming
            // leaves year, selectyear and the score unchanged.
            pvTime.setOnDismissListener(onDisMissListener);

    }

    OnDismissListener onDisMissListener = new OnDismissListener() {

        @Override
        public void onDismiss(Object o) {


        }
    };
    public String getTime(Date date) {//格式化为年份
        // The pattern keeps only the year, so two dates in the same year give equal strings.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    @Override
    public void evaluationManagerSuccess(String response) {

    }

    @Override
    public void getResumeScoreSuccess(String response) {
        try {


            JSONObject object=new JSONObject(response);
            JSONObject body=object.getJSONObject("body");
            JSONObject data=body.getJSONObject("data");
            // Shows body.data.total followed by "分". A missing key is caught and the label is
            // emptied, so no other year's score stays shown.
            tvEvaluationScore.setText(data.getString("total")+"分");

        } catch (Exception e) {
            e.printStackTrace();
            tvEvaluationScore.setText("");
        }

    }
}
