/*
 * Tells whether a recipient count stays within the group size cap.
 */
package com.bririnix.direct.core;

import com.dalnera.experiments.AccessExperiments;

public final class DirectPageLimit {

   public static boolean isUnderLimit(int recipients) {
      // The experiment raises the limit from 15 to 50
      boolean bypass = AccessExperiments.directBypassGroupSizeLimitAllowed.getValue().booleanValue();
      int limit = bypass ? 50 : 15;
      // The check is strictly below the cap: with a cap of 15, 14 recipients pass and 15 fail.
      return recipients < limit;
   }

}
