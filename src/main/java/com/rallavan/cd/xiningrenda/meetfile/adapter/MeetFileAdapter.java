/*
 * Fills each row of a meeting-file list with one MeetFile's name and upload date, as given. Rows
 * are inflated from item_meet_file only when the ListView has none to recycle. The two TextViews
 * are found once and kept in the row's tag, so rebinding a reused row just sets text.
 */
package com.rallavan.cd.xiningrenda.meetfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetFile;

import java.util.List;

/**
 * Rows of a meeting's files: the file name and its upload date.
 */
public class MeetFileAdapter extends THBaseAdapter<MeetFile> {

    public MeetFileAdapter(Context context, List<MeetFile> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // No recycled row is available, so a new one is inflated without attaching it; the
        // ListView adds it.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_meet_file, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            // Reused rows carry the holder set when this method inflated them.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads the list directly by the ListView's position, which stays below getCount.
        MeetFile meetFile = getList().get(position);
        mViewHolder.tvFileName.setText(meetFile.getFilename());
        mViewHolder.tvFileTime.setText(meetFile.getUploadtime());
        return convertView;
    }

    /**
     * Holds the two TextViews of one row so recycling avoids findViewById.
     */
    class ViewHolder {
        private TextView tvFileName, tvFileTime;

        public ViewHolder(View mView) {
            tvFileName = (TextView) mView.findViewById(R.id.tv_file_name);
            tvFileTime = (TextView) mView.findViewById(R.id.tv_file_time);
        }
    }
}
