package com.bririnix.profile.detail;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;

import com.bririnix.newsfeed.events.NewsfeedUpdateEvent;
import com.dalnera.common.events.EventBus;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.user.account.User;

/**
 * The signed-in user's own profile: the profile screen whose header can be edited, with the
 * tagging tooltips and intro, and which follows the news feed so that new activity about the user
 * (tags, follows) shows without a manual refresh.
 */
public class EditableProfileHeader extends ProfileFragment {
    public final NewsfeedHandler newsfeedHandler = new NewsfeedHandler();
    private final NewsfeedEventListener newsfeedListener = new NewsfeedEventListener(this);
    private boolean taggingNuxShown;

    /** Refetches the profile when a news feed story is about it. */
    public final class NewsfeedHandler {
        public void update(Object item) {
            if (item != null && isResumed()) {
                refresh(false);
            }
        }
    }

    /**
     * Once the own user is shown: the intro to @ and # links in the biography, once for the
     * account. A biography with such words is offered to be saved again, which links them.
     */
    @Override
    public void bindUser(User user) {
        super.bindUser(user);
        SharedPreferences prefs = AnalyticsPrefs.getInstance(this.userSession).prefs;
        if (user == null || getView() == null || this.taggingNuxShown || prefs.getBoolean("has_seen_profile_tagging_nux", false)) {
            return;
        }
        this.taggingNuxShown = true;
        String biography = user.getBiographyText();
        boolean hasBioLinks = biography != null && (biography.contains("@") || biography.contains("#"));
        String nuxType = hasBioLinks ? "bio_links" : "empty_bio_links";
        Dialog dialog = new Dialog(getContext());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(R.string.profile_tagging_nux_title);
        content.addView(title);
        TextView message = new TextView(getContext());
        message.setText(R.string.profile_tagging_nux_message);
        content.addView(message);
        if (hasBioLinks) {
            content.addView(button(R.string.ok, new NuxAffirmativeClickListener(this, nuxType, dialog)));
        }
        content.addView(button(R.string.edit_profile, new NuxEditBioClickListener(this, nuxType, hasBioLinks, dialog)));
        content.addView(button(R.string.not_now, new NuxDismissClickListener(this, nuxType, dialog)));
        dialog.setContentView(content);
        dialog.setOnShowListener(new NuxShowListener(this, nuxType, hasBioLinks));
        dialog.setOnKeyListener(new NuxKeyListener(this, nuxType));
        dialog.show();
    }

    private Button button(int text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.instance.register(NewsfeedUpdateEvent.class, this.newsfeedListener);
    }

    @Override
    public void onDestroy() {
        EventBus.instance.unregister(NewsfeedUpdateEvent.class, this.newsfeedListener);
        super.onDestroy();
    }
}
