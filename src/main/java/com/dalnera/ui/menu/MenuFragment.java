package com.dalnera.ui.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalnera.base.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that is a list of menu items (HeaderItem, DividerItem, TextItem, ToggleItem,
 * ChoiceItem, EditableMenuItem, MenuItem, SpinnerItem): subclasses hand the items to setItems,
 * again whenever they change, and the list shows a row for each.
 */
public abstract class MenuFragment extends BaseListFragment {

    private final MenuAdapter adapter = new MenuAdapter();

    /** Replaces the items shown. */
    public void setItems(List<?> items) {
        this.adapter.items.clear();
        this.adapter.items.addAll(items);
        if (getListAdapter() != this.adapter) {
            setListAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Makes each row from its item; rows are rebuilt on each change, as a menu is short. */
    private final class MenuAdapter extends BaseAdapter {
        final List<Object> items = new ArrayList<>();

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return MenuViews.create(parent.getContext(), this.items.get(position));
        }
    }
}
