/*
 * Detaches every avatar image view held in the map from the given layout, then empties the map.
 * This keeps the map and the layout's avatar children in step for the next fill.
 */
package com.bririnix.direct.messagerow;

import android.view.View;
import android.widget.LinearLayout;

import com.dalnera.common.ui.widget.imageview.CircularImageView;

import java.util.HashMap;
import java.util.Iterator;

final class AvatarViewUtil {
    public static void removeAllAvatars(final LinearLayout linearLayout, final HashMap<String, CircularImageView> hashMap) {
        final Iterator<CircularImageView> iterator = hashMap.values().iterator();
        while (iterator.hasNext()) {
            linearLayout.removeView((View)iterator.next());
        }
        hashMap.clear();
    }
}
