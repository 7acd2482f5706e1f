/*
 * Builds one grid feed source per requested profile tab and returns the one matching the host's
 * current tab. The constructor walks the tab list and picks the concrete source by tab kind. It
 * passes itself to each source and stores the source in a map keyed by tab. An unsupported tab
 * aborts construction with IllegalArgumentException. The user and the current tab are read from
 * the host on each call, so the registry keeps no copy of either.
 */
package com.bririnix.profile.grid;

import android.content.Context;
import android.content.res.Resources;

import com.bririnix.audience.AudienceController;
import com.bririnix.feed.config.FeedConfig;
import com.bririnix.feed.items.MediaFilter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.profile.tab.ProfileFeedType;
import com.bririnix.profile.tab.ProfileTab;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.ui.widget.preview.PreviewStyle;
import com.dalnera.user.account.User;

import java.util.HashMap;
import java.util.List;

public final class FeedSourceRegistry {
    /**
     * Keys are the profile.tab enum, while values use this package's own ProfileTab type of the
     * same simple name, hence the fully qualified name.
     */
    public final HashMap<ProfileTab, com.bririnix.profile.grid.ProfileTab> sourcesByTab = new HashMap<>();
    final Resources resources;
    final ProfileGridHost host;
    final LoadMoreController loadMore;

    public FeedSourceRegistry(Context context, Resources resources, ProfileGridHost host, boolean hasContent, LoadMoreController loadMoreController, AudienceController controller, MediaFilter mediaFilter, SponsoredInfo sponsoredInfo, List<ProfileTab> tabs, PreviewStyle previewStyle, UserSession user) {
        this.resources = resources;
        this.host = host;
        this.loadMore = loadMoreController;

        for (ProfileTab tab : tabs) {
            com.bririnix.profile.grid.ProfileTab source;

            switch (tab) {
                case MAIN:
                    source = new SelfProfileTab(context, this.loadMore, mediaFilter, FeedConfig.GRID, this, sponsoredInfo, hasContent, previewStyle, user);
                    break;
                case FAVORITES:
                    source = new CloseFriendsTab(context, this.loadMore, mediaFilter, FeedConfig.GRID, this, sponsoredInfo, hasContent, controller, previewStyle, user);
                    break;
                case PHOTOS_OF_YOU:
                    source = new PhotosOfYouTab(context, this.loadMore, mediaFilter, FeedConfig.GRID, this, sponsoredInfo, hasContent, previewStyle, user);
                    break;
                default:
                    throw new IllegalArgumentException("unsupported feed source");
            }

            // If the list names a tab twice, the later source replaces the earlier one in the map.
            this.sourcesByTab.put(tab, source);
        }
    }

    public final User getUser() {
        return this.host.getUser();
    }

    /** The user whose profile the tabs show, as the tabs name it. */
    public final User getOwner() {
        return getUser();
    }

    public final com.bririnix.profile.grid.ProfileTab getCurrentSource() {
        ProfileFeedType feedType = this.host.getTab();

        // Yields null when the host's current tab was not in the list given to the constructor.
        return this.sourcesByTab.get(feedType.tab);
    }
}
