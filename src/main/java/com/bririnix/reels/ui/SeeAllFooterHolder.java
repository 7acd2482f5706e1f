/*
 * Holds the caret, container and label views of a see-all footer row, cached as the row's tag.
 */
package com.bririnix.reels.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class SeeAllFooterHolder {

    public TextView caret;

    public LinearLayout container;

    public TextView seeAllText;
}
