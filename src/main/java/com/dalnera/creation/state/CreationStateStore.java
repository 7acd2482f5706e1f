package com.dalnera.creation.state;

import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventBus;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The creation flow's state machine. dispatch moves the flow by an event and posts the resulting
 * {@link CreationStateChange} on the {@link EventBus} (the activity's router turns it into
 * fragment work); post hands a plain UI event (people picker open/close) to the bus unchanged.
 * The states left on the way are kept, so that a back event or a return to an earlier state knows
 * where it lands.
 */
public final class CreationStateStore {
    private static CreationState current = CreationState.INIT;
    private static final Deque<CreationState> history = new ArrayDeque<>();

    private CreationStateStore() {
    }

    public static synchronized CreationState getState() {
        return current;
    }

    /** Back to INIT with no history, as when the creation activity starts over. */
    public static synchronized void reset() {
        current = CreationState.INIT;
        history.clear();
    }

    public static void post(Event event) {
        EventBus.instance.post(event);
    }

    /**
     * Moves the flow by the event. An event that leads nowhere from the current state (a back
     * event with no history, a return to a state never left) changes nothing and posts nothing.
     */
    public static void dispatch(Event event) {
        CreationStateChange change;
        synchronized (CreationStateStore.class) {
            CreationState previous = current;
            CreationState next;
            if (event instanceof BackEvent) {
                if (history.isEmpty()) {
                    return;
                }
                next = history.pop();
            } else if (event instanceof ReturnToStateEvent) {
                next = ((ReturnToStateEvent) event).state;
                if (!history.contains(next)) {
                    return;
                }
                while (history.pop() != next) {
                    // drops the states entered after the target
                }
            } else {
                next = nextState(event);
                if (next == null) {
                    return;
                }
                history.push(previous);
            }
            current = next;
            change = new CreationStateChange(previous, next, event);
        }
        EventBus.instance.post(change);
    }

    /** The state a forward event opens; null for an event that is no transition. */
    static CreationState nextState(Event event) {
        if (event instanceof EditPhotoEvent) {
            return CreationState.PHOTO_EDIT;
        } else if (event instanceof EditVideoEvent) {
            return CreationState.VIDEO_EDIT;
        } else if (event instanceof EditCarouselEvent || event instanceof EditMediaEvent
                || event instanceof DraftAppliedEvent) {
            return CreationState.ALBUM_EDIT;
        } else if (event instanceof StandaloneModeEvent) {
            // the plain event and AddItemClickedEvent open the gallery picker
            return CreationState.GALLERY_PICKER;
        } else if (event instanceof CropEvent) {
            return CreationState.CROP;
        } else if (event instanceof ShareEvent || event instanceof AlbumProcessedEvent) {
            return CreationState.SHARE;
        } else if (event instanceof ManageEffectsEvent) {
            return CreationState.MANAGE;
        } else if (event instanceof FilterStateEvent) {
            return CreationState.ADJUST;
        } else if (event instanceof LocationTagEvent) {
            return CreationState.LOCATION_TAG;
        } else if (event instanceof AdvancedSettingsEvent) {
            return CreationState.ADVANCED_SETTINGS;
        } else if (event instanceof BrandedContentTagEvent) {
            return CreationState.BRANDED_CONTENT_TAG;
        } else if (event instanceof ManageDraftsEvent) {
            return CreationState.MANAGE_DRAFTS;
        }
        return null;
    }
}
