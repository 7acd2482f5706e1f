/*
 * Pairs the icon and label resource ids for the back and close variants of a navigation button.
 */
package com.dalnera.business.payments;

import com.bririnix.android.R;

public enum NavButtonType {
   BACK(R.drawable.nav_arrow_back, R.string.back),
   CLOSE(R.drawable.nav_cancel, R.string.cancel);

   public final int iconRes;
   public final int labelRes;

   private NavButtonType(int iconRes, int labelRes) {
      this.iconRes = iconRes;
      this.labelRes = labelRes;
   }
}
