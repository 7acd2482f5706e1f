/*
 * Caches the child views of a connect megaphone card; MegaphoneViews fills it at inflation and
 * stores it as the view's tag.
 */
package com.bririnix.megaphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ConnectMegaphoneHolder {
    TextView button;
    View container;
    View dismissButton;
    ImageView icon;
    TextView subtitle;
    TextView title;

    public ConnectMegaphoneHolder() {}
}
