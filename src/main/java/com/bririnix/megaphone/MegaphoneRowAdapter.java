/*
 * Adapter section that turns PagingInfo rows into megaphone views. getView creates a view through
 * MegaphoneViews only when no convertView is offered, then always binds it, so a reused view is
 * refilled with the new row and listener. buildViewTypes gives v3 megaphones view type 1 and all
 * others type 0.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

/**
 * Renders PagingInfo rows through MegaphoneViews and reports one of two view types per row.
 */
public final class MegaphoneRowAdapter extends SectionAdapterBase {

  private final Context context;
  private final UserSession userSession;
  private final MegaphoneListener listener;
  private final AnalyticsSession analytics;

  public MegaphoneRowAdapter(Context context, UserSession userSession, MegaphoneListener listener, AnalyticsSession analytics) {
    this.context = context;
    this.userSession = userSession;
    this.listener = listener;
    this.analytics = analytics;
  }

  @Override
  public final View getView(int sectionIndex, View convertView, ViewGroup parent, Object model, Object callbackContext) {
    if (convertView == null) {
      convertView = MegaphoneViews.create(this.context, (PagingInfo) model);
    }

    MegaphoneViews.bind(this.context, convertView, (PagingInfo) model, this.listener);

    return convertView;
  }

  @Override
  public final void buildViewTypes(AdapterPosition position, Object model, Object callbackContext) {
    // A null megaphone counts as non-v3. getViewTypeCount returns 2 to cover the two ids, 0 and 1,
    // used here.
    Megaphone megaphone = ((PagingInfo) model).megaphone;

    if (megaphone != null && "v3".equalsIgnoreCase(megaphone.version)) {
      position.addViewType(1);
    } else {
      position.addViewType(0);
    }

  }

  @Override
  public final int getViewTypeCount() {
    return 2;
  }
}
