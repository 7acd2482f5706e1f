/*
 * Builds the row views for a list of saved accounts. It has a single view type. getView inflates a
 * row and caches a OneTapViewHolder in its tag on first use, and reuses that holder for recycled
 * views. It then binds the account's avatar and username and sets fresh click listeners.
 */
package com.dalnera.nux.onetap;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.nux.signup.OneTapLoginListener;
import com.dalnera.user.account.SavedAccount;

public final class OneTapRowAdapter
  extends SectionAdapterBase
{
  private final OneTapLoginListener listener;
  
  public OneTapRowAdapter(OneTapLoginListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void buildViewTypes(AdapterPosition position, Object item, Object extra)
  {
    position.add(0);
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent, Object item, Object extra)
  {
    if (convertView == null)
    {
      // Inflated with attachToRoot false because the adapter's caller adds the returned view to
      // the parent.
      ViewGroup rowView = (ViewGroup)LayoutInflater.from(parent.getContext()).inflate(R.layout.row_one_tap_user, parent, false);
      convertView = rowView;
      rowView.setTag(new OneTapViewHolder(rowView));
    }
    OneTapViewHolder holder = (OneTapViewHolder)convertView.getTag();
    SavedAccount user = (SavedAccount)item;
    OneTapLoginListener rowListener = this.listener;
    String avatarUrl = user.profilePicUrl;
    // A recycled view may still show the previous account's picture, so accounts without a URL get
    // the anonymous drawable set explicitly.
    if (avatarUrl != null) {
      holder.avatar.setUrl(avatarUrl);
    } else {
      holder.avatar.setImageDrawable(holder.avatar.getResources().getDrawable(R.drawable.profile_anonymous_user));
    }
    holder.title.setText(user.username);
    // New listeners are set on every bind so a recycled row never acts on the account it showed
    // before; the row and the login button both select the account.
    holder.row.setOnClickListener(new RowClickListener(rowListener, user));
    holder.loginButton.setOnClickListener(new LoginButtonListener(rowListener, user));
    holder.optionButton.setOnClickListener(new OptionButtonListener(rowListener, user));
    return convertView;
  }
  
  @Override
  public final int getViewTypeCount()
  {
    return 1;
  }
}
