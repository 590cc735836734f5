/*
 * Puts extra views after the items of an inner RecyclerView adapter. Item positions below the
 * inner count go to the inner adapter unchanged. Positions past that count map to footers through
 * view types starting at BASE_ITEM_TYPE_FOOTER, and onCreateViewHolder maps those types back to
 * the footer view list.
 */
package com.rallavan.cd.xiningrenda.resume.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a RecyclerView adapter and shows the added footer views after its items.
 */
public class MyHeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view types start here so they stay apart from the inner adapter's own types, which
     * must stay below 200000.
     */
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * No observer is registered on the inner adapter. Changes to its data must therefore be
     * announced through this wrapper's notify methods.
     */
    private final List<View> mFootViews = new ArrayList<>();

    public MyHeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    public void addFootView(View view) {
        mFootViews.add(view);
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getRealItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterViewPos(position)) {
            // The type is the footer's index plus the base. For example, with 10 inner items and 2
            // footers, position 10 gives 200000 and position 11 gives 200001.
            return BASE_ITEM_TYPE_FOOTER + position - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            // The base is subtracted to recover the footer's index. The footer view is wrapped as
            // is, so each footer view can be held by only one holder.
            return new RecyclerView.ViewHolder(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isFooterViewPos(position)) {
            // Footer views come fully built, so there is nothing to bind for them.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return getRealItemCount() + mFootViews.size();
    }
}
