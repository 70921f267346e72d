/*
 * Base list adapter that holds a List of T, which may be null, and passes each row's item to the
 * subclass's three-argument getView. setData swaps the list and tells the list view to redraw.
 */
package com.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a List of T; subclasses build each row from its item.
 */
public abstract class SimpleAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> list;

    public SimpleAdapter(Context context) {
        this.context = context;
    }

    public SimpleAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view never calls getItem while no data is set.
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent is dropped here; the subclass gets the row's item and the recycled view,
        // which it may reuse or replace.
        return getView(position, getItem(position), convertView);
    }

    public abstract View getView(int position, T data, View convertView);
}
