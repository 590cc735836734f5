/*
 * Renders each FeedBack as a row showing the unit name with a role label and the reply time with a
 * state label. A single status string is given at construction and applies to every row. Status
 * "8" picks the closing label pair, and any other status picks the reply pair. Recycled row views
 * keep their ViewHolder in the view tag, so child lookups happen once per inflated view.
 */
package com.rallavan.cd.xiningrenda.suggest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.suggest.bean.FeedBack;
import com.rallavan.cd.xiningrenda.utils.StringUtils;

import java.util.List;

public class BackDanweiAdapter extends THBaseAdapter<FeedBack> {
    /**
     * Shared by all rows and compared on every bind. It is never reassigned, so a whole list is
     * labelled under one suggestion's status.
     */
    private String status;
    public BackDanweiAdapter(Context context, List<FeedBack> list,String status) {
        super(context, list);
        this.status=status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list passes no recycled view, and the parent is used for layout
        // params without attaching.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_suggest_back_danwei, parent, false);
        }
        // The tag holds the holder once set, so a recycled view skips the findViewById calls.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        FeedBack details = getList().get(position);

        // Unit types "1", "2" and "3" each add a different role label after the unit name.
        if (details.getUnitType().equals("1")){
            holder.tvName.setText(details.getUnitName()+"【主办】");
        }else if (details.getUnitType().equals("2")){
            holder.tvName.setText(details.getUnitName()+"【协办】");
        }else if (details.getUnitType().equals("3")){
            holder.tvName.setText(details.getUnitName()+"【分办】");
        }


        // A non-empty reply time is shown followed by a label, and an empty one shows a label
        // alone. For example, status "8" with no reply time gives only the not-completed label.
        if (!StringUtils.isEmpty(details.getReplyTime())){
            if (status.equals("8")){
                holder.tvTime.setText(details.getReplyTime()+"【已办结】");
            }else {
                holder.tvTime.setText(details.getReplyTime()+"【已回复】");
            }
        }else {
            if (status.equals("8")){
                holder.tvTime.setText("【未办结】");
            }else {
                holder.tvTime.setText("【未回复】");
            }

        }




        return convertView;
    }

    /**
     * Holds the two text views of one row so binding avoids repeated lookups.
     */
    class ViewHolder {
        private TextView tvName,tvTime;

        public ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_unitName);
            tvTime = (TextView) view.findViewById(R.id.tv_applyTime);
        }
    }
}
