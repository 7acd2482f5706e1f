/*
 * Holds a business's public phone number and country calling code, carried between Android
 * components as a Parcelable whose two strings go in a fixed order.
 */
package com.dalnera.model.business;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The phone number a business profile shows, with its country calling code.
 */
public class PublicPhoneContact implements Parcelable {
    public String phoneNumber;
    public String countryCode;

    public PublicPhoneContact() {
    }

    protected PublicPhoneContact(Parcel in) {
        // Reads phoneNumber before countryCode, the order writeToParcel uses; either one may be
        // null.
        this.phoneNumber = in.readString();
        this.countryCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.phoneNumber);
        out.writeString(this.countryCode);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<PublicPhoneContact> CREATOR = new Parcelable.Creator<PublicPhoneContact>() {
        @Override
        public PublicPhoneContact createFromParcel(Parcel in) {
            return new PublicPhoneContact(in);
        }

        @Override
        public PublicPhoneContact[] newArray(int size) {
            return new PublicPhoneContact[size];
        }
    };
}
