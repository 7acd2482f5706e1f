package com.dalnera.creation.capture.quickcapture;

import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.tooltippopup.TooltipAnchorMode;
import com.dalnera.ui.widget.tooltippopup.TooltipConfig;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;
import com.dalnera.ui.widget.tooltippopup.TooltipType;

/**
 * The camera's tooltips: the shutter's hint (shown once per type for the account, whose prefs
 * remember it) and the business partner tag upsell that the tag button's dialog
 * asks for. One tooltip shows at a time; dismissTooltip() hides it.
 */
public final class TooltipController {
    private static final String SEEN_PREFIX = "seen_quick_capture_tooltip_";
    final UserSession userSession;
    TooltipPopup tooltip;

    public TooltipController(UserSession userSession) {
        this.userSession = userSession;
    }

    /** Shows the type's tooltip above the anchor, within root, unless the account has seen it. */
    public final void showTooltip(ViewGroup root, View anchor, TooltipType type) {
        AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(this.userSession);
        String key = SEEN_PREFIX + type.name();
        if (prefs.prefs.getBoolean(key, false) || anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        prefs.prefs.edit().putBoolean(key, true).apply();
        show(root, anchor, root.getContext().getString(R.string.quick_capture_camera_tooltip), type);
    }

    /** Shows the business partner tag upsell below the tag button (the caller tracks that it was seen). */
    public final void showTagUpsellTooltip(View anchor) {
        View root = anchor.getRootView();
        show(root, anchor, anchor.getContext().getString(R.string.quick_capture_tag_upsell_tooltip), TooltipType.PROFILE_TAGGING);
    }

    public final void dismissTooltip() {
        if (this.tooltip != null) {
            this.tooltip.dismiss(true);
            this.tooltip = null;
        }
    }

    private void show(View root, View anchor, CharSequence text, TooltipType type) {
        dismissTooltip();
        TooltipConfig config = new TooltipConfig(root, text, TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP,
                TooltipAnchorMode.INSET, TooltipAnchorMode.CLIP, type);
        this.tooltip = new TooltipPopup(config);
        this.tooltip.show(anchor, type != TooltipType.CAMERA, 0, 0);
    }
}
