/*
 * Rebuilds BugReport objects from a Parcel through BugReport's Parcel constructor, and allocates
 * typed BugReport arrays for Android's Parcelable machinery.
 */
package com.bririnix.bugreporter;

import android.os.Parcel;
import android.os.Parcelable;

final class BugReportParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BugReport(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new BugReport[i];
    }
}
