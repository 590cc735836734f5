/*
 * A base list adapter that holds the caller's list by reference. Subclasses build their rows from
 * getList, and upData or clear change the rows and then refresh the view.
 */
package com.rallavan.cd.xiningrenda.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the caller's own list.
 */
public abstract class THBaseAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> list;

    public THBaseAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Replaces the held list and redraws. MessageActivity passes back the same list it gave at
     * construction, so for it this call only triggers a refresh.
     */
    public void upData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list itself, so the caller's list is emptied too.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
