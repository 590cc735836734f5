/*
 * Fills each row of the points-rules list from one JiFenRules, putting number, item, points and
 * times counted into four TextViews. getView inflates item_jifen_rules only when the ListView
 * offers no row to recycle. It keeps the looked-up views in a ViewHolder stored as the row's tag,
 * so reused rows skip findViewById.
 */
package com.rallavan.cd.xiningrenda.meetfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.JiFenRules;

import java.util.List;

/**
 * Rows of the points rules: number, item, points and times counted.
 */
public class JiFenRulesAdapter extends THBaseAdapter<JiFenRules> {

	public JiFenRulesAdapter(Context context, List<JiFenRules> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		// A null convertView means there is no row to recycle. One is inflated against parent for
		// its layout params but not attached, because the ListView attaches it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_jifen_rules, parent, false);
			mViewHolder = new ViewHolder(convertView);
			convertView.setTag(mViewHolder);
		} else {
			// Recycled rows were created by this method, so their tag is the holder set above.
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// Position comes from the ListView and stays below getCount, so the lookup is in range.
		JiFenRules jiFenRules = getList().get(position);
		mViewHolder.tvNumber.setText(jiFenRules.getNumber());
		mViewHolder.tvTitle.setText(jiFenRules.getTitle());
		mViewHolder.tvScore.setText(jiFenRules.getScore());
		mViewHolder.tvPassNum.setText(jiFenRules.getPassNum());
		return convertView;
	}

	/**
	 * Caches the four TextViews of one row so that rebinding it needs no lookups.
	 */
	class ViewHolder {
		private TextView tvNumber, tvTitle, tvScore, tvPassNum;

		public ViewHolder(View mView) {
			tvNumber = (TextView) mView.findViewById(R.id.tv_number);
			tvTitle = (TextView) mView.findViewById(R.id.tv_title);
			tvScore = (TextView) mView.findViewById(R.id.tv_score);
			tvPassNum = (TextView) mView.findViewById(R.id.tv_pass_num);
		}
	}
}
