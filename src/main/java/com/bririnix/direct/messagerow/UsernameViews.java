/*
 * Holds the username stub and the username text view found in a row's view group. Either lookup is
 * null if the layout lacks that id.
 */
package com.bririnix.direct.messagerow;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;

public final class UsernameViews {
   ViewStub usernameStub;
   TextView usernameView;

   UsernameViews(ViewGroup group) {
      this.usernameStub = (ViewStub)group.findViewById(R.id.username_stub);
      this.usernameView = (TextView)group.findViewById(R.id.username);
   }
}
