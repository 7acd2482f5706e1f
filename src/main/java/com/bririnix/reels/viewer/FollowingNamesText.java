/*
 * Builds the line that names a reel's viewers. It collects up to limit viewers whose follow status
 * is Following, in list order. With none, it shows only the locale-formatted viewer count. When
 * the names cover every viewer, it lists them alone. Otherwise it names one or two and adds a
 * pluralised count of the rest.
 */
package com.bririnix.reels.viewer;

import android.content.res.Resources;
import android.text.Html;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.User;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FollowingNamesText {
    public static CharSequence buildFollowingText(Resources resources, ReelItem reelItem, int limit) {
        CharSequence text;
        int viewerCount = reelItem.getViewerCount();
        List<User> viewers = reelItem.getViewers();
        List names = new ArrayList();
        for (User user : viewers) {
            // A limit of 0 breaks on the first pass, so only the count is shown.
            if (names.size() == limit) {
                break;
            } else if (user.followStatus == FollowStatus.FollowStatusFollowing) {
                names.add(user.userId);
            }
        }
        if (names.isEmpty()) {
            text = NumberFormat.getInstance(Locale.getDefault()).format((long) viewerCount);
        } else {
            StringBuilder sb = new StringBuilder();
            text = sb;
            // Names stand alone only when their number equals viewerCount, e.g. 2 followed viewers
            // out of 2 gives "A and B"; with three or more matches only the first three are shown.
            if (names.size() == viewerCount) {
                if (names.size() == 1) {
                    sb.append((String) names.get(0));
                } else if (names.size() == 2) {
                    sb.append(resources.getString(R.string.x_and_y, new Object[]{names.get(0), names.get(1)}));
                } else {
                    sb.append(resources.getString(R.string.x_y_and_z, new Object[]{names.get(0), names.get(1), names.get(2)}));
                }
            } else if (names.size() == 1) {
                sb.append(Html.fromHtml(resources.getQuantityString(com.gb.atnfas.R.plurals.name_and_others, viewerCount - 1, new Object[]{names.get(0), NumberFormat.getInstance(Locale.getDefault()).format((long) (viewerCount - 1))})));
            } else {
                sb.append(Html.fromHtml(resources.getQuantityString(com.gb.atnfas.R.plurals.two_names_and_others, viewerCount - 2, new Object[]{names.get(0), names.get(1), NumberFormat.getInstance(Locale.getDefault()).format((long) (viewerCount - 2))})));
            }
        }
        return text;
    }
}
