/*
 * Shows the user's messages in a list. onCreate binds an empty list to a MessageAdapter and then
 * starts MessageListMode, which posts the saved token to findnewslist.json behind a loading
 * dialog. messageListSuccess parses body.data of the reply into Message objects, appends them to
 * that same list and refreshes the adapter.
 */
package com.rallavan.cd.xiningrenda.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.BaseActivity;
import com.rallavan.cd.xiningrenda.message.adapter.MessageAdapter;
import com.rallavan.cd.xiningrenda.message.bean.Message;
import com.rallavan.cd.xiningrenda.message.mode.MessageListMode;
import com.rallavan.cd.xiningrenda.utils.LogUtil;
import com.rallavan.cd.xiningrenda.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息: lists the user's messages. Loading them marks them read on the server, so the unread
 * badge on the My tab falls when the user comes back.
 */
public class MessageActivity extends BaseActivity implements MessageListMode.MessageListBack {

    private ListView mListview;
    private MessageListMode messageListMode;
    private MessageAdapter mAdapter;
    private List<Message> messageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        setContentView(R.layout.activity_message);
        ImageView imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mListview = (ListView) findViewById(R.id.message_listview);

        // The adapter holds this very list, so adding to it later is what fills the screen.
        messageList = new ArrayList<>();
        mAdapter = new MessageAdapter(this, messageList);
        mListview.setAdapter(mAdapter);
        messageListMode = new MessageListMode(this);
        // The callback is set before loadData because MessageListMode drops any reply that arrives
        // with no callback set.
        messageListMode.setMessageListBack(this);
        messageListMode.loadData();
    }

    @Override
    public void messageListSuccess(String response) {
        LogUtil.i("info", "--------------我的消息---" + response);
        try {
            JSONObject object = new JSONObject(response);
            // The reply is expected in the shape {"body":{"data":[...]}}. A missing key throws
            // JSONException, which is only printed, and the list stays as it was.
            JSONArray array = object.getJSONObject("body").getJSONArray("data");
            // fastjson maps each object's title, content and createdate onto Message fields by
            // name. Messages are appended, not replaced.
            messageList.addAll(JSON.parseArray(array.toString(), Message.class));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs after the catch too, so the list redraws even when parsing failed.
        mAdapter.upData(messageList);
    }
}
