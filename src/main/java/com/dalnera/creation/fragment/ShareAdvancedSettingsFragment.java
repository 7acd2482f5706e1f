/*
 * Builds a vertical column of four rows in code and writes the current choices into each pending
 * media of the creation session whenever one of them changes. The comment state and the partner
 * start from the arguments; the Facebook switch starts from FacebookSession. applyToMedia is the
 * single write path: the switch listeners call it directly, and the static setters update the
 * field or the switch first, then call it. It reads the Facebook choice from the switch itself, so
 * the media get whatever the switch shows at that moment.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.BrandedContentTag;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.state.BackEvent;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.auth.FacebookAuthHelper;
import com.dalnera.ui.widget.switchbutton.IgSwitch;

/**
 * The share step's advanced settings: commenting off, sharing to Facebook (asks for the publish
 * permission first), the branded-content partner and the close friends list. Each choice is
 * written at once to every media of the creation session.
 */
public class ShareAdvancedSettingsFragment extends BaseFragment {
    UserSession userSession;
    FacebookAuthHelper facebookAuthHelper;
    /**
     * Null means no partner; bindPartner and applyToMedia both read it.
     */
    BrandedContentTag brandedContentTag;
    boolean commentsDisabled;
    private CreationSession creationSession;
    private IgSwitch facebookSwitch;
    private TextView partnerView;

    @Override
    public String getModuleName() {
        return "share_advanced_settings";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments are read as an empty bundle, so the defaults apply: commenting on, no
        // partner.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        this.userSession = UserSessionManager.instance.getSession();
        this.creationSession = ((CreationHost) getContext()).getCreationSession();
        // The helper's results come back through onActivityResult, which must hand them to it
        // first.
        this.facebookAuthHelper = new FacebookAuthHelper(this, new FacebookShareCallback(this));
        this.commentsDisabled = args.getBoolean("COMMENTS_DISABLED", false);
        // Only a username string travels in the arguments, so the tag is rebuilt with that string
        // as both its username and its name.
        String partner = args.getString("BRANDED_CONTENT_TAG");
        if (partner != null) {
            this.brandedContentTag = new BrandedContentTag();
            this.brandedContentTag.username = partner;
            this.brandedContentTag.name = partner;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        IgSwitch commentsSwitch = new IgSwitch(context);
        commentsSwitch.setText(R.string.turn_off_commenting);
        // Starts from the field, so a re-created view matches what the media already hold.
        commentsSwitch.setChecked(this.commentsDisabled);
        commentsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The field is set before applyToMedia because that method reads the field, not
                // the switch.
                commentsDisabled = checked;
                applyToMedia();
            }
        });
        root.addView(commentsSwitch);
        this.facebookSwitch = new IgSwitch(context);
        this.facebookSwitch.setText(R.string.share_to_facebook);
        // On only when an account is linked and stories are shared there by default; otherwise
        // off.
        this.facebookSwitch.setChecked(FacebookSession.isLinked() && FacebookSession.isShareStoriesByDefault());
        this.facebookSwitch.setOnToggleListener(new ShareToggleListener(this));
        // Also fires when setFacebookShareEnabled changes the switch, so the media follow every
        // change of state.
        this.facebookSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                applyToMedia();
            }
        });
        root.addView(this.facebookSwitch);
        this.partnerView = new TextView(context);
        this.partnerView.setOnClickListener(new TagPeopleClickListener(this, new TagPeopleCallback(this)));
        root.addView(this.partnerView);
        TextView audienceView = new TextView(context);
        audienceView.setText(R.string.close_friends_list);
        audienceView.setOnClickListener(new AudienceClickListener(this));
        root.addView(audienceView);
        // 16 dp turned into pixels: at density 2.0 each side gets 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < root.getChildCount(); i++) {
            root.getChildAt(i).setPadding(padding, padding, padding, padding);
        }
        // Runs after partnerView exists; before that, bindPartner does nothing.
        bindPartner();
        // The action bar's button: the settings are kept as they are set, Done goes back.
        TextView actionButton = (TextView) getActivity().findViewById(R.id.next_button_textview);
        actionButton.setText(R.string.done);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreationStateStore.dispatch(new BackEvent());
            }
        });
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results the auth helper consumes stop here; any others reach the base class.
        if (!this.facebookAuthHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void bindPartner() {
        if (this.partnerView != null) {
            // With no tag the row shows the prompt to tag a partner; with one, its username is
            // formatted into the label.
            this.partnerView.setText(this.brandedContentTag == null ? getString(R.string.tag_business_partner)
                    : getString(R.string.business_partner_and_user_name, this.brandedContentTag.username));
        }
    }

    /** Writes the settings to the media being shared. */
    void applyToMedia() {
        // Before the view exists the switch is null, and Facebook sharing is written as off.
        boolean facebook = this.facebookSwitch != null && this.facebookSwitch.isChecked();
        // All three fields are overwritten on each call, so every media ends with the same
        // settings.
        for (String key : this.creationSession.getPendingMediaKeys()) {
            PendingMedia media = PendingMediaStore.getInstance().get(key);
            if (media != null) {
                media.commentsDisabled = this.commentsDisabled;
                media.brandedContentTag = this.brandedContentTag;
                media.facebookEnabled = facebook;
            }
        }
    }

    /** The Facebook link ended: the switch shows whether sharing there is on. */
    static void setFacebookShareEnabled(ShareAdvancedSettingsFragment fragment, boolean enabled) {
        // The switch may be gone with the view; the media are updated either way.
        if (fragment.facebookSwitch != null) {
            fragment.facebookSwitch.setChecked(enabled);
        }
        fragment.applyToMedia();
    }

    /** The partner was picked (null: removed). */
    static void setBrandedContentTag(ShareAdvancedSettingsFragment fragment, BrandedContentTag tag) {
        // A null tag clears the partner from the row and from each media.
        fragment.brandedContentTag = tag;
        fragment.bindPartner();
        fragment.applyToMedia();
    }
}
