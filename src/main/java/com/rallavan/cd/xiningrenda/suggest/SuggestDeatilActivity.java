/*
 * Shows the full detail of one suggestion fetched by its id. onCreate reads "id" from the "Bundle"
 * intent extra, hands it to SuggestDetailMode, registers itself as the callback and starts the
 * load. suggestDetailSuccess then reads body.data from the response and turns its coded fields
 * into display labels, with a placeholder for empty values. The back image finishes the activity.
 */
package com.rallavan.cd.xiningrenda.suggest;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.suggest.mode.SuggestDetailMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestDeatilActivity extends BaseActivity implements SuggestDetailMode.SuggestDeailBack {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.detail_tv_title)
    TextView detailTvTitle;
    @InjectView(R.id.detail_tv_public)
    TextView detailTvPublic;
    @InjectView(R.id.detail_tv_content)
    TextView detailTvContent;
    @InjectView(R.id.detail_tv_question1)
    TextView detailTvQuestion1;
    @InjectView(R.id.detail_tv_question2)
    TextView detailTvQuestion2;
    @InjectView(R.id.detail_tv_question3)
    TextView detailTvQuestion3;
    @InjectView(R.id.detail_tv_question4)
    TextView detailTvQuestion4;
    @InjectView(R.id.detail_tv_question5)
    TextView detailTvQuestion5;
    @InjectView(R.id.detail_tv_code)
    TextView detailTvCode;
    private String adviceid;
    private SuggestDetailMode suggestDetailMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 沉浸式布局
        StatusBarUtil.setTranslucentForImageViewInFragment(SuggestDeatilActivity.this, 0, null);
        setContentView(R.layout.activity_suggest_deatil);
        ButterKnife.inject(SuggestDeatilActivity.this);
        // The "id" key carries the adviceid that SuggestFragment1 puts in the bundle when a list
        // item is tapped.
        adviceid = getIntent().getBundleExtra("Bundle").getString("id");
        suggestDetailMode = new SuggestDetailMode(SuggestDeatilActivity.this, adviceid);
        suggestDetailMode.setSuggestDeailBack(SuggestDeatilActivity.this);
        suggestDetailMode.loadData();


    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void suggestDetailSuccess(String response) {
        try {
            JSONObject main = new JSONObject(response);
            JSONObject body = main.getJSONObject("body");
            JSONObject data = body.getJSONObject("data");

            // When StringUtils.isEmpty reports adviceno as empty, the placeholder text is shown
            // instead of a blank code.
            if (!StringUtils.isEmpty(data.getString("adviceno"))) {
                detailTvCode.setText(data.getString("adviceno"));

            } else {

                detailTvCode.setText("暂无");
            }


            detailTvTitle.setText(data.getString("title"));

            // Openrange codes 0 to 3 each map to one publicity label; any other code leaves
            // detailTvPublic unchanged.
            if (data.getString("openrange").equals("0")) {

                detailTvPublic.setText("不宜公开");
            } else if (data.getString("openrange").equals("1")) {

                detailTvPublic.setText("同意对外公开");
            } else if (data.getString("openrange").equals("2")) {

                detailTvPublic.setText("仅公开标题");
            } else if (data.getString("openrange").equals("3")) {

                detailTvPublic.setText("仅公开摘要");
            }
            if (StringUtils.isEmpty(data.getString("summaryinfo"))) {
                detailTvContent.setText("暂无");
            } else {
                detailTvContent.setText(data.getString("summaryinfo"));
            }

            // Only "1" selects the online-only reply text; every other value, "0" included,
            // selects the online-and-written text.
            if (data.getString("answerpay").equals("1")) {
                detailTvQuestion1.setText("同意仅通过“代表建议网上办理系统”答复");
            } else {
                detailTvQuestion1.setText("要求网上、书面同时答复");
            }


            // Advicescoure is a comma-separated list of codes; each of 1, 2 and 3 appends its
            // label, with a leading comma only once the buffer holds text, and other codes are
            // skipped. Example: "3,1" gives the third label, a comma, then the first label. An
            // empty string splits into one empty element that matches nothing, so the buffer stays
            // empty and the placeholder is shown below.
            String[] sourceCodes = data.getString("advicescoure").split(",");
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < sourceCodes.length; i++) {


                if (sourceCodes[i].equals("1")) {

                    if (stringBuffer.length() > 0) {


                        stringBuffer.append(",专题调研");

                    } else {
                        stringBuffer.append("专题调研");
                    }
                }

                if (sourceCodes[i].equals("2")) {


                    if (stringBuffer.length() > 0) {


                        stringBuffer.append(",视察");

                    } else {
                        stringBuffer.append("视察");
                    }
                }

                if (sourceCodes[i].equals("3")) {

                    if (stringBuffer.length() > 0) {


                        stringBuffer.append(",座谈、走访等其它调研形式");

                    } else {
                        stringBuffer.append("座谈、走访等其它调研形式");
                    }
                }

            }


            if (!StringUtils.isEmpty(stringBuffer.toString())) {
                detailTvQuestion2.setText(stringBuffer.toString());
            } else {
                detailTvQuestion2.setText("暂无");
            }


            // Only "0" shows the negative answer; any other value, including a
            // missing-but-nonblank one, shows the positive answer.
            if (data.getString("isownwork").equals("0")) {


                detailTvQuestion4.setText("否");


            } else {


                detailTvQuestion4.setText("是");
            }

            // Codes 2, 3 and 4 map to two years, three years and over three years; any other code
            // leaves detailTvQuestion3 with its layout text.
            if (data.getString("isunresolved").equals("2")) {


                detailTvQuestion3.setText("2年");
            } else if (data.getString("isunresolved").equals("3")) {


                detailTvQuestion3.setText("3年");
            } else if (data.getString("isunresolved").equals("4")) {


                detailTvQuestion3.setText("3年以上");
            }


            // contentString holds HTML markup, so it is converted with Html.fromHtml rather than
            // shown as raw tags.
            detailTvQuestion5.setText(Html.fromHtml(data.getString("contentString")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
