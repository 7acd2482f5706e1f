/*
 * Built from ReelLaunchOptions, where any reel type other than USER_STORY maps to HIGHLIGHT and
 * the media id becomes pushId. reelIndex and reelOffset are the only mutable fields; this
 * constructor leaves them at zero, and the parcel carries them across.
 */
package com.bririnix.profile.intf;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnera.user.launch.AutoLaunchType;
import com.dalnera.user.reel.ReelType;

/**
 * The reel that a profile screen launches when it opens, carried in the screen's arguments: a
 * highlight by its reel id, or the user's story starting at a media (pushId), with the tray
 * position to scroll to.
 */
public final class AutoLaunchReelParams implements Parcelable {
    public final AutoLaunchType type;
    public final String reelId;
    public final String pushId;
    public final boolean showDashboard;
    public int reelIndex;
    public int reelOffset;

    public AutoLaunchReelParams(ReelLaunchOptions options) {
        this.type = options.type == ReelType.USER_STORY ? AutoLaunchType.USER_STORY : AutoLaunchType.HIGHLIGHT;
        this.reelId = options.reelId;
        this.pushId = options.mediaId;
        this.showDashboard = options.showDashboard;
    }

    private AutoLaunchReelParams(Parcel in) {
        // The read order must match writeToParcel field for field, and valueOf throws if the
        // string read is not an AutoLaunchType name.
        this.type = AutoLaunchType.valueOf(in.readString());
        this.reelId = in.readString();
        this.pushId = in.readString();
        // The boolean travels as an int: it is written as 1 or 0, and any nonzero value reads back
        // as true.
        this.showDashboard = in.readInt() != 0;
        this.reelIndex = in.readInt();
        this.reelOffset = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Written by constant name for the reader's valueOf; type is never null because the
        // constructor always picks a constant.
        out.writeString(this.type.name());
        out.writeString(this.reelId);
        out.writeString(this.pushId);
        out.writeInt(this.showDashboard ? 1 : 0);
        out.writeInt(this.reelIndex);
        out.writeInt(this.reelOffset);
    }

    public static final Parcelable.Creator<AutoLaunchReelParams> CREATOR = new Parcelable.Creator<AutoLaunchReelParams>() {
        @Override
        public AutoLaunchReelParams createFromParcel(Parcel in) {
            return new AutoLaunchReelParams(in);
        }

        @Override
        public AutoLaunchReelParams[] newArray(int size) {
            return new AutoLaunchReelParams[size];
        }
    };
}
