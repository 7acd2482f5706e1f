/*
 * Pairs the icon and label resource ids for the next and done variants of a forward button.
 */
package com.dalnera.business.payments;

import com.bririnix.android.R;

public enum NextDoneButtonType {
   NEXT(R.drawable.nav_arrow_next, R.string.next),
   DONE(R.drawable.check, R.string.done);

   public final int iconRes;
   public final int labelRes;

   private NextDoneButtonType(int iconRes, int labelRes) {
      this.iconRes = iconRes;
      this.labelRes = labelRes;
   }
}
