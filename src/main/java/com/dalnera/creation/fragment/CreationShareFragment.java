package com.dalnera.creation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.cache.store.PageSource;
import com.bririnix.cache.store.user.UserPageSources;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.creation.capture.quickcapture.CaptionEditor;
import com.dalnera.creation.capture.quickcapture.UserAutocompleteListener;
import com.dalnera.creation.capture.quickcapture.hashtag.HashtagSink;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.state.AdvancedSettingsEvent;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.LocationTagEvent;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.location.NearbyVenuesService;
import com.dalnera.creation.metadata.MediaTypeClickListener;
import com.dalnera.creation.metadata.ShareMetadataHolder;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.FacebookSession;
import com.dalnera.share.facebook.auth.FacebookAuthHelper;
import com.dalnera.share.facebook.permissions.FacebookPermission;
import com.dalnera.share.target.ShareTarget;
import com.dalnera.ui.widget.share.OnSharingToggleListener;
import com.dalnera.ui.widget.share.ShareTableView;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.user.account.User;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The last screen of the creation flow: the post's thumbnail, the caption (with hashtag and
 * people suggestions), the suggested location of the post, the services it goes to as well (the share
 * table), and the Share button, which hands every media of the session to the upload manager as a
 * post for the followers and closes the flow.
 */
public class CreationShareFragment extends BaseFragment {
    /**
     * Set when the shopping catalog was changed from the creation flow (ShoppingCatalogCallback):
     * product tags picked before the change belong to the old catalog.
     */
    public static boolean shoppingCatalogChanged;

    UserSession userSession;
    CreationSession creationSession;
    EditText captionView;
    TextView locationView;
    Venue suggestedVenue;
    FacebookAuthHelper facebookAuthHelper;

    @Override
    public String getModuleName() {
        return "share";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.creationSession = ((CreationHost) getContext()).getCreationSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.creation_share_fragment, container, false);
        this.captionView = (EditText) view.findViewById(R.id.caption_text_view);
        this.locationView = (TextView) view.findViewById(R.id.location_text_view);
        if (this.creationSession.caption != null) {
            this.captionView.setText(this.creationSession.caption);
        }
        bindMetadata(view);
        bindHashtagSuggestions((ListView) view.findViewById(R.id.caption_suggestions));
        bindMentionSuggestions((RecyclerView) view.findViewById(R.id.caption_mention_suggestions));
        // The place tagged on the location screen, else the nearest one found; a tap picks another.
        List<String> keys = this.creationSession.getPendingMediaKeys();
        PendingMedia first = keys.isEmpty() ? null : PendingMediaStore.getInstance(getContext()).get(keys.get(0));
        List<Venue> venues = NearbyVenuesService.nearbyVenues;
        this.suggestedVenue = first != null && first.location != null ? first.location : venues.isEmpty() ? null : venues.get(0);
        this.locationView.setText(this.suggestedVenue == null ? null : this.suggestedVenue.name);
        this.locationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreationStateStore.dispatch(new LocationTagEvent(creationSession.getLocation(), suggestedVenue, "share_screen"));
            }
        });
        bindShareTable((ViewGroup) view.findViewById(R.id.share_table_container));
        view.findViewById(R.id.advanced_settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvancedSettings();
            }
        });
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        };
        view.findViewById(R.id.share_button).setOnClickListener(shareListener);
        // The action bar's button is this screen's Share.
        TextView actionButton = (TextView) getActivity().findViewById(R.id.next_button_textview);
        actionButton.setText(R.string.share);
        actionButton.setOnClickListener(shareListener);
        return view;
    }

    /** The post's thumbnail beside the caption: a tap opens the post's editor again. */
    void bindMetadata(View view) {
        List<String> keys = this.creationSession.getPendingMediaKeys();
        PendingMedia media = keys.isEmpty() ? null : PendingMediaStore.getInstance(getContext()).get(keys.get(0));
        if (media != null) {
            ShareMetadataHolder metadata = new ShareMetadataHolder(this.userSession, this, view, media, media.imageFilePath, true);
            FrameLayout frame = (FrameLayout) view.findViewById(R.id.metadata_frame);
            metadata.bindMetadata(frame);
            frame.setOnClickListener(new MediaTypeClickListener(metadata));
        }
    }

    /**
     * The caption suggests hashtags: the tag being typed is searched on the server, the tags found
     * are listed under the caption, and a tapped tag completes the one typed.
     */
    void bindHashtagSuggestions(ListView list) {
        new HashtagSink(getContext(), this.userSession).bind(this.captionView, list);
    }

    /**
     * The caption suggests people too: the name typed after an '@' is looked up among the account
     * and on the server, the people found are listed under the caption, and a tapped one becomes
     * the mention.
     */
    void bindMentionSuggestions(RecyclerView list) {
        PageSource<List<User>> users = UserPageSources.create(this.userSession, new LoaderHelper(getContext(), getLoaderManager()),
                "autocomplete_user_list", new UserAutocompleteListener(this.userSession), Collections.singletonList(this.userSession.user), null, false);
        new CaptionEditor(this.captionView).bindSuggestions(users, list);
    }

    /**
     * The services the post can go to as well (Facebook): a switched-on service is added to the
     * targets of every media shared; an account not linked yet is linked first.
     */
    void bindShareTable(ViewGroup container) {
        final ShareTableView table = new ShareTableView(getContext(), Arrays.asList(ShareTarget.values()), this.userSession);
        this.facebookAuthHelper = new FacebookAuthHelper(this, FacebookEntryPoint.DEFAULT);
        table.setOnSharingToggleListener(new OnSharingToggleListener() {
            @Override
            public void onSharingToggled(ShareTarget target) {
                if (!FacebookSession.isLinked()) {
                    facebookAuthHelper.requestPermission(FacebookPermission.PUBLISH_AS_SELF, null);
                    return;
                }
                PendingMediaStore store = PendingMediaStore.getInstance(getContext());
                for (String key : creationSession.getPendingMediaKeys()) {
                    PendingMedia media = store.get(key);
                    if (media != null) {
                        target.shareTo(media, media.shareTargets == null || !media.shareTargets.contains(target));
                    }
                }
            }
        });
        container.addView(table);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (this.facebookAuthHelper == null || !this.facebookAuthHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** The advanced settings, opened on what the session's first media holds. */
    void openAdvancedSettings() {
        List<String> keys = this.creationSession.getPendingMediaKeys();
        PendingMedia media = keys.isEmpty() ? null : PendingMediaStore.getInstance(getContext()).get(keys.get(0));
        boolean commentsDisabled = media != null && media.commentsDisabled;
        String partner = media == null || media.brandedContentTag == null ? null : media.brandedContentTag.username;
        CreationStateStore.dispatch(new AdvancedSettingsEvent(commentsDisabled, partner));
    }

    /** Leaving the screen keeps the caption in the session and its media: a draft opens with it. */
    @Override
    public void onPause() {
        super.onPause();
        String caption = this.captionView.getText().toString();
        this.creationSession.caption = caption;
        PendingMediaStore store = PendingMediaStore.getInstance(getContext());
        for (String key : this.creationSession.getPendingMediaKeys()) {
            if (store.get(key) != null) {
                store.get(key).caption = caption;
            }
        }
    }

    /** Shares every media of the session with the caption; the flow closes after. */
    void share() {
        String caption = this.captionView.getText().toString();
        this.creationSession.caption = caption;
        PendingMediaStore store = PendingMediaStore.getInstance(getContext());
        MediaUploadManager uploadManager = MediaUploadManager.getInstance(getContext());
        for (String key : this.creationSession.getPendingMediaKeys()) {
            PendingMedia media = store.get(key);
            if (media == null) {
                continue;
            }
            media.caption = caption;
            if (this.suggestedVenue != null) {
                media.location = this.suggestedVenue;
                media.suggestedVenuePosition = 0;
            }
            media.setShareType(ShareType.FOLLOWERS_SHARE);
            uploadManager.upload(media, null);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
