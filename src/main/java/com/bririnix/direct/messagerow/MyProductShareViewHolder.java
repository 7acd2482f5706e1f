/*
 * Variant of ProductShareViewHolder that keeps all of its binding, click and recycle handling and
 * swaps in only a different layout resource.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

public final class MyProductShareViewHolder extends ProductShareViewHolder {
    public MyProductShareViewHolder(
            View view,
            DirectItemListener fragment,
            UserSession session,
            AnalyticsSession analyticsModule
    ) {
        super(view, fragment, session, analyticsModule);
    }

    @Override
    protected final int getLayoutResId() {
        // Replaces the base layout, message_content_product_share, with the my_ variant.
        return R.layout.my_message_content_product_share;
    }
}
