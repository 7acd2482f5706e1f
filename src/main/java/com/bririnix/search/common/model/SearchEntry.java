package com.bririnix.search.common.model;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.venue.Place;
import com.dalnera.user.account.User;

/**
 * One search result or recent search: a user, a hashtag or a place (type USER, HASHTAG or PLACE;
 * entity is that model and id its key). A place entry also holds the place as item and place, as
 * the place search lists read it. Two entries are equal when they name the same entity.
 */
public class SearchEntry extends RankedEntry {
    public static final int USER = 0;
    public static final int HASHTAG = 1;
    public static final int PLACE = 2;

    public String id;
    public int type;
    /** The kind as named in search analytics: USER, HASHTAG or PLACE. */
    public String resultType;
    public Object entity;
    public Place item;
    public Place place;
    public long hashtagTimestamp;
    public long placeTimestamp;

    public SearchEntry() {
    }

    /** A place picked at the given time. */
    public SearchEntry(long timestamp, Place place) {
        setPlace(place);
        this.timestamp = timestamp;
    }

    void setUser(User user) {
        this.type = USER;
        this.resultType = "USER";
        this.entity = user;
        this.id = user.pk;
    }

    void setHashtag(Hashtag hashtag) {
        this.type = HASHTAG;
        this.resultType = "HASHTAG";
        this.entity = hashtag;
        this.id = hashtag.name;
    }

    void setPlace(Place place) {
        this.type = PLACE;
        this.resultType = "PLACE";
        this.entity = place;
        this.item = place;
        this.place = place;
        this.id = place.location != null ? place.location.id : null;
    }

    public String getEntityId() {
        return this.id;
    }

    public static SearchEntry fromUser(UserEntry userEntry) {
        SearchEntry entry = new SearchEntry();
        entry.setUser(userEntry.user);
        entry.timestamp = userEntry.timestamp;
        return entry;
    }

    public static SearchEntry fromHashtag(HashtagEntry hashtagEntry) {
        SearchEntry entry = new SearchEntry();
        entry.setHashtag(hashtagEntry.hashtag);
        return entry;
    }

    public static SearchEntry fromPlace(PlaceEntry placeEntry) {
        SearchEntry entry = new SearchEntry();
        entry.setPlace(placeEntry.place);
        return entry;
    }

    /** The entry's time is the latest of the times it was picked as a hashtag or a place. */
    public void updateTimestamp() {
        this.timestamp = Math.max(this.timestamp, Math.max(this.hashtagTimestamp, this.placeTimestamp));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchEntry)) {
            return false;
        }
        SearchEntry entry = (SearchEntry) other;
        return this.type == entry.type && this.id != null && this.id.equals(entry.id);
    }

    @Override
    public int hashCode() {
        return 31 * this.type + (this.id != null ? this.id.hashCode() : 0);
    }
}
