/*
 * Fills a sectioned list of suggested users. The adapter's own users come first, cut off by a
 * see-all footer at seeMoreIndex, then a titled block of recommendations when there are any. The
 * constructor registers the four row adapters. rebuildItems clears the list and turns the public
 * users, seeMoreIndex and recommendations fields into rows, so changes to those fields show only
 * after it runs. containsUser answers FollowListener from userIds and the recommendations item.
 */
package com.bririnix.newsfeed.suggestions;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.model.NetegoFeedItem;
import com.bririnix.newsfeed.adapters.FooterType;
import com.bririnix.newsfeed.adapters.SeeAllAdapter;
import com.bririnix.newsfeed.adapters.SeeAllItem;
import com.bririnix.newsfeed.adapters.SeeAllListener;
import com.dalnera.common.adapter.SectionedAdapter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.menu.HeaderItem;
import com.dalnera.ui.menu.HeaderRowAdapter;
import com.dalnera.ui.menu.HeaderStyle;
import com.dalnera.user.follow.listener.FollowListener;
import com.dalnera.user.account.User;
import com.dalnera.user.recommended.RecommendedUser;
import com.dalnera.user.recommended.adapter.RecommendedUserAdapter;
import com.dalnera.user.recommended.adapter.RecommendedUserLogger;
import com.dalnera.user.ui.row.UserRowAdapter;
import com.dalnera.user.view.row.UserRowDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SuggestedUsersAdapter extends SectionedAdapter implements FollowListener {
    private final UserRowAdapter userRow;
    private final SeeAllAdapter footerRow;
    private final HeaderRowAdapter titleRow;
    private final HeaderStyle sectionStyle;
    /**
     * Title of the recommendations section, made once and reused on every rebuild.
     */
    private final HeaderItem header = new HeaderItem(R.string.suggested_for_you);
    private final RecommendedUserAdapter suggestedUserRow;
    /**
     * users and userIds are kept apart, and containsUser reads only userIds, so an id that is
     * only in users is not reported.
     */
    public final List<User> users = new ArrayList();
    public final Set<String> userIds = new HashSet();
    public NetegoFeedItem recommendations;
    /**
     * Index of the last user listed before the footer. It defaults to 0, which lists only the
     * first user.
     */
    public int seeMoreIndex;

    public SuggestedUsersAdapter(Context context, UserSession userSession, UserRowDelegate callback, SeeAllListener listener, RecommendedUserLogger logger) {
        this.userRow = new UserRowAdapter(context, userSession, callback, false);
        this.footerRow = new SeeAllAdapter(context, listener);
        this.titleRow = new HeaderRowAdapter(context);
        this.sectionStyle = new HeaderStyle();
        HeaderStyle sectionStyle = this.sectionStyle;
        // The recommendations header gets a divider above it and none below.
        sectionStyle.showTopDivider = true;
        sectionStyle.showBottomDivider = false;
        this.suggestedUserRow = new RecommendedUserAdapter(context, userSession, logger, true, true, true);
        // Registers the four row adapters that rebuildItems later pairs with each model.
        init(this.userRow, this.footerRow, this.titleRow, this.suggestedUserRow);
    }

    @Override
    public final boolean containsUser(String userId) {
        // Checks userIds first. If recommendations is null, only userIds decides.
        return this.userIds.contains(userId) || (this.recommendations != null && this.recommendations.containsUser(userId));
    }

    public static void rebuildItems(SuggestedUsersAdapter adapter) {
        // Clearing first means each rebuild starts from an empty list, so repeated calls do not
        // duplicate rows.
        adapter.clear();
        int i = 0;
        // Users are listed up to seeMoreIndex, then a see-all footer ends the section.
        while (i < adapter.users.size()) {
            adapter.addModel(adapter.users.get(i), adapter.userRow);
            // With five users and seeMoreIndex 2, users 0, 1 and 2 are added, then a footer with
            // count 5. If seeMoreIndex is negative or not below the size, every user is added and
            // no footer appears.
            if (adapter.seeMoreIndex != i) {
                i++;
            } else {
                // The footer carries the full number of users, not just the count shown above it.
                adapter.addModel(new SeeAllItem(FooterType.SUGGESTIONS, adapter.users.size()), adapter.footerRow);
                break;
            }
        }
        // A null or empty recommendations item adds no header, rows or footer.
        if (!(adapter.recommendations == null || adapter.recommendations.isEmpty())) {
            adapter.addModelWithExtra(adapter.header, adapter.sectionStyle, adapter.titleRow);
            int index = 0;
            for (RecommendedUser item : adapter.recommendations.users) {
                // Each recommended user is paired with its 0-based index in the recommendations
                // list.
                adapter.addModelWithExtra(item, Integer.valueOf(index), adapter.suggestedUserRow);
                index++;
            }
            // This footer is built without a count, unlike the footer for users.
            adapter.addModel(new SeeAllItem(FooterType.RECOMMENDED), adapter.footerRow);
        }
        // A single change notice is sent after all rows are added.
        adapter.notifyItemsChanged();
    }
}
