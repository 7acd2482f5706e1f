/*
 * Sectioned list of saved accounts for one-tap login. All rows are drawn by a single
 * OneTapRowAdapter registered in the constructor.
 */
package com.dalnera.nux.onetap;

import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.nux.signup.OneTapLoginListener;
import com.dalnera.user.account.SavedAccount;
import com.dalnera.user.util.SavedAccountUtil;

import java.util.ArrayList;
import java.util.List;

public final class UserListAdapter
  extends SectionedAdapter
{
  private final OneTapRowAdapter rowAdapter;
  private final List<SavedAccount> users = new ArrayList<>();
  
  public UserListAdapter(OneTapLoginListener listener)
  {
    this.rowAdapter = new OneTapRowAdapter(listener);
    registerAdapter(this.rowAdapter);
  }
  
  public final void setUsers(List<SavedAccount> newUsers)
  {
    // The accounts are copied into this adapter's own list before sorting, so the caller's list
    // keeps its order. The rows are then rebuilt from scratch, and an empty list leaves no rows.
    this.users.clear();
    this.users.addAll(newUsers);
    SavedAccountUtil.sort(this.users);
    clearRows();
    for (SavedAccount user : this.users) {
      addRow(user, this.rowAdapter);
    }
    notifyDataChanged();
  }
}
