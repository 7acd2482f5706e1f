package com.bririnix.audience;

import android.app.Activity;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.tooltip.Tooltip;
import com.bririnix.tooltip.TooltipBuilder;
import com.bririnix.tooltip.TooltipDefaults;
import com.bririnix.tooltip.ViewPositioner;
import com.bririnix.tooltip.holder.TextHolder;
import com.bririnix.tooltip.holder.TextTooltip;
import com.dalnera.service.session.UserSession;

/**
 * The tooltip over the close friends (favorites) badge: shown at most once a day and five times in
 * all, never after the badge was tapped (FavoritesBadgeNux decides and counts). While it shows, the
 * screen's player waits; FavoritesNuxCallback tells it when the tooltip goes away.
 */
public final class FavoritesNuxController {
    /** Told when the tooltip goes away, so that what it covered (a playing video) goes on. */
    public interface NuxPlayer {
        void onNuxDismissed();
    }

    /** What the tooltip is shown for, and the tooltip while it shows. */
    public static final class NuxState {
        public final UserSession userSession;
        /** Null when nothing waits for the tooltip. */
        public final NuxPlayer player;
        public Tooltip<TextHolder> dialog;

        NuxState(UserSession userSession, NuxPlayer player) {
            this.userSession = userSession;
            this.player = player;
        }
    }

    public final NuxState state;
    private final Activity activity;

    public FavoritesNuxController(Activity activity, UserSession userSession, NuxPlayer player) {
        this.activity = activity;
        this.state = new NuxState(userSession, player);
    }

    /** Shows the tooltip above the badge when it is due; false when it is not (or shows already). */
    @SuppressWarnings("unchecked")
    public boolean maybeShow(View badge) {
        if (this.state.dialog != null || badge == null || !FavoritesBadgeNux.shouldShowBadgeNux(this.state.userSession)) {
            return false;
        }
        TooltipBuilder<TextHolder> builder = new TooltipBuilder<TextHolder>(this.activity,
                new TextTooltip(this.activity.getString(R.string.close_friends_nux_list_description_3)));
        builder.positioner = new ViewPositioner(0, 0, badge);
        builder.position = TooltipDefaults.ABOVE;
        builder.listener = new FavoritesNuxCallback(this);
        this.state.dialog = builder.build();
        this.state.dialog.show();
        return true;
    }

    /** Takes the tooltip away (the badge was tapped or the screen goes). */
    public void dismiss() {
        if (this.state.dialog != null) {
            this.state.dialog.dismiss();
        }
    }
}
