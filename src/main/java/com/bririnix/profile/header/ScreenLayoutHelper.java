/*
 * Returns 4 grid columns when the screen size class is large or xlarge, and 3 otherwise.
 */
package com.bririnix.profile.header;

import android.content.Context;

public final class ScreenLayoutHelper {
    public static int getGridColumns(Context context) {
        // 15 is Configuration.SCREENLAYOUT_SIZE_MASK; 3 and 4 are SCREENLAYOUT_SIZE_LARGE and
        // SCREENLAYOUT_SIZE_XLARGE.
        switch (context.getResources().getConfiguration().screenLayout & 15) {
            case 3:
            case 4:
                return 4;
            default:
                return 3;
        }
    }
}
