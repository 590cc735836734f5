/*
 * Fills each row of a points-detail list with one JiFenDetail entry. getView inflates
 * item_jifen_detail only when no recycled row is given. It keeps the looked-up TextViews in a
 * ViewHolder stored as the row's tag, and on reuse reads that holder back instead of searching
 * again.
 */
package com.rallavan.cd.xiningrenda.meetfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.JiFenDetail;

import java.util.List;

public class JiFenDetailAdapter extends THBaseAdapter<JiFenDetail> {
	public JiFenDetailAdapter(Context context, List<JiFenDetail> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_jifen_detail, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// The position indexes the adapter's list directly, with no header offset.
		JiFenDetail jiFenDetail = getList().get(position);
		mViewHolder.tvXh.setText(jiFenDetail.getXh());
		mViewHolder.tvTitle.setText(jiFenDetail.getTitle());
		mViewHolder.tvScroreTabel.setText(jiFenDetail.getCriteria());
		mViewHolder.tvScore.setText(jiFenDetail.getScore());
		mViewHolder.tvPassNumber.setText(jiFenDetail.getFrequency());
		return convertView;
	}

	/**
	 * Maps fields to views as the ids stand: criteria go to tv_score_lebal, the title to
	 * tv_score_name and the frequency to tv_score_number.
	 */
	class ViewHolder {
		private TextView tvXh, tvTitle, tvScroreTabel, tvScore, tvPassNumber;

		public ViewHolder(View mView) {
			tvXh = (TextView) mView.findViewById(R.id.tv_xh);
			tvScroreTabel = (TextView) mView.findViewById(R.id.tv_score_lebal);
			tvTitle = (TextView) mView.findViewById(R.id.tv_score_name);
			tvScore = (TextView) mView.findViewById(R.id.tv_score);
			tvPassNumber = (TextView) mView.findViewById(R.id.tv_score_number);
		}
	}
}
