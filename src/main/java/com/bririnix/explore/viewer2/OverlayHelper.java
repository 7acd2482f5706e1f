/*
 * Shows or hides a viewer's preview overlay based on a binder's attached flag. It also holds the
 * two configuration constants that PreviewOverlay's callbacks compare by identity and that
 * CancelClickListener applies.
 */
package com.bririnix.explore.viewer2;

import android.graphics.Bitmap;
import android.view.View;

import com.facebook.l.f;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.service.session.UserSession;

public final class OverlayHelper {
	public static final f SHOW_SPRING_CONFIG = f.a(60.0d, 6.0d);
	public static final f HIDE_SPRING_CONFIG = f.a(40.0d, 5.0d);

    public static void showOverlay(PreviewOverlay overlay,
    		FeedItem item,
    		UserSession unused,
    		BouncyButtonBinder attached, 
    		Bitmap blurred,
    		ExploreFragment fragment) {
        // The binder is stored on the overlay on both paths, so a later hide affects this binder.
        overlay.state = attached;
        // A detached binder hides an overlay that already exists, and the overlay is never
        // inflated on this path.
        if (overlay.overlayView != null && !attached.attached) {
            overlay.overlayView.setVisibility(View.GONE);
        }
        if (attached.attached) {
        	// The order matters: the spring is created, then the stub is inflated, then bindItem
        	// and background use the views that inflate2 created.
        	overlay.initSpring();
            overlay.inflate2();
            overlay.bindItem(item, attached, fragment);
            overlay.background.setImageBitmap(blurred);
            overlay.overlayView.setVisibility(View.VISIBLE);
        }
    }
}
