/*
 * Fills the user's profile page with avatar, name, duty, login score, unread message badge and
 * cache size, and opens other screens from its entries. onCreateView binds the views and starts
 * the profile and score loads, whose answers come back through the interface methods this class
 * implements. onResume refetches the message count while reloadMessageCount is true and reloads
 * the avatar from the "photoaddress" value in the "user_login_file" preferences. personSetSuccess
 * writes that value back after each profile answer, and imgUrl lets onResume skip a picture that
 * answer already loaded. The exit entry logs out only after the user confirms in a dialog.
 */
package com.rallavan.cd.xiningrenda.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.cd.xiningrenda.MainActivity;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.httputils.RequestUtil;
import com.rallavan.cd.xiningrenda.httputils.SharedPfUtils;
import com.rallavan.cd.xiningrenda.meetfile.JiFenDetailActivity;
import com.rallavan.cd.xiningrenda.meetfile.JiFenRulesActivity;
import com.rallavan.cd.xiningrenda.meetfile.MyMeetFileActivity;
import com.rallavan.cd.xiningrenda.message.MessageActivity;
import com.rallavan.cd.xiningrenda.my.AboutUsActivity;
import com.rallavan.cd.xiningrenda.my.E_BookActivity;
import com.rallavan.cd.xiningrenda.my.ExchangePsdActivity;
import com.rallavan.cd.xiningrenda.my.MyCollectActivity;
import com.rallavan.cd.xiningrenda.my.MySetActivity;
import com.rallavan.cd.xiningrenda.my.mode.GetLoginScoreMode;
import com.rallavan.cd.xiningrenda.my.mode.PersonSetMode;
import com.rallavan.cd.xiningrenda.news.LoginActivity;
import com.rallavan.cd.xiningrenda.news.mode.MessageCountMode;
import com.rallavan.cd.xiningrenda.utils.AlertDialogUtil;
import com.rallavan.cd.xiningrenda.utils.DataCleanManger;
import com.rallavan.cd.xiningrenda.utils.GlideImgManager;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.BadgeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment implements PersonSetMode.PersonSetBack, GetLoginScoreMode.GetLoginScoreBack, MessageCountMode.MessageCountBack {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.my_avatter)
    ImageView myAvatter;
    @InjectView(R.id.rl_my_set)
    RelativeLayout rlMySet;
    @InjectView(R.id.collect)
    TextView collect;
    @InjectView(R.id.change_psd)
    TextView changePsd;
    @InjectView(R.id.suggest_back)
    TextView suggestBack;
    @InjectView(R.id.bout_us)
    TextView boutUs;
    @InjectView(R.id.clear_cache)
    TextView clearCache;
    @InjectView(R.id.my_file)
    TextView myFile;


    @InjectView(R.id.e_book)
    TextView eBook;
    @InjectView(R.id.personName)
    TextView personName;
    @InjectView(R.id.personAddress)
    TextView personAddress;
    @InjectView(R.id.img_tag)
    ImageView imgTag;
    @InjectView(R.id.tv_cache)
    TextView tvCache;
    @InjectView(R.id.btn_exit)
    Button btnExit;

    @InjectView(R.id.tv_loginScore)
    TextView tvLoginScore;
    @InjectView(R.id.rl_jifen_detail)
    RelativeLayout rlJFenDetail;
    @InjectView(R.id.rl_jifen_result)
    RelativeLayout rlJifenResult;

    private PersonSetMode personSetMode;

    private MessageCountMode messageCountMode;

    private GetLoginScoreMode getLoginScoreMode;

    /**
     * Attached to imgTag in onCreateView; messageCountSuccess sets its number and hides it when
     * the count is zero or below.
     */
    private BadgeView badgeView;

    /**
     * Avatar path from the last profile answer, or null before one arrives; onResume compares the
     * stored path against it.
     */
    private String imgUrl;

    /**
     * Starts true so the first onResume loads the count. Six entries (settings, e-book,
     * collection, password, about, clear cache) set it false so returning from them skips the
     * request, while the message entry sets it true so the count refreshes after messages are
     * read.
     */
    private boolean reloadMessageCount = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my, container, false);
        ButterKnife.inject(this, view);

        // The callback is registered before loadData so that the answer has a receiver.
        personSetMode = new PersonSetMode(getActivity());
        personSetMode.setPersonSetBack(this);
        personSetMode.loadData();

        // Any failure while sizing the cache leaves tvCache showing its layout text.
        try {
            tvCache.setText(DataCleanManger.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        badgeView = new BadgeView(getActivity());
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        badgeView.setTargetView(imgTag);

        getLoginScoreMode = new GetLoginScoreMode(getActivity());
        getLoginScoreMode.setGetLoginScoreBack(this);
        getLoginScoreMode.loadData();


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


        // onResume also runs on first display after onCreateView, so the count loads then because
        // the flag starts true.
        if (reloadMessageCount) {
            messageCountMode = new MessageCountMode(getActivity());
            messageCountMode.setMessageCountBack(this);
            messageCountMode.loadData();
        }


        // The avatar reloads only when the stored path is non-empty and differs from imgUrl; for
        // example, a stored "b.jpg" with imgUrl "a.jpg" reloads, while equal values skip the
        // request. imgUrl is not updated here.
        if (!StringUtils.isEmpty(SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "photoaddress"))) {
            if (!SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "photoaddress").equals(imgUrl)) {
                String url = SharedPfUtils.getDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE, "photoaddress");
                GlideImgManager.glideLoader(RequestUtil.getImgUrl(url), myAvatter, 0);

            }
        }


    }

    /**
     * Dispatches on the clicked view's id; the entries that open screens set reloadMessageCount
     * first, so the next onResume knows whether to refetch the count.
     */
    @OnClick({R.id.img_back, R.id.rl_my_set, R.id.e_book, R.id.collect, R.id.change_psd, R.id.suggest_back, R.id.bout_us, R.id.clear_cache, R.id.btn_exit, R.id.rl_jifen_detail, R.id.rl_jifen_result, R.id.my_file})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_set:
                reloadMessageCount = false;
                UIControler.intentActivity(getActivity(), MySetActivity.class, false);
                break;
            case R.id.e_book:
                reloadMessageCount = false;
                UIControler.intentActivity(getActivity(), E_BookActivity.class, false);
                break;

            case R.id.collect:
                reloadMessageCount = false;
                UIControler.intentActivity(getActivity(), MyCollectActivity.class, false);
                break;

            case R.id.change_psd:
                reloadMessageCount = false;
                UIControler.intentActivity(getActivity(), ExchangePsdActivity.class, false);
                break;

            case R.id.suggest_back:
                reloadMessageCount = true;
                UIControler.intentActivity(getActivity(), MessageActivity.class, false);
                break;

            case R.id.bout_us:
                reloadMessageCount = false;
                UIControler.intentActivity(getActivity(), AboutUsActivity.class, false);
                break;

            case R.id.clear_cache:
                reloadMessageCount = false;
                // The label is set to "0K" directly instead of measuring the cache again.
                DataCleanManger.clearAllCache(getActivity());
                tvCache.setText("0K");
                break;

            case R.id.btn_exit:
                showTip();
                break;

            // The score and file entries leave reloadMessageCount unchanged, so returning from
            // them refetches the count only if it was already true.
            case R.id.rl_jifen_detail:
                UIControler.intentActivity(getActivity(), JiFenDetailActivity.class, false);
                break;

            case R.id.rl_jifen_result:
                UIControler.intentActivity(getActivity(), JiFenRulesActivity.class, false);
                break;

            case R.id.my_file:
                UIControler.intentActivity(getActivity(), MyMeetFileActivity.class, false);
                break;


        }
    }

    //退出提示弹窗
    public void showTip() {
        // Cancel only closes the dialog. Confirm calls removeDatas on the login preference file,
        // starts LoginActivity, then finishes the main activity through its static instance.
        AlertDialogUtil.Builder builder = new AlertDialogUtil.Builder(
                getActivity());
        builder.setMessage("确定退出该帐号？");
        builder.setTitle("提示");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SharedPfUtils.removeDatas(getActivity(), "user_login_file", Context.MODE_PRIVATE);
                UIControler.intentActivity(getActivity(), LoginActivity.class, false);
                MainActivity.instance.finish();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void personSetSuccess(String response) {
        try {
            // Expects body.data; getString throws when photoaddress, delname or duty is missing,
            // which skips every later step, including saving the path.
            JSONObject data = new JSONObject(response).getJSONObject("body").getJSONObject("data");
            GlideImgManager.glideLoader(RequestUtil.getImgUrl(data.getString("photoaddress")), myAvatter, 0);
            // Kept so that onResume can tell whether the stored path has changed since this
            // answer.
            imgUrl = data.getString("photoaddress");


            // GONE rather than INVISIBLE lets the layout close the gap when a value is empty.
            if (!StringUtils.isEmpty(data.getString("delname"))) {
                personName.setVisibility(View.VISIBLE);
                personName.setText(data.getString("delname"));
            } else {
                personName.setVisibility(View.GONE);
            }


            if (!StringUtils.isEmpty(data.getString("duty"))) {
                personAddress.setVisibility(View.VISIBLE);
                personAddress.setText(data.getString("duty"));
            } else {
                personAddress.setVisibility(View.GONE);
            }


            // Only the avatar path is written, under the same key that onResume reads.
            Map<String, String> map = new HashMap<>();
            map.put("photoaddress", imgUrl);
            SharedPfUtils.saveDatasInSP(getActivity(), "user_login_file", Context.MODE_PRIVATE, map);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void messageCountSuccess(String response) {

        LogUtil.i("info", "--------------消息数量-----" + response);

        try {
            // The count arrives as a string and is parsed: "3" shows a badge of 3, while "0" or a
            // negative value hides it. A non-number throws and leaves the badge as it was.
            String total = new JSONObject(response).getJSONObject("body").getString("data");
            badgeView.setBadgeCount(Integer.parseInt(total));
            if (Integer.parseInt(total) <= 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void getLoginScoreSuccess(String response) {

        try {
            JSONObject body= new JSONObject(response).getJSONObject("body");
            // Shows the raw data value followed by a space and the points unit; a missing field
            // leaves the old text in place.
            tvLoginScore.setText(body.getString("data")+" 分");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Answers that come later are dropped: from here on, the bound view fields are null.
        personSetMode.setPersonSetBack(null);
        getLoginScoreMode.setGetLoginScoreBack(null);
        ButterKnife.reset(this);
    }
}
