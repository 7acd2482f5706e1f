/*
 * Static helpers that keep a LinearLayout of reactor avatars in step with a list of users. Each
 * avatar is tagged with its user's pk under direct_reactor. An optional TextView at the end holds
 * the number of further reactors under direct_num_extra_reactors, and lookups rely on both tags
 * and on that view staying last. updateReactors rebuilds the row and reuses avatars by pk. It
 * shows every avatar when there are up to three reactors; with four or more it shows two plus the
 * count.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReactorsLayoutHelper {
    public static final com.facebook.l.f springConfig = com.facebook.l.f.a(60.0, 5.0);

    /**
     * Linear scan; a child with no reactor tag, such as the count view, fails the null check and
     * is skipped.
     */
    public static View findReactorView(LinearLayout layout, User user) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = layout.getChildAt(i);
            String reactorId = (String) childAt.getTag(R.id.direct_reactor);
            if (reactorId != null && reactorId.equals(user.pk)) {
                return childAt;
            }
        }
        return null;
    }

    public static TextView findExtraCountView(LinearLayout layout) {
        // Only the last child is checked, so the count view must stay at the end; on an empty
        // layout getChildAt(-1) yields null and so does this method.
        View childAt = layout.getChildAt(layout.getChildCount() - 1);
        if (childAt instanceof TextView) {
            return (TextView) childAt;
        }
        return null;
    }

    public static List<View> updateReactors(
            LinearLayout layout,
            List<User> oldReactors,
            List<User> newReactors
    ) {
        List removedReactors;
        if (oldReactors != null) {
            // Works on copies so the caller's lists are untouched; a null old list counts as
            // empty, which makes every new reactor an addition.
            removedReactors = new ArrayList(oldReactors);
        } else {
            removedReactors = new ArrayList();
        }
        removedReactors.removeAll(newReactors);
        List addedReactors = new ArrayList(newReactors);
        if (oldReactors != null) {
            addedReactors.removeAll(oldReactors);
        }
        // If nobody was added or removed, the row is left as it is, so a change in order alone
        // does not rebuild it.
        if (!removedReactors.isEmpty() || !addedReactors.isEmpty()) {
            TextView extraCountView = findExtraCountView(layout);
            if (extraCountView != null) {
                // The count view is taken out first so it is not collected into the reuse map.
                layout.removeView(extraCountView);
            }
            // Reuse the existing avatar views, keyed by reactor id
            HashMap reactorViews = new HashMap();
            int childCount = layout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = layout.getChildAt(i);
                reactorViews.put((String) childAt.getTag(R.id.direct_reactor), childAt);
            }
            layout.removeAllViews();
            int size = newReactors.size();
            for (int i = 0; i < size; i++) {
                // With five reactors, indexes 0 and 1 become avatars; at i = 2 there are two
                // children and 3 left, so "+3" is shown. With exactly three, 3 - 2 = 1 is not
                // above 1, so the third avatar is added instead.
                if (layout.getChildCount() == 2 && size - i > 1) {
                    setExtraReactorsCount(layout, size - i);
                    return null;
                }
                User user = newReactors.get(i);
                View view = (View) reactorViews.get(user.pk);
                if (view == null) {
                    view = createReactorView(layout, user);
                    reactorViews.put(user.pk, view);
                }
                // Reused avatars may have been hidden by the reveal path, so each one is made
                // visible again.
                view.setVisibility(View.VISIBLE);
                layout.addView(view);
            }
            return null;
        }
        return null;
    }

    public static void setExtraReactorsCount(LinearLayout layout, int i) {
        Context context = layout.getContext();
        TextView extraCountView = findExtraCountView(layout);
        // Reuses the existing count view if there is one, otherwise inflates a new one without
        // attaching it yet.
        if (extraCountView == null) {
            extraCountView = (TextView) LayoutInflater.from(context).inflate(R.layout.additional_likers_number, layout, false);
        }
        extraCountView.setText(context.getResources().getString(R.string.direct_message_likers_extra, new Object[]{Integer.valueOf(i)}));
        // The number is also stored as a tag so that ReactorsAnimationListener can read it back as
        // an Integer.
        extraCountView.setTag(R.id.direct_num_extra_reactors, Integer.valueOf(i));
        // Added at the end only if it is not already in this layout, which keeps it as the last
        // child.
        if (extraCountView.getParent() != layout) {
            layout.addView(extraCountView, layout.getChildCount());
        }
    }

    public static View createReactorView(LinearLayout layout, User user) {
        CircularImageView circularImageView = (CircularImageView) LayoutInflater.from(layout.getContext()).inflate(R.layout.reactor_avatar, layout, false);
        circularImageView.setUrl(user.profilePicUrl);
        // This pk tag is what findReactorView and the reuse map in updateReactors match on.
        circularImageView.setTag(R.id.direct_reactor, user.pk);
        return circularImageView;
    }
}
