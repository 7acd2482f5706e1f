package com.bririnix.newsfeed.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.newsfeed.model.StickyNotificationItem;

/**
 * Where a sticky activity feed notification leads (SponsorClickListener acts on it): the ads
 * manager or the branded content approvals. Each gives the row's icon, title and subtitle.
 */
enum SponsorAction {
    ADS_MANAGER("ads_manager", R.string.promotions, R.drawable.promote),
    BRANDED_CONTENT("branded_content", R.string.branded_content_approvals, R.drawable.circle_check);

    private final String type;
    private final int titleRes;
    private final int iconRes;

    SponsorAction(String type, int titleRes, int iconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /** The item's action by its type; anything else is the ads manager. */
    static SponsorAction fromItem(StickyNotificationItem item) {
        return BRANDED_CONTENT.type.equals(item.type) ? BRANDED_CONTENT : ADS_MANAGER;
    }

    Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, this.iconRes).mutate();
    }

    String getTitle(Context context) {
        return context.getString(this.titleRes);
    }

    /** Shows the item's text, or hides the line when it has none. */
    void bindSubtitle(TextView subtitle, StickyNotificationItem item) {
        if (TextUtils.isEmpty(item.text)) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(item.text);
        }
    }
}
