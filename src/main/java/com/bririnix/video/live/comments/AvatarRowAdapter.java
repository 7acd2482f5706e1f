/*
 * Lays out users as rows of circular profile pictures for an Android list. The public rows field
 * holds one list of users per row, and callers fill it. getCount and getItem index into rows, and
 * getView turns one row into a centered horizontal strip of avatars. Avatar size and margin are
 * read once, in the constructor, from dimension resources. Each avatar pops in by fading and
 * scaling up from zero after a delay set by its row and column, so rows appear one after another.
 */
package com.bririnix.video.live.comments;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class AvatarRowAdapter extends BaseAdapter {
    private Context context;
    /**
     * Margin in pixels on all four sides of every avatar; with avatarSize it fixes each avatar's
     * footprint at avatarSize plus twice this margin.
     */
    private int avatarMargin;
    private int avatarSize;
    /**
     * Number of delay steps added per row before the avatars of the next row start. If it equals
     * the row length, the pop-ins run on without a gap from one row to the next.
     */
    public int staggerFactor;
    public List<List<User>> rows = new ArrayList<>();

    public AvatarRowAdapter(Context context, int stagger) {
        this.context = context;
        Resources resources = this.context.getResources();
        this.avatarMargin = resources.getDimensionPixelSize(R.dimen.iglive_avatar_margin);
        this.avatarSize = resources.getDimensionPixelSize(R.dimen.iglive_avatar_size);
        this.staggerFactor = stagger;
    }

    @Override
    public final int getCount() {
        return this.rows.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.rows.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The row index doubles as the id, so ids are only stable while rows keeps its order.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A new LinearLayout is built on every call. Its orientation is the default horizontal
        // one, so the avatars sit side by side, centered.
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setGravity(Gravity.CENTER);
        List<User> list = this.rows.get(position);
        for (int index = 0; index < list.size(); index++) {
            CircularImageView circularImageView = new CircularImageView(this.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.avatarSize, this.avatarSize);
            layoutParams.setMargins(this.avatarMargin, this.avatarMargin, this.avatarMargin, this.avatarMargin);
            circularImageView.setLayoutParams(layoutParams);
            // Each avatar starts invisible at zero scale. The animation below brings alpha and
            // scale to 1 over 200 ms after a delay of (staggerFactor * position + index) * 50 ms.
            // With staggerFactor 3, the second avatar of row 2 waits (6 + 1) * 50 = 350 ms.
            circularImageView.setAlpha(0.0f);
            circularImageView.setScaleX(0.0f);
            circularImageView.setScaleY(0.0f);
            circularImageView.setUrl(list.get(index).profilePicUrl);
            // Stagger each avatar's pop-in by its position across all rows
            circularImageView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setStartDelay((this.staggerFactor * position + index) * 50).setDuration(200L).start();
            linearLayout.addView(circularImageView);
        }
        return linearLayout;
    }
}
