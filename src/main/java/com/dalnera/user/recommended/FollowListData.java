package com.dalnera.user.recommended;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The follow list to open: its type and the id of the user whose list it is. It travels in a
 * follow-list fragment's arguments.
 */
public final class FollowListData implements Parcelable {
    public static final Parcelable.Creator<FollowListData> CREATOR = new Parcelable.Creator<FollowListData>() {
        @Override
        public FollowListData createFromParcel(Parcel in) {
            return new FollowListData(FollowListType.valueOf(in.readString()), in.readString());
        }

        @Override
        public FollowListData[] newArray(int size) {
            return new FollowListData[size];
        }
    };

    public final FollowListType type;
    public final String userId;

    private FollowListData(FollowListType type, String userId) {
        this.type = type;
        this.userId = userId;
    }

    public static FollowListData create(FollowListType type, String userId) {
        return new FollowListData(type, userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.type.name());
        out.writeString(this.userId);
    }
}
