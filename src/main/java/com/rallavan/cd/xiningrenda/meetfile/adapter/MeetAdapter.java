/*
 * Renders each meeting in the list as its name and start time. getView reuses a recycled row when
 * one is given and otherwise inflates item_meet. A ViewHolder1 is created whenever the row's tag
 * is empty, not only after inflating, so a recycled row without a holder still gets one.
 */
package com.rallavan.cd.xiningrenda.meetfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetList;

import java.util.List;

public class MeetAdapter extends THBaseAdapter<MeetList> {


    public MeetAdapter(Context context, List<MeetList> list) {
        super(context, list);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_meet, parent, false);
        }
        // A recycled row normally already carries its holder here, which skips the findViewById
        // lookups.
        ViewHolder1 viewHolder1 = (ViewHolder1) convertView.getTag();
        if (viewHolder1 == null) {
            viewHolder1 = new ViewHolder1(convertView);
            convertView.setTag(viewHolder1);
        }
        // The position indexes the list passed to the constructor with no offset.
        MeetList meetList = getList().get(position);
        viewHolder1.tvMeetName.setText(meetList.getMeetname());
        viewHolder1.mTvTime.setText(meetList.getMeetstarttime());


        return convertView;

    }

    class ViewHolder1 {
        private TextView tvMeetName, mTvTime;


        public ViewHolder1(View mView) {
            tvMeetName = (TextView) mView.findViewById(R.id.meet_name);
            mTvTime = (TextView) mView.findViewById(R.id.meet_time);

        }
    }

}
