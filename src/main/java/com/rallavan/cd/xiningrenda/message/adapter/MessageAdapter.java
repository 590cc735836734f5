/*
 * Fills each row of the message list with one Message's title, creation date and text. Rows come
 * from item_message and are inflated only when the ListView has none to recycle. Their three
 * TextViews are found once and kept in the row's tag.
 */
package com.rallavan.cd.xiningrenda.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.message.bean.Message;

import java.util.List;

/**
 * Rows of Message: title, time and text.
 */
public class MessageAdapter extends THBaseAdapter<Message> {
    public MessageAdapter(Context context, List<Message> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // With no row to recycle, a new one is inflated against parent but not attached; the
        // ListView attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_message, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            // A reused row already carries the holder this method stored in its tag.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Position comes from the ListView and stays below getCount.
        Message message = getList().get(position);
        mViewHolder.tvTitle.setText(message.getTitle());
        mViewHolder.tvTime.setText(message.getCreatedate());
        mViewHolder.tvContent.setText(message.getContent());
        return convertView;
    }

    /**
     * Caches the three TextViews of a row so that rebinding a recycled row only sets text.
     */
    class ViewHolder {
        private TextView tvTitle, tvTime, tvContent;

        public ViewHolder(View mView) {
            tvTitle = (TextView) mView.findViewById(R.id.tv_title);
            tvTime = (TextView) mView.findViewById(R.id.tv_time);
            tvContent = (TextView) mView.findViewById(R.id.tv_content);
        }
    }
}
