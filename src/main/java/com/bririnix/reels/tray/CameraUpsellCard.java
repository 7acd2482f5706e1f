package com.bririnix.reels.tray;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.ui.swipenavigation.SwipeNavigationHost;
import com.dalnera.util.creation.model.CreationTarget;

/**
 * A card over the story tray that asks the viewer to make a story: confirming swipes to the
 * camera with the given destination, closing it dismisses the card. Either way the dismissal is
 * logged with the card's id, where it was shown, and what the viewer did.
 */
public class CameraUpsellCard {
    public static final String MODULE = "reel_camera_upsell";

    /** Where the card was shown. */
    public enum Source {
        STORY_TRAY("story_tray"),
        STORY_VIEWER("story_viewer");

        public final String analyticsName;

        Source(String analyticsName) {
            this.analyticsName = analyticsName;
        }
    }

    /** Opens the camera page of the swipe navigation. */
    public static final class CameraLauncher {
        private final SwipeNavigationHost host;

        CameraLauncher(SwipeNavigationHost host) {
            this.host = host;
        }

        public void open(float position, boolean animate, String source, CreationTarget destination, String extras) {
            host.navigateTo(position, animate, source, destination, extras);
        }
    }

    public final String cardId;
    public final Source source;
    public final CameraLauncher cameraLauncher;
    public final CreationTarget cameraDestination;
    public final String cameraExtras;
    public final Dialog dialog;
    public CameraUpsellStep action = CameraUpsellStep.DISMISS;

    public CameraUpsellCard(Context context, SwipeNavigationHost host, String cardId, Source source, String message,
            CreationTarget cameraDestination, String cameraExtras) {
        this.cardId = cardId;
        this.source = source;
        this.cameraLauncher = new CameraLauncher(host);
        this.cameraDestination = cameraDestination;
        this.cameraExtras = cameraExtras;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        Button confirm = new Button(context);
        confirm.setText(R.string.reel_camera_upsell_confirm);
        confirm.setOnClickListener(new CameraUpsellConfirmListener(this));
        content.addView(confirm);
        Button close = new Button(context);
        close.setText(R.string.cancel);
        close.setOnClickListener(new CameraUpsellDismissListener(this));
        content.addView(close);
        this.dialog = new Dialog(context);
        dialog.setContentView(content);
        dialog.setOnDismissListener(new CameraUpsellDismissAnalytics(this));
    }

    public void show() {
        dialog.show();
    }
}
