/*
 * Feeds a Spinner from a list of SpinnerJie entries. The closed view and the drop-down view both
 * go through bind, which differs only in the platform layout it inflates, and each row shows the
 * entry's text.
 */
package com.rallavan.cd.xiningrenda.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.resume.bean.SpinnerJie;

import java.util.List;

/**
 * Spinner adapter showing the text of each session or times entry. It holds the caller's list
 * itself, so entries added to it later show once the spinner redraws.
 */
public class SpinnerJieAdapter extends BaseAdapter {
    private List<SpinnerJie> list;
    private Context context;

    public SpinnerJieAdapter(List<SpinnerJie> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner shows nothing instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public SpinnerJie getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position; it is not the entry's server id. Use
        // getItem(position).getId() for the value sent back.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * The cast to TextView works because both platform spinner layouts have a TextView as their
     * root. Passing a layout with any other root would throw here.
     */
    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        if (convertView == null) {
            // A recycled view is reused as is. A new view is inflated against parent without being
            // attached, because the spinner attaches it itself.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getText());
        return convertView;
    }
}
