/*
 * Builds the user rows of the autocomplete list. Every row shows the username and avatar, and also
 * the full name with a verified badge when a full name is present. Each row keeps a UserRowHolder
 * as its view tag, so recycled rows skip findViewById and only rebind their fields.
 */
package com.bririnix.hashtag.autocomplete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.ui.text.TextSpanUtil;
import com.dalnera.user.account.User;

public final class UserAutocompleteAdapter extends SectionAdapterBase {
    private final Context context;

    public UserAutocompleteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final void buildViewTypes(AdapterPosition collector, Object item, Object extra) {
        // All user rows share view type 0, matching the single type reported by getViewTypeCount.
        collector.add(0);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup, Object item, Object extra) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.row_autocomplete_user, viewGroup, false);
            UserRowHolder holder = new UserRowHolder();
            holder.fullName = (TextView) view.findViewById(R.id.row_user_fullname);
            holder.username = (TextView) view.findViewById(R.id.row_user_username);
            holder.avatar = (CircularImageView) view.findViewById(R.id.row_user_avatar);
            view.setTag(holder);
        }
        UserRowHolder userRowHolder = (UserRowHolder) view.getTag();
        User user = (User) item;

        userRowHolder.username.setText(user.username);
        userRowHolder.avatar.setUrl(user.profilePicUrl);

        boolean isEmpty = TextUtils.isEmpty(user.fullName);
        TextView fullName = userRowHolder.fullName;
        // A recycled row may still show the previous user's name and badge. The empty case
        // therefore hides the name and clears the badge rather than leaving them.
        if (isEmpty) {
            fullName.setVisibility(View.GONE);
            TextSpanUtil.setVerifiedBadge(userRowHolder.fullName, false);
            return view;
        } else {
            fullName.setVisibility(View.VISIBLE);
            userRowHolder.fullName.setText(user.fullName);
            // The badge follows isVerified, so on a reused row it is removed again for an
            // unverified user.
            TextSpanUtil.setVerifiedBadge(userRowHolder.fullName, user.isVerified());
            return view;
        }
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
