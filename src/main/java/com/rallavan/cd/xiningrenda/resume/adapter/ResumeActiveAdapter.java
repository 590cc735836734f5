/*
 * Renders ArchiveLis entries as list rows whose labels and address text depend on the entry's
 * typevalue. Entries with typevalue "5" get contact labels, and their address code is turned into
 * a contact-way label. All other entries get activity labels and show the address as stored. Views
 * are recycled through a ViewHolder1 kept in the view tag, and all binding runs inside one try
 * block.
 */
package com.rallavan.cd.xiningrenda.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.ArchiveLis;
import com.rallavan.cd.xiningrenda.utils.StringUtils;

import java.util.List;

public class ResumeActiveAdapter extends THBaseAdapter<ArchiveLis> {
    public ResumeActiveAdapter(Context context, List<ArchiveLis> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_resume_active, parent, false);
        }
        // A new inflate has no tag, so the holder is created and attached once; recycled rows
        // reuse it.
        ViewHolder1 viewHolder = (ViewHolder1) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder1(convertView);
            convertView.setTag(viewHolder);
        }
        ArchiveLis archiveLis = getList().get(position);
        // Any exception here, such as a null typevalue, is printed and swallowed, and the row is
        // returned with only the texts set before the failure.
        try {
            // The same typevalue "5" test picks the name, time and address labels, while the title
            // and start time fill the value fields for both kinds of entry.
            if (archiveLis.getTypevalue().equals("5")) {
                viewHolder.mTvTitleName.setText("联系人员        ");
            } else {
                viewHolder.mTvTitleName.setText("履职活动名称");
            }
            viewHolder.tvName.setText(archiveLis.getTitle());
            viewHolder.tvTime.setText(archiveLis.getStarttime());
            if (archiveLis.getTypevalue().equals("5")) {
                viewHolder.mTvTitleTime.setText("联系时间        ");
            } else {
                viewHolder.mTvTitleTime.setText("活动开始时间");
            }
            if (archiveLis.getTypevalue().equals("5")) {
                viewHolder.mTvTitleAddress.setText("联系方式        ");
                // Codes "1" to "6" map to fixed contact-way labels, so an address of "3" shows the
                // third label. A value such as "7", or any other non-empty value, is shown
                // unchanged. An address that StringUtils.isEmpty rejects shows the "--  --"
                // placeholder.
                if (!StringUtils.isEmpty(archiveLis.getAddress())) {
                    if (archiveLis.getAddress().equals("1")) {
                        viewHolder.tvAddress.setText("深入选区");
                    } else if (archiveLis.getAddress().equals("2")) {
                        viewHolder.tvAddress.setText("走访座谈选民");
                    } else if (archiveLis.getAddress().equals("3")) {
                        viewHolder.tvAddress.setText("征求意见建议");
                    } else if (archiveLis.getAddress().equals("4")) {
                        viewHolder.tvAddress.setText("汇报工作");
                    } else if (archiveLis.getAddress().equals("5")) {
                        viewHolder.tvAddress.setText("慰问");
                    } else if (archiveLis.getAddress().equals("6")) {
                        viewHolder.tvAddress.setText("其他");
                    } else {
                        viewHolder.tvAddress.setText(archiveLis.getAddress());
                    }
                } else {
                    viewHolder.tvAddress.setText("--  --");
                }
            } else {
                viewHolder.mTvTitleAddress.setText("活动地点        ");
                // Non-contact entries show the address text directly, and use the same placeholder
                // when it is empty.
                if (!StringUtils.isEmpty(archiveLis.getAddress())) {
                    viewHolder.tvAddress.setText(archiveLis.getAddress());
                } else {
                    viewHolder.tvAddress.setText("--  --");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the six TextViews of item_resume_active: three value fields and the three label
     * fields whose text changes with typevalue.
     */
    class ViewHolder1 {
        private TextView tvName, tvTime, tvAddress;
        private TextView mTvTitleTime;
        private TextView mTvTitleAddress;
        private TextView mTvTitleName;

        public ViewHolder1(View view) {
            tvName = view.findViewById(R.id.tv_activeName);
            tvTime = view.findViewById(R.id.tv_activeTime);
            tvAddress = view.findViewById(R.id.tv_activeAddress);
            mTvTitleTime = view.findViewById(R.id.tv_title_time);
            mTvTitleAddress = view.findViewById(R.id.tv_title_address);
            mTvTitleName = view.findViewById(R.id.tv_name_title);
        }
    }
}
