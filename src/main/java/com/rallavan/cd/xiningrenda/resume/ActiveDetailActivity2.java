/*
 * Shows the details of one record using the activity_active_detail2 layout. onCreate reads an id
 * from the Bundle extra named Bundle, creates an ArchiveDetailMode for that id with third argument
 * "5", registers itself as the callback and starts the load. archiveDetailSuccess takes the first
 * element of body.data and writes type, title, start time, address, context and remark into six
 * text views. It shows a dash placeholder for each empty value. Tapping the back image closes the
 * screen.
 */
package com.rallavan.cd.xiningrenda.resume;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.resume.mode.ArchiveDetailMode;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveDetailActivity2 extends BaseActivity implements ArchiveDetailMode.ArchiveDeailBack {

    private ArchiveDetailMode archiveDetailMode;
    private String id;

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tvActiveType)
    TextView tvActiveType;
    @InjectView(R.id.tvActiveName)
    TextView tvActiveName;
    @InjectView(R.id.tvActiveBeginTime)
    TextView tvActiveBeginTime;
    @InjectView(R.id.tvActiveWay)
    TextView tvActiveWay;
    @InjectView(R.id.tvActiveContent)
    TextView tvActiveContent;
    @InjectView(R.id.tvActiveContent2)
    TextView tvActiveContent2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Binding must follow setContentView, because inject looks the views up in the inflated
        // layout, and must come before loadData, because the callback writes into these fields.
        setContentView(R.layout.activity_active_detail2);
        ButterKnife.inject(this);
        // The starting intent must carry a Bundle under the key Bundle, with the record id stored
        // under id.
        Bundle bundle = getIntent().getBundleExtra("Bundle");
        id = bundle.getString("id");
        // Same loader as ActiveDetailActivity, but with "5" passed as the third argument.
        archiveDetailMode = new ArchiveDetailMode(this, id, "5");
        // The callback is registered before loadData is called, so it is already in place when
        // loading starts.
        archiveDetailMode.setArchiveDeailBack(this);
        archiveDetailMode.loadData();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void archiveDetailSuccess(String response) {
        try {
            // Expects a reply shaped like {"body":{"data":[{...}]}} and reads only the first
            // record. If data is empty, getJSONObject(0) throws and no view changes.
            JSONObject body = new JSONObject(response).getJSONObject("body");
            JSONArray data = body.getJSONArray("data");
            JSONObject record = data.getJSONObject(0);

            // Each value is read twice, once for the test and once for display. For example, a
            // record with type "" and title "Budget review" shows "--  --" for the type and Budget
            // review for the name. getString throws when a key is absent, which stops the
            // remaining assignments while views already filled keep their new text.
            if (StringUtils.isEmpty(record.getString("type"))) {
                tvActiveType.setText("--  --");
            } else {
                tvActiveType.setText(record.getString("type"));
            }
            if (StringUtils.isEmpty(record.getString("title"))) {
                tvActiveName.setText("--  --");
            } else {
                tvActiveName.setText(record.getString("title"));
            }
            if (StringUtils.isEmpty(record.getString("starttime"))) {
                tvActiveBeginTime.setText("--  --");
            } else {
                tvActiveBeginTime.setText(record.getString("starttime"));
            }
            // The address value is shown in tvActiveWay; this screen has no end-time view.
            if (StringUtils.isEmpty(record.getString("address"))) {
                tvActiveWay.setText("--  --");
            } else {
                tvActiveWay.setText(record.getString("address"));
            }
            if (StringUtils.isEmpty(record.getString("context"))) {
                tvActiveContent.setText("--  --");
            } else {
                tvActiveContent.setText(record.getString("context"));
            }
            // remark fills the second content view, after context has filled the first.
            if (StringUtils.isEmpty(record.getString("remark"))) {
                tvActiveContent2.setText("--  --");
            } else {
                tvActiveContent2.setText(record.getString("remark"));
            }
        } catch (JSONException e) {
            // A parse failure is only printed; views not yet reached keep the text from the
            // layout.
            e.printStackTrace();
        }
    }
}
