package com.dalnera.model.business;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a business profile is set up with: the linked Facebook page, the category, and the public
 * email, phone and address. It is handed between the setup screens as a Parcelable.
 */
public class BusinessInfo implements Parcelable {
    public String pageId;
    public String categoryId;
    public String publicEmail;
    public PublicPhoneContact publicPhoneContact;
    public Address address;

    public BusinessInfo() {
    }

    protected BusinessInfo(Parcel in) {
        this.pageId = in.readString();
        this.categoryId = in.readString();
        this.publicEmail = in.readString();
        this.publicPhoneContact = in.readParcelable(PublicPhoneContact.class.getClassLoader());
        this.address = in.readParcelable(Address.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.pageId);
        out.writeString(this.categoryId);
        out.writeString(this.publicEmail);
        out.writeParcelable(this.publicPhoneContact, flags);
        out.writeParcelable(this.address, flags);
    }

    public static final Parcelable.Creator<BusinessInfo> CREATOR = new Parcelable.Creator<BusinessInfo>() {
        @Override
        public BusinessInfo createFromParcel(Parcel in) {
            return new BusinessInfo(in);
        }

        @Override
        public BusinessInfo[] newArray(int size) {
            return new BusinessInfo[size];
        }
    };
}
