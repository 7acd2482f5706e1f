/*
 * Fills the live capture screen's viewer list from a user list API response. On success it either
 * hides the viewer count and empties the avatar adapter, or shows a pluralized count and splits
 * the users into rows for the adapter. It then registers a TransitionEndListener on the thumbnail
 * container, which shows the list view after the layout animation ends, and only when the count
 * was shown. A failed load only hides the empty view.
 */
package com.bririnix.video.live.ui.streaming;

import android.view.View;
import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.bririnix.video.live.comments.AvatarRowAdapter;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.user.api.response.UserListResponse;
import com.dalnera.user.account.User;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

final class ListLoadCallback extends ApiCallback {
    final LiveCaptureScreen screen;

    ListLoadCallback(LiveCaptureScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onSuccess(Object response) {
        int i = 0;
        UserListResponse userListResponse = (UserListResponse) response;
        List<User> list = userListResponse.users;
        // An empty list leaves the empty view INVISIBLE, so it still takes space; a non-empty list
        // makes it GONE.
        this.screen.emptyView.setVisibility(list.isEmpty() ? 4 : 8);
        // The list is hidden on every response; TransitionEndListener makes it visible again after
        // the layout transition ends, and only when the count is shown.
        this.screen.listView.setVisibility(View.INVISIBLE);
        // hideCount is true when the list is empty or when the reported total is smaller than the
        // number of users returned; e.g. a total of 12 with 10 users shows the count, while a
        // total of 5 with 10 users hides it.
        boolean hideCount = !(userListResponse.totalCount >= list.size() && !list.isEmpty());
        LiveCaptureScreen liveCaptureScreen;
        if (hideCount) {
            this.screen.countText.setVisibility(View.INVISIBLE);
            AvatarRowAdapter adapter = this.screen.adapter;
            adapter.rows.clear();
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -1428613886);
            adapter.notifyDataSetChanged();
        } else {
            // The plural form is picked by totalCount, and the number is formatted for the default
            // locale, e.g. 1234 becomes "1,234" in an English locale.
            CharSequence quantityString = this.screen.activity.getResources().getQuantityString(R.plurals.live_viewers_count, userListResponse.totalCount, NumberFormat.getInstance().format((long) userListResponse.totalCount));
            this.screen.countText.setText(quantityString);
            AvatarRowAdapter adapter = this.screen.adapter;
            // staggerFactor sets how many avatars go in one row.
            int rowLength = adapter.staggerFactor;
            // A new list replaces the adapter's rows rather than clearing the old one.
            adapter.rows = new ArrayList<>();
            // split the users into rows of at most rowLength entries
            while (i < list.size()) {
                // Each row is a subList view of the response list; e.g. 7 users with a row length
                // of 3 give rows of 3, 3 and 1.
                int min = Math.min(list.size() - i, rowLength);
                adapter.rows.add(list.subList(i, i + min));
                i += min;
            }
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -302014195);
            adapter.notifyDataSetChanged();
        }
        liveCaptureScreen = this.screen;
        // A new listener is added to the container's LayoutTransition on every successful load,
        // and it carries this load's hideCount.
        liveCaptureScreen.thumbnailContainer.getLayoutTransition().addTransitionListener(new TransitionEndListener(this, hideCount));
    }

    @Override
    public final void onFail(ApiError apiError) {
        // On failure the count text and the list keep whatever state they had; only the empty view
        // is hidden.
        this.screen.emptyView.setVisibility(View.INVISIBLE);
    }
}
