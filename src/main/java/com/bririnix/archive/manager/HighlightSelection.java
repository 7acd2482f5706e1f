package com.bririnix.archive.manager;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.media.MediaDimensions;
import com.dalnera.util.creation.CropUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Stores values from the state of the highlight creation flow in a singleton.
 */
public final class HighlightSelection {
    /**
     * One instance for the whole process; reset() drops it, so the next getInstance() starts with
     * empty maps.
     */
    private static HighlightSelection instance;

    public Map<String, FeedItem> reelsByKey = new HashMap<>();

    /**
     * A mapping of keys to {@link FeedItem}s for selected reels.
     */
    public Map<String, FeedItem> selectedReels = new HashMap<>();

    /**
     * A mapping of item timestamp to {@link FeedItem} used to keep the item order.
     */
    public SortedMap<Long, FeedItem> reelsByTime = new TreeMap<>();

    /**
     * Listeners for broadcasting changes.
     */
    public Set<ChangeListener> listeners = new HashSet<>();

    public String reelId;
    public String coverUrl;
    public int width;
    public int height;
    public String title;
    public String mediaId;
    public String uniqueKey;
    public Rect cropRect = new Rect();
    public Rect displayRect = new Rect();

    private HighlightSelection() {
    }

    /**
     * Gets the singleton instance of {@link HighlightSelection}.
     */
    public static synchronized HighlightSelection getInstance() {
        if (instance == null) {
            instance = new HighlightSelection();
        }
        return instance;
    }

    /**
     * Clears the instance.
     */
    public static synchronized void reset() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Selects the first {@link FeedItem} in the list and creates an image crop for it.
     */
    public final void selectFirstReel(Context context) {
        // Throws NoSuchElementException when reelsByTime is empty. The first entry has the
        // smallest takenAt, because TreeMap keeps its keys in ascending order.
        Map.Entry<Long, FeedItem> first = reelsByTime.entrySet().iterator().next();
        MediaDimensions mediaDimensions = first.getValue().getDimensions(context);
        // selectReel throws unless this id is in selectedReels, so reelsByTime and selectedReels
        // must hold the same items.
        selectReel(first.getValue().id, mediaDimensions,
                CropUtils.centerCrop(
                        new Rect(0, 0, mediaDimensions.width, mediaDimensions.height)
                )
        );
    }

    /**
     * Adds or removes a {@link FeedItem} and notifies listeners of the data change.
     */
    public final void toggleReel(FeedItem feedItem) {
        if (selectedReels.containsKey(feedItem.id)) {
            selectedReels.remove(feedItem.id);
            // reelsByTime is keyed by takenAt, so two items with the same timestamp share one
            // entry there.
            reelsByTime.remove(feedItem.takenAt);
            for (FeedItem other : selectedReels.values()) {
                if (Long.valueOf(other.takenAt).equals(feedItem.takenAt)) {
                    reelsByTime.put(other.takenAt, other);
                    break;
                }
            }
        } else {
            selectedReels.put(feedItem.id, feedItem);
            reelsByTime.put(feedItem.takenAt, feedItem);
        }
        // Broadcast state change to listeners
        for (ChangeListener listener : listeners) {
            listener.onReelsChanged();
        }
    }

    /**
     * Creates the cover image crop from a selected {@link FeedItem}.
     */
    public final void selectReel(String reel, MediaDimensions dimensions, Rect cropRect) {
        if (!selectedReels.containsKey(reel)) {
            // Only a selected item can become the cover.
            throw new IllegalArgumentException();
        }
        this.coverUrl = dimensions.url;
        this.reelId = reel;
        this.cropRect = cropRect;
        this.width = dimensions.width;
        this.height = dimensions.height;
    }

    public final List<FeedItem> getReelList() {
        // Returns a copy ordered by takenAt, oldest first; changing it leaves the selection
        // unchanged.
        return new ArrayList<>(reelsByTime.values());
    }

    /**
     * Reads cropRect, width and height, which are set together by selectReel.
     */
    public final List<Float> getCropBounds() {
        RectF rectF = CropUtils.normalize(cropRect, width, height);
        return Arrays
                .asList(
                        new Float[]{rectF.left, rectF.top, rectF.right, rectF.bottom});
    }
}
