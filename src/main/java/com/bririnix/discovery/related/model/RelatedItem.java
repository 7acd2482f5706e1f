/*
 * A parcelable related item holding an id, a display name and a type, kept both as its string
 * value and as a cached enum. Parcels and the JSON parser fill only the string typeName. getType()
 * therefore resolves the enum on first call and reuses it afterwards, and getDisplayText() relies
 * on that to prefix # for hashtags.
 */
package com.bririnix.discovery.related.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RelatedItem implements Parcelable {
    public static final Parcelable.Creator<RelatedItem> CREATOR = new RelatedItemCreator();
    public String itemId;
    public String name;
    String typeName;
    RelatedItemType type;

    public RelatedItem() {
    }

    public RelatedItem(Parcel parcel) {
        this.itemId = parcel.readString();
        this.name = parcel.readString();
        this.typeName = parcel.readString();
    }

    /**
     * Uses the id as the display name as well.
     */
    public RelatedItem(String itemId, RelatedItemType type) {
        this(itemId, itemId, type);
    }

    public RelatedItem(String itemId, String name, RelatedItemType type) {
        this.itemId = itemId;
        this.name = name;
        this.typeName = type.value;
        this.type = type;
    }

    public final RelatedItemType getType() {
        if (this.type == null) {
            // typeName must be non-null here: fromValue switches on it, and a switch on a null
            // String throws NullPointerException.
            this.type = RelatedItemType.fromValue(this.typeName);
        }

        return this.type;
    }

    public final String getDisplayText() {
        String displayText;
        switch (this.getType()) {
            case HASHTAG:
                displayText = "#" + this.name;
                break;
            default:
                displayText = this.name;
                break;
        }

        return displayText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the read order in the Parcel constructor: id, name, then the type
     * string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.name);
        dest.writeString(this.typeName);
    }
}
