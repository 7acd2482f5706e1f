package com.bririnix.megaphone;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.Megaphone;
import com.bririnix.megaphone.model.PagingInfo;
import com.dalnera.common.adapter.binder.AdapterPosition;
import com.dalnera.common.adapter.binder.SectionAdapterBase;

/**
 * Inflates and binds megaphone rows through MegaphoneBinder, with two view types.
 */
public final class GenericMegaphoneAdapter extends SectionAdapterBase {

  private final Context context;
  private final MegaphoneListener listener;

  public GenericMegaphoneAdapter(Context context, MegaphoneListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public final View getView(int sectionIndex, View convertView, ViewGroup parent, Object model,
      Object callbackContext) {
    // A reused view keeps the layout it was first inflated with; only binding runs again.
    View view = convertView;
    if (view == null) {
      // view type 1 is the v3 megaphone layout
      if (sectionIndex == 1) {
        view = MegaphoneBinder.inflateView(context, R.layout.generic_v3_megaphone);
      } else {
        view = MegaphoneBinder.inflateView(context, R.layout.profile_generic_megaphone);
      }
    }
    MegaphoneBinder.bindView(context, (PagingInfo) model, view, this.listener);
    return view;
  }

  @Override
  public final void setViewType(AdapterPosition position, Object model, Object callbackContext) {
    // Content must be a Megaphone; a null version selects type 0.
    Megaphone megaphone = (Megaphone) ((PagingInfo) model).content;
    if ("v3".equalsIgnoreCase(megaphone.version)) {
      position.addViewType(1);
    } else {
      position.addViewType(0);
    }

  }

  /**
   * Must stay 2 to cover both types setViewType can add.
   */
  @Override
  public final int getViewTypeCount() {
    return 2;
  }
}
