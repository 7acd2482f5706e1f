/*
 * A React fragment shown as panel content; its panel callbacks do nothing or return fixed answers,
 * except for the preferred height. On creation it registers an ActivityRef to itself with
 * refRegistry.
 */
package com.bririnix.video.live.ui.streaming;

import android.os.Bundle;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.react.fragment.BaseReactFragment;
import com.dalnera.ui.panel.PanelContent;

public final class StreamingReactActivity extends BaseReactFragment implements PanelContent {

    public int selectedIndex = -1;

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final boolean isAtTop() {
        return false;
    }

    @Override
    public final void onHeightChanged(int i) {
    }

    @Override
    public final View getScrollingView() {
        return null;
    }

    @Override
    public final boolean isAtBottom() {
        return false;
    }

    @Override
    public final int getPreferredHeight() {
        // Only a positive selectedIndex is used as the height; the default of -1, zero or any
        // negative value gives -1.
        if (selectedIndex > 0) {
            return selectedIndex;
        }
        return -1;
    }

    @Override
    public final void onOffsetChanged(int offset, int range) {
    }

    @Override
    public final boolean onBackPressed() {
        // Always reports the back press as consumed.
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1030606462);
        super.onCreate(bundle);
        ActivityRef activityRef = new ActivityRef(this);
        // Registered after super.onCreate, between the trace start and end calls.
        refRegistry.register(activityRef);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 701269262, traceId);
    }
}
