/*
 * Parcelable creator that rebuilds a VideoCallSource from a Parcel through its Parcel constructor
 * and makes typed arrays of it.
 */
package com.bririnix.video.videocall.intf;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoCallSourceCreator implements Parcelable.Creator  {
  @Override
  final public Object createFromParcel(Parcel source) {
    return new VideoCallSource(source);
  }

  @Override
  final public Object[] newArray(int size) {
    return new VideoCallSource[size];
  }
}
