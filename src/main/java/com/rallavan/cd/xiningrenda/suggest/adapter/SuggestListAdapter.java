/*
 * Shows the suggestions awaiting review in a ListView, one row each. Rows are recycled, and the
 * TextViews of each row are found once and cached as a ViewHolder in the view's tag.
 */
package com.rallavan.cd.xiningrenda.suggest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.suggest.bean.SuggestList2;

import java.util.List;

/**
 * One row per suggestion awaiting review: its title, the deputy's name and the commit date.
 */
public class SuggestListAdapter extends THBaseAdapter<SuggestList2> {

    public SuggestListAdapter(Context context, List<SuggestList2> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. A new row is inflated without being attached, because the
        // ListView attaches it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_suggest, parent, false);
        }
        // The tag is checked separately from inflation, so a reused view that carries no holder
        // still gets one.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // The row reads straight from the adapter's list. Changing that list needs
        // notifyDataSetChanged before the rows show the change.
        SuggestList2 suggest = getList().get(position);
        holder.tvTitle.setText(suggest.getTitle());
        holder.tvName.setText(suggest.getDelname());
        // The date is shown as the ready-made string from getCommitdateString; no formatting
        // happens here.
        holder.tvTime.setText(suggest.getCommitdateString());
        return convertView;
    }

    class ViewHolder {
        private TextView tvTitle, tvName, tvTime;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
