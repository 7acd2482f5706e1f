/*
 * Caches a header row's views as its tag. topDivider, subtitleView and seeAllView stay null until
 * assigned; seeAllView is assigned on first bind, from playAllStub.
 */
package com.bririnix.reels.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TrayHeaderHolder {

    View topDivider;

    RelativeLayout headerRow;

    ViewStub dividerStub;

    TextView titleView;

    ViewStub subTitleStub;

    ViewStub playAllStub;

    TextView subtitleView;

    TextView seeAllView;
}
