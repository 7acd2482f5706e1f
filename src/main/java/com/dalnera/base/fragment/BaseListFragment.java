package com.dalnera.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The base of the app's list screens: a {@link BaseFragment} (so the code that takes a screen as a
 * BaseFragment takes these too) that shows a ListView, with the list calls of a list fragment:
 * its view holds a ListView whose id is android.R.id.list (the default view is just that list,
 * with an android.R.id.empty text and an android.R.id.progress spinner), and the adapter set
 * with setListAdapter goes to it.
 */
public abstract class BaseListFragment extends BaseFragment implements com.dalnera.common.navigation.BackPressHandler {
    private ListAdapter listAdapter;
    private ListView listView;

    /** The default view: the list, its empty text and a spinner shown while the list is hidden. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        ProgressBar progress = new ProgressBar(inflater.getContext());
        progress.setId(android.R.id.progress);
        progress.setVisibility(View.GONE);
        root.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView empty = new TextView(inflater.getContext());
        empty.setId(android.R.id.empty);
        empty.setGravity(android.view.Gravity.CENTER);
        empty.setVisibility(View.GONE);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ensureList();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        this.listView = null;
        super.onDestroyView();
    }

    private void ensureList() {
        if (this.listView != null) {
            return;
        }
        View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        View list = root instanceof ListView ? root : root.findViewById(android.R.id.list);
        if (!(list instanceof ListView)) {
            throw new IllegalStateException("The content must have a ListView whose id is android.R.id.list");
        }
        this.listView = (ListView) list;
        View empty = root.findViewById(android.R.id.empty);
        if (empty != null) {
            this.listView.setEmptyView(empty);
        }
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                onListItemClick((ListView) parent, v, position, id);
            }
        });
        if (this.listAdapter != null) {
            this.listView.setAdapter(this.listAdapter);
        }
    }

    /** The list of the view; the view must exist. */
    public ListView getListView() {
        ensureList();
        return this.listView;
    }

    /** The list, or null while the fragment has no view. */
    public ListView getListViewSafe() {
        return getView() != null ? getListView() : null;
    }

    /** Shows the adapter's rows in the list (now, or once the view exists). */
    public void setListAdapter(ListAdapter adapter) {
        this.listAdapter = adapter;
        if (this.listView != null) {
            this.listView.setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return this.listAdapter;
    }

    public void setSelection(int position) {
        getListView().setSelection(position);
    }

    /** Shows the list, or hides it behind the spinner (when the view has one) while it loads. */
    public void setListShown(boolean shown) {
        getListView().setVisibility(shown ? View.VISIBLE : View.GONE);
        View progress = getView().findViewById(android.R.id.progress);
        if (progress != null) {
            progress.setVisibility(shown ? View.GONE : View.VISIBLE);
        }
    }

    /** The text shown when the list is empty (in the view's android.R.id.empty text, if any). */
    public void setEmptyText(CharSequence text) {
        getListView();
        View empty = getView().findViewById(android.R.id.empty);
        if (empty instanceof TextView) {
            ((TextView) empty).setText(text);
        }
    }

    /** A row of the list was tapped; list screens that open rows override it. */
    public void onListItemClick(ListView list, View view, int position, long id) {
    }

    /**
     * The activity asks its top screen first when back is pressed (BaseActivity); a list screen
     * that has nothing of its own to close leaves it to the activity.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
