/*
 * Fills each list row with one Evaluation2 record, showing its year inside a fixed score label and
 * its sumscore followed by a points suffix. Rows are recycled, and a reused view keeps its
 * ViewHolder1 in the view tag, so each inflated view looks up its two TextViews only once.
 */
package com.rallavan.cd.xiningrenda.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;
import com.rallavan.cd.xiningrenda.base.THBaseAdapter;
import com.rallavan.cd.xiningrenda.resume.bean.Evaluation2;

import java.util.List;

public class EvaluationAdapter extends THBaseAdapter<Evaluation2> {
    public EvaluationAdapter(Context context, List<Evaluation2> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView= LayoutInflater.from(getContext()).inflate(R.layout.item_evaluation,parent,false);
        }
        // A freshly inflated view has no tag yet, so the holder is built and stored here once;
        // recycled views skip this step and reuse it.
        ViewHolder1 viewHolder=(ViewHolder1)convertView.getTag();
        if (viewHolder==null){
            viewHolder=new ViewHolder1(convertView);
            convertView.setTag(viewHolder);
        }
        // The values are joined as strings, so a null year or score is shown as the text null.
        Evaluation2 evaluation2=getList().get(position);
        viewHolder.tvYear.setText("人大代表履职得分 ("+evaluation2.getYear()+"年度）");
        viewHolder.tvScore.setText(evaluation2.getSumscore()+"分");
        return convertView;
    }

    class ViewHolder1{
        private TextView tvYear,tvScore;
        public ViewHolder1(View view){
            tvYear=view.findViewById(R.id.tv_year);
            tvScore=view.findViewById(R.id.tv_score);
        }
    }
}
