package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.types.ShareType;
import com.bririnix.pendingmedia.service.MediaUploadManager;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.state.AdvancedSettingsEvent;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.location.NearbyVenuesService;
import com.dalnera.model.venue.Venue;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.List;

/**
 * The last screen of the creation flow: the caption and the suggested location of the post, and
 * the Share button, which hands every media of the session to the upload manager as a post for
 * the followers and closes the flow.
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
        List<Venue> venues = NearbyVenuesService.nearbyVenues;
        this.suggestedVenue = venues.isEmpty() ? null : venues.get(0);
        this.locationView.setText(this.suggestedVenue == null ? null : this.suggestedVenue.name);
        this.locationView.setVisibility(this.suggestedVenue == null ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.advanced_settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvancedSettings();
            }
        });
        view.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        return view;
    }

    /** The advanced settings, opened on what the session's first media holds. */
    void openAdvancedSettings() {
        List<String> keys = this.creationSession.getPendingMediaKeys();
        PendingMedia media = keys.isEmpty() ? null : PendingMediaStore.getInstance(getContext()).get(keys.get(0));
        boolean commentsDisabled = media != null && media.commentsDisabled;
        String partner = media == null || media.brandedContentTag == null ? null : media.brandedContentTag.username;
        CreationStateStore.dispatch(new AdvancedSettingsEvent(commentsDisabled, partner));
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
