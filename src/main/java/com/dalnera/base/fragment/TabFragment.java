package com.dalnera.base.fragment;

/**
 * A list screen shown as one page of a tabbed pager: the pager tells it when it becomes the
 * selected page and when it stops being it, and asks whether it is still loading.
 */
public abstract class TabFragment extends BaseListFragment {
    private boolean selected;

    /** Whether the page is fetching its content now. */
    public abstract boolean isLoading();

    /** The page is now the one shown: its menu items are offered. */
    public void onSelected() {
        this.selected = true;
        setMenuVisibility(true);
    }

    /** Another page was chosen: this page's menu items are withdrawn. */
    public void onDeselected() {
        this.selected = false;
        setMenuVisibility(false);
    }

    public boolean isSelected() {
        return this.selected;
    }
}
