/*
 * Turns creation state changes into fragment back-stack operations on the main container. onEvent
 * hands each event to dispatchState, which picks one of three paths by the type of the
 * transition's event: a back event pops the top entry, a return event pops down to a named entry,
 * and any other event pushes the fragment for the next state. Each pushed entry is named after the
 * state being left, which is what lets a later return event find its target. The fragment manager
 * and user session are shared by every call, and the user id feeds the share screen and the user
 * picker.
 */
package com.dalnera.creation.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.flow.AnalyticsEvents;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.fragment.ShareAdvancedSettingsFragment;
import com.dalnera.creation.fragment.AlbumEditFragment;
import com.dalnera.creation.fragment.CreationShareFragment;
import com.dalnera.creation.fragment.DraftsFragment;
import com.dalnera.creation.fragment.ThumbnailPreviewFragment;
import com.dalnera.creation.manage.ManageFragment;
import com.dalnera.creation.state.BackEvent;
import com.dalnera.creation.state.CreationState;
import com.dalnera.creation.state.CreationStateChange;
import com.dalnera.creation.state.CropEvent;
import com.dalnera.creation.state.LocationTagEvent;
import com.dalnera.creation.state.ReturnToStateEvent;
import com.dalnera.creation.state.StandaloneModeEvent;
import com.dalnera.creation.video.edit.VideoEditFragment;
import com.dalnera.service.session.UserSession;

public final class CreationStateRouter implements EventReceiver {
	
    
    final CreationSession creationSession;
    final Context context;
    final FragmentManager fragmentManager;
    /**
     * Supplies the user id for the share fragment's arguments and for the user picker opened in
     * the BRANDED_CONTENT_TAG case.
     */
    private final UserSession userSession;
    
    public CreationStateRouter(Context context, UserSession userSession, FragmentManager fragmentManager, CreationSession creationSession) {
        this.context = context;
        this.userSession = userSession;
        this.fragmentManager = fragmentManager;
        this.creationSession = creationSession;
    }

    /**
     * Expects the transition event to match the next state, because the push cases cast it to
     * CropEvent, StandaloneModeEvent, LocationTagEvent, AdvancedSettingsEvent or
     * BrandedContentTagEvent; a mismatched event fails with ClassCastException.
     */
    public final void dispatchState(CreationStateChange stateChange) {
        // Nothing happens when leaving INIT, or when the fragment manager has saved its state.
        if (stateChange.previousState == CreationState.INIT || this.fragmentManager.isStateSaved()) {
            // Once the fragment manager has saved its state, back-stack operations such as
            // popBackStackImmediate throw IllegalStateException, so the change is dropped here
            // rather than queued for later.
            return;
        }
        
        // Going back: pop the top fragment, except when leaving ADJUST
        if (stateChange.transition.event instanceof BackEvent) {
            // When leaving ADJUST, no navigation is logged either, and the fragment already in the
            // container stays on top.
            if (stateChange.previousState != CreationState.ADJUST) {
                Fragment lastFragment = this.fragmentManager.findFragmentById(R.id.layout_container_main);
                // Logs before popping, while the container still holds the fragment being left, so
                // the activity is taken from that fragment.
                com.dalnera.analytics.navigation.NavigationLogger.logNavigation(lastFragment.getActivity(), "back");
                // The pop runs synchronously, so the previous fragment is back in the container by
                // the time dispatchState returns.
                this.fragmentManager.popBackStackImmediate();
            }
            
        } else if (stateChange.transition.event instanceof ReturnToStateEvent) {
            // Pop back to the entry recorded for the target state
            if (!this.fragmentManager.popBackStackImmediate(stateChange.nextState.name(), 1)) {
                // Flag 1 makes the pop inclusive, removing the named entry and everything above
                // it. The call returns false when no entry has that name, for example when
                // returning to a state that was never left through a push, and this is thrown as a
                // broken state flow.
                throw new IllegalStateException("Cannot find fragment transaction corresponding to " + stateChange.nextState.name() + " state");
            }
        } else {
        	
            // Push the fragment of the new state, named after the state being left
            com.dalnera.base.fragment.navigation.BackStackRequest createFragment = new com.dalnera.base.fragment.navigation.BackStackRequest(this.fragmentManager);
            // For example, moving from PHOTO_EDIT to SHARE stores the share fragment's entry under
            // PHOTO_EDIT. A later return to PHOTO_EDIT then pops that entry and all entries above
            // it, leaving the photo edit fragment visible.
            createFragment.backStackName = stateChange.previousState.name();
             
            // The next state's ordinal is mapped through CreationStateSwitchMap. States with no
            // entry there, such as INIT and ADJUST, map to 0, match no case and push nothing.
            switch (CreationStateSwitchMap.$SwitchMap$com$instagram$creation$state$CreationState[stateChange.nextState.ordinal()]) {
                case 1: // CROP
                    createFragment.fragment = com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory().createCropFragment();
                    // This is the only case that copies arguments from the event onto the request;
                    // the other cases pass values to a factory method, set arguments on the
                    // fragment itself, or pass nothing.
                    createFragment.arguments = ((CropEvent) stateChange.transition.event).arguments;
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 2: // VIDEO_CROP
                    createFragment.fragment = com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory().createVideoCropFragment();
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 3: // PHOTO_EDIT
                    createFragment.fragment = com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory().createPhotoEditFragment(((StandaloneModeEvent) stateChange.transition.event).standaloneMode);
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 5: // VIDEO_EDIT
                    // The event's standalone flag reaches the fragment as a boolean argument under
                    // the VideoEditFragment.standalone_mode key.
                    boolean isStadalone = ((StandaloneModeEvent) stateChange.transition.event).standaloneMode;
                    com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory();
                    Fragment videoEditFragment = new VideoEditFragment();
                    Bundle args = new Bundle();
                    args.putBoolean("VideoEditFragment.standalone_mode", isStadalone);
                    videoEditFragment.setArguments(args);
                    createFragment.fragment = videoEditFragment;
                    createFragment.source = "next";
                    // This is the only push that sets allowStateLoss on the request; VIDEO_EDIT
                    // and SHARE are the two cases that set the source to next.
                    createFragment.allowStateLoss = true;
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 7: // LOCATION_TAG
                    // Location, venue and location source all come from the event, so this
                    // transition must carry a LocationTagEvent.
                    LocationTagEvent attachLocationTag = (LocationTagEvent) stateChange.transition.event;
                    createFragment.fragment = com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory().createLocationTagFragment(attachLocationTag.location, attachLocationTag.venue, attachLocationTag.locationSource);
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 12: // GALLERY_PICKER
                    createFragment.fragment = com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory().createGalleryPickerFragment(((StandaloneModeEvent) stateChange.transition.event).standaloneMode);
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 4: // MANAGE
                    com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory();
                    createFragment.fragment = new ManageFragment();
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 8: // THUMBNAIL_VIEW
                    com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory();
                    createFragment.fragment = new ThumbnailPreviewFragment();
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 6: // SHARE
                    // StartShare is logged before the share fragment is built, once for each
                    // transition that reaches this case.
                    AnalyticsEvent event = AnalyticsEvents.StartShare.createEvent();
                    ForwardingAnalyticsLogger.getInstance().logEvent(event);
                    
                    com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory();
                    // The current user's id goes into the share fragment's arguments under the
                    // AuthHelper.USER_ID key.
                    String user_id = userSession.userId;
                    Fragment creationShareFragment = new CreationShareFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("AuthHelper.USER_ID", user_id);
                    creationShareFragment.setArguments(bundle);
                    createFragment.fragment = creationShareFragment;
                    createFragment.source = "next";
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 9: // MANAGE_DRAFTS
                    com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory();
                    createFragment.fragment = new DraftsFragment();
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 10: // ALBUM_EDIT
                    boolean albumStandaloneMode = ((StandaloneModeEvent) stateChange.transition.event).standaloneMode;
                    com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory();
                    Fragment albumEditFragment = new AlbumEditFragment();
                    Bundle albumEditArgs = new Bundle();
                    albumEditArgs.putBoolean("standalone_mode", albumStandaloneMode);
                    albumEditFragment.setArguments(albumEditArgs);
                    createFragment.fragment = albumEditFragment;
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 11: // ADVANCED_SETTINGS
                    // The comments-disabled flag and the branded content tag are copied from the
                    // event into the fragment's arguments under the COMMENTS_DISABLED and
                    // BRANDED_CONTENT_TAG keys.
                    com.dalnera.creation.state.AdvancedSettingsEvent settings = (com.dalnera.creation.state.AdvancedSettingsEvent) stateChange.transition.event;
                    com.dalnera.creation.plugin.CreationPlugin.instance.getFragmentFactory();
                    boolean isCommentsDisabled = settings.commentsDisabled;
                    String brandedContentTag = settings.brandedContentTag;
                    Fragment advancedSettingsFragment = new ShareAdvancedSettingsFragment();
                    Bundle advancedSettingsArgs = new Bundle();
                    advancedSettingsArgs.putBoolean("COMMENTS_DISABLED", isCommentsDisabled);
                    advancedSettingsArgs.putString("BRANDED_CONTENT_TAG", brandedContentTag);
                    advancedSettingsFragment.setArguments(advancedSettingsArgs);
                    createFragment.fragment = advancedSettingsFragment;
                    createFragment.commit(com.dalnera.base.fragment.navigation.BackStackTransition.PUSH);
                    break;
                case 13: // BRANDED_CONTENT_TAG
                    com.bririnix.people.picker.UserPickerListener boundModel = ((com.dalnera.creation.state.BrandedContentTagEvent) stateChange.transition.event).taggedUser;
                    String query = ((com.dalnera.creation.state.BrandedContentTagEvent) stateChange.transition.event).query;
                    // No back-stack push happens in this case. Instead, TaggingNavigator opens the
                    // user picker on this router's fragment manager with the event's tagged-user
                    // listener and query.
                    com.bririnix.tagging.picker.TaggingNavigator.showUserPicker(this.fragmentManager, this.userSession.userId, boundModel, false, query);
                    break;
            }
        }
       
    }

    @Override
    public final void onEvent(Event e) {
        // Every event delivered here is cast to CreationStateChange, so any other Event type
        // throws ClassCastException before dispatch.
        dispatchState((CreationStateChange) e);
    }
}
