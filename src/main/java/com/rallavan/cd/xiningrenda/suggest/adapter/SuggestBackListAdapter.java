/*
 * Lists SuggestList3 entries, each with a fixed heading, its advice number, its title and a nested
 * MyListView of the units that answer it. The nested list is backed by a new BackDanweiAdapter on
 * every bind, built from the row's own feedback list and status. Tapping a unit opens
 * SuggestBackDetailActivity with the unit's id and the suggestion status in a Bundle. If the unit
 * has no id or no reply time, a toast is shown instead.
 */
package com.rallavan.cd.xiningrenda.suggest.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.suggest.SuggestBackDetailActivity;
import com.rallavan.cd.xiningrenda.suggest.bean.FeedBack;
import com.rallavan.cd.xiningrenda.suggest.bean.SuggestList3;
import com.rallavan.cd.xiningrenda.utils.StringUtils;
import com.rallavan.cd.xiningrenda.utils.ToastUtils;
import com.rallavan.cd.xiningrenda.utils.UIControler;
import com.rallavan.cd.xiningrenda.view.MyListView;

import java.util.List;

public class SuggestBackListAdapter extends THBaseAdapter<SuggestList3> {


    public SuggestBackListAdapter(Context context, List<SuggestList3> list) {
        super(context, list);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_suggest2, parent, false);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final SuggestList3 suggestList = getList().get(position);
        // The heading text is the same fixed label for every row. Only the code and content lines
        // vary by entry.
        holder.tvName.setText("建议标题");
        holder.tvCode.setText(suggestList.getAdviceno());
        holder.tvContent.setText(suggestList.getTitle());

        // Rebuilt on each bind because a recycled row may now show a different suggestion. The
        // status is passed through so the inner rows choose between the closing labels and the
        // reply labels.
        final BackDanweiAdapter adapter=new BackDanweiAdapter(getContext(),suggestList.getFeedBackList(),suggestList.getStatus());
        holder.myListView.setAdapter(adapter);
        // Clears the divider so unit rows in the nested list appear without separators.
        holder.myListView.setDivider(null);

        // The listener is replaced on each bind and captures this row's suggestList, so unitPosition
        // points into the same list the inner adapter shows.
        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int unitPosition, long id) {
                // Requires both a non-empty id and a non-empty reply time. A unit that
                // BackDanweiAdapter shows with only a state label, because its reply time is
                // empty, therefore gives the toast instead of opening the detail screen.
                if (!StringUtils.isEmpty(suggestList.getFeedBackList().get(unitPosition).getId())&&!StringUtils.isEmpty(suggestList.getFeedBackList().get(unitPosition).getReplyTime())){
                    Bundle bundle=new Bundle();
                    // "doid" carries the tapped unit's feedback id, and "status" carries the same
                    // suggestion status that the inner adapter uses for its labels.
                    bundle.putString("doid",suggestList.getFeedBackList().get(unitPosition).getId());
                    bundle.putString("status",suggestList.getStatus());
                    UIControler.intentActivity(getContext(), SuggestBackDetailActivity.class,bundle,false);
                }else {
                    ToastUtils.show("该单位还未答复");
                }

            }
        });

        return convertView;
    }

    /**
     * Caches the three text views and the nested list of one row, found once per inflated view.
     */
    class ViewHolder {
        private TextView tvName, tvCode, tvContent;
        private MyListView myListView;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_title);
            tvCode = (TextView) view.findViewById(R.id.tv_code);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
            myListView = (MyListView) view.findViewById(R.id.item_listview);
        }
    }

}
