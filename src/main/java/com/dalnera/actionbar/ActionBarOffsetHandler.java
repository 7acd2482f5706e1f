package com.dalnera.actionbar;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.dalnera.base.scroll.OffsetListener;

/**
 * Steers the activity's action bar from a screen's list: the bar follows the list's offset, and
 * does not move at all while the bar is set not to hide on scroll.
 */
public class ActionBarOffsetHandler implements OffsetListener {
    private final ActionBarService actionBar;

    public ActionBarOffsetHandler(Activity activity) {
        this.actionBar = ((ActionBarProvider) activity).getActionBarService();
    }

    @Override
    public void onOffsetChanged(float offset) {
        this.actionBar.setOffset(offset);
    }

    @Override
    public float adjustScrollDelta(float delta) {
        return this.actionBar.hideOnScroll ? delta : 0.0f;
    }

    /** True when the first item shows in full under the list's top padding. */
    @Override
    public boolean isAtTop(AbsListView listView) {
        if (listView.getFirstVisiblePosition() != 0) {
            return false;
        }
        View first = listView.getChildAt(0);
        return first == null || first.getTop() >= listView.getPaddingTop();
    }

    /** True when the last item shows in full above the list's bottom padding. */
    @Override
    public boolean isAtBottom(AbsListView listView) {
        int count = listView.getCount();
        if (count == 0) {
            return true;
        }
        if (listView.getLastVisiblePosition() != count - 1) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
