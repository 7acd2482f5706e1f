/*
 * Plain holder for a business address's street, city and zip code, carried between Android
 * components as a Parcelable.
 */
package com.dalnera.model.business;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The street address a business profile shows.
 */
public class Address implements Parcelable {
    public String streetAddress;
    public String cityName;
    public String zipCode;

    public Address() {
    }

    protected Address(Parcel in) {
        // Reads the strings in the order writeToParcel writes them; changing one order without the
        // other would swap fields.
        this.streetAddress = in.readString();
        this.cityName = in.readString();
        this.zipCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.streetAddress);
        out.writeString(this.cityName);
        out.writeString(this.zipCode);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild Address objects and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
