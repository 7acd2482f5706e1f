/*
 * Tracks one promotion on one surface with lists of times when it was seen, dismissed, acted on,
 * displayed and first shown, each appended with System.currentTimeMillis, plus a timestamp. The
 * instance methods that read or change the lists are synchronized. The copy constructor and
 * mergeFrom also hold the other instance's lock while reading it. Two states are equal when
 * promotionId and surface match, whatever their times.
 */
package com.dalnera.deeplink;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class PromotionState {
    public String surface;
    public String promotionId;
    public List<Long> seenTimes = new ArrayList();
    public List<Long> dismissTimes = new ArrayList();
    public List<Long> actionTimes = new ArrayList();
    public Long timestamp;
    public List<Long> displayTimes = new ArrayList();
    /**
     * Filled only by recordFirstShow.
     */
    public List<Long> firstShowTimes = new ArrayList();

    /**
     * Leaves promotionId, surface and timestamp null.
     */
    PromotionState() {
    }

    /**
     * Copies the lists, so the new state does not share them with other. firstShowTimes starts
     * empty.
     */
    public PromotionState(PromotionState other) {
        // Holding other's lock keeps its record and merge methods from changing the lists while
        // they are copied.
        synchronized (other) {
            this.surface = other.surface;
            this.promotionId = other.promotionId;
            this.seenTimes = new ArrayList(other.seenTimes);
            this.dismissTimes = new ArrayList(other.dismissTimes);
            this.actionTimes = new ArrayList(other.actionTimes);
            this.timestamp = other.timestamp;
            this.displayTimes = new ArrayList(other.displayTimes);
        }
    }

    /**
     * Takes the id, surface and timestamp from the promotion.
     */
    public PromotionState(QuickPromotion quickPromotion) {
        this(quickPromotion.promotionId, quickPromotion.surface, quickPromotion.timestamp);
    }

    /**
     * A null id or surface throws NullPointerException at once; equals and hashCode dereference
     * both fields.
     */
    public PromotionState(String promotionId, String surface, long timestamp) {
        if (promotionId == null) {
            throw new NullPointerException();
        }
        this.promotionId = promotionId;
        if (surface == null) {
            throw new NullPointerException();
        }
        this.surface = surface;
        this.timestamp = Long.valueOf(timestamp);
    }

    /**
     * Sorted union without duplicates: [5, 3] and [3, 9] give [3, 5, 9], in a new list that leaves
     * both inputs unchanged.
     */
    private static List<Long> mergeTimes(List<Long> times, List<Long> otherTimes) {
        TreeSet treeSet = new TreeSet(times);
        treeSet.addAll(otherTimes);
        return new ArrayList(treeSet);
    }

    public final synchronized void recordDisplay() {
        this.displayTimes.add(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * Merges only seen, dismiss and action times, locking this state and then the other. A
     * timestamp of 0 counts as unset and takes the other state's value.
     */
    public final synchronized void mergeFrom(PromotionState promotionState) {
        synchronized (promotionState) {
            this.seenTimes = mergeTimes(this.seenTimes, promotionState.seenTimes);
            this.dismissTimes = mergeTimes(this.dismissTimes, promotionState.dismissTimes);
            this.actionTimes = mergeTimes(this.actionTimes, promotionState.actionTimes);
            if (this.timestamp.longValue() == 0) {
                this.timestamp = promotionState.timestamp;
            }
        }
    }

    public final synchronized void recordSeen() {
        this.seenTimes.add(Long.valueOf(System.currentTimeMillis()));
    }

    public final synchronized void recordDismiss() {
        this.dismissTimes.add(Long.valueOf(System.currentTimeMillis()));
    }

    public final synchronized void recordAction() {
        this.actionTimes.add(Long.valueOf(System.currentTimeMillis()));
    }

    // Returns true only on the first recorded show.
    public final synchronized boolean recordFirstShow() {
        boolean isEmpty;
        isEmpty = this.firstShowTimes.isEmpty();
        this.firstShowTimes.add(Long.valueOf(System.currentTimeMillis()));
        return isEmpty;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances of any other class are never equal, and the time lists play no part.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PromotionState promotionState = (PromotionState) obj;
        return this.promotionId.equals(promotionState.promotionId) && this.surface.equals(promotionState.surface);
    }

    /**
     * Returns the most recently appended display time, or 0 when none was recorded, boxed as a
     * Long.
     */
    public final synchronized Long getLastDisplayTime() {
        long lastTime;
        List<Long> list = this.displayTimes;
        if (list.isEmpty()) {
            lastTime = 0;
        } else {
            lastTime = list.get(list.size() - 1).longValue();
        }
        return lastTime;
    }

    public final synchronized int getDisplayCount() {
        return this.displayTimes.size();
    }

    /**
     * Returns the list itself, not a copy, so later record calls show through it; after mergeFrom
     * swaps in a new list, a reference returned earlier no longer follows it.
     */
    public final synchronized List<Long> getSeenTimes() {
        return this.seenTimes;
    }

    @Override
    public final int hashCode() {
        // Uses only the two fields that equals compares, so equal states hash alike.
        return (this.promotionId.hashCode() * 31) + this.surface.hashCode();
    }

    /**
     * Returns the live list, as getSeenTimes does.
     */
    public final synchronized List<Long> getDismissTimes() {
        return this.dismissTimes;
    }

    public final synchronized List<Long> getActionTimes() {
        return this.actionTimes;
    }

    public final synchronized List<Long> getDisplayTimes() {
        return this.displayTimes;
    }
}
