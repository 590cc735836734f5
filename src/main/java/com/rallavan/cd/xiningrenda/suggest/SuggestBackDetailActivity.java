/*
 * Shows one reply to a suggestion and lets the user move on to view or give feedback on it.
 * onCreate reads doid and status from the "Bundle" intent extra, sets the header text from status,
 * then starts SuggestBackDetailMode, which answers through suggestBackDetailSuccess. That callback
 * fills the text views and caches six values; onViewClicked later copies those cached values into
 * the bundle for BackDetailActivity or BackActivity. A tap before the response arrives therefore
 * passes null for every cached value, except doid, which still holds the value from the intent.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.suggest.mode.SuggestBackDetailMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.UIControler;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestBackDetailActivity extends BaseActivity implements SuggestBackDetailMode.SuggestBackDeailBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.my_back)
    TextView myBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_last_item)
    TextView tvLastItem;
    @InjectView(R.id.tv_danwei)
    TextView tvDanwei;
    @InjectView(R.id.tv_reply_time)
    TextView tvReplyTime;
    @InjectView(R.id.tv_apply_content)
    TextView tvApplyContent;
    /**
     * Starts as the intent's doid and is replaced by the server's doid once the detail arrives.
     */
    private String doid;
    /**
     * Status "8" picks both the header label and BackDetailActivity as the target; any other value
     * picks BackActivity.
     */
    private String status;
    private SuggestBackDetailMode suggestBackDetailMode;
    private String adviceid;
    private String unitrole;
    private String unitName;
    private String applyTime;
    private String applyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(SuggestBackDetailActivity.this, 0, null);
        setContentView(R.layout.activity_suggest_back_detail);
        ButterKnife.inject(SuggestBackDetailActivity.this);

        // The "Bundle" extra and its "status" key must be present, since status is dereferenced
        // right after with equals.
        doid = getIntent().getBundleExtra("Bundle").getString("doid");
        status = getIntent().getBundleExtra("Bundle").getString("status");

        if (status.equals("8")) {
            myBack.setText("反馈详情");
        } else {
            myBack.setText("我要反馈");
        }
        suggestBackDetailMode = new SuggestBackDetailMode(SuggestBackDetailActivity.this, doid);
        // The callback is registered before loadData, so the response has a receiver when it is
        // delivered.
        suggestBackDetailMode.setSuggestBackDeailBack(SuggestBackDetailActivity.this);
        suggestBackDetailMode.loadData();

    }


    @OnClick({R.id.img_back, R.id.my_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.my_back:


                // The "8" branch sends four values; the other branch also sends adviceid and
                // unitrole.
                if (status.equals("8")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("doid", doid);
                    bundle.putString("unitName", unitName);
                    bundle.putString("applyTime", applyTime);
                    bundle.putString("applyContent", applyContent);
                    UIControler.intentActivity(SuggestBackDetailActivity.this, BackDetailActivity.class, bundle, false);
                } else {
                    Bundle bundle = new Bundle();

                    bundle.putString("adviceid", adviceid);
                    bundle.putString("doid", doid);
                    bundle.putString("unitrole", unitrole);
                    bundle.putString("unitName", unitName);
                    bundle.putString("applyTime", applyTime);
                    bundle.putString("applyContent", applyContent);
                    UIControler.intentActivity(SuggestBackDetailActivity.this, BackActivity.class, bundle, false);
                }
                break;
        }
    }


    @Override
    public void suggestBackDetailSuccess(String response) {

        try {
            JSONObject main = new JSONObject(response);
            JSONObject body = main.getJSONObject("body");
            JSONObject data = body.getJSONObject("data");
            tvTitle.setText(data.getString("answertitle"));
            tvDanwei.setText(data.getString("unitname"));
            tvReplyTime.setText(data.getString("backdate"));


            tvApplyContent.setText(data.getString("backcontent"));
            // Unitrole codes 1, 2 and 3 each map to a role label; any other code leaves tvLastItem
            // with its layout text.
            if (data.getString("unitrole").equals("1")) {
                tvLastItem.setText("主办");
            } else if (data.getString("unitrole").equals("2")) {
                tvLastItem.setText("协办");
            } else if (data.getString("unitrole").equals("3")) {
                tvLastItem.setText("分办");
            }


            // The values are cached only after every view is filled, so a JSONException on any
            // earlier key skips the caching and keeps the previous values.
            adviceid = data.getString("adviceid");
            doid = data.getString("doid");
            unitrole = data.getString("unitrole");
            unitName = data.getString("unitname");
            applyTime = data.getString("backdate");
            applyContent = data.getString("backcontent");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
