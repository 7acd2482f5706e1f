package com.dalnera.ui.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of one type. A position whose item is not loaded yet (null) shows the
 * placeholder view; the others are made by newView and bound by bindView, reusing recycled rows.
 */
public abstract class TypedListAdapter<T> extends BaseAdapter {

    private static final int PLACEHOLDER_TYPE = 1;

    protected final Context context;
    protected final List<T> items = new ArrayList<>();

    protected TypedListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the items and redraws the list. */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Loaded items are of type 0 (subclasses with more types override this); placeholders have their own. */
    @Override
    public int getItemViewType(int position) {
        return getItem(position) == null ? PLACEHOLDER_TYPE : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItem(position) == null) {
            return convertView != null ? convertView : createPlaceholderView();
        }
        View view = convertView != null ? convertView : newView(this.context, position, parent);
        bindView(view, this.context, position);
        return view;
    }

    protected abstract View createPlaceholderView();

    protected abstract View newView(Context context, int position, ViewGroup parent);

    protected abstract void bindView(View view, Context context, int position);
}
