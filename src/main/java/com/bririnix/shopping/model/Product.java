package com.bririnix.shopping.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnera.model.image.ImageInfo;
import com.dalnera.model.media.MediaDimensions;

import java.util.ArrayList;
import java.util.List;

/**
 * A product of a shop, as tagged in posts and shown in its details: id, name, prices as the
 * server formats them (fullPrice is the price before a sale), image, the call to action that opens
 * the merchant's page, its review status and its variants. Read by ProductParser; Parcelable so
 * that the details screen gets it in its arguments.
 */
public class Product implements Parcelable {
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel parcel) {
            Product product = new Product();
            product.setId(parcel.readString());
            product.name = parcel.readString();
            product.currentPrice = parcel.readString();
            product.fullPrice = parcel.readString();
            product.fullPriceText = product.fullPrice;
            product.ctaUrl = parcel.readString();
            product.ctaLabel = parcel.readString();
            String status = parcel.readString();
            product.status = status != null ? ProductStatus.fromValue(status) : null;
            int count = parcel.readInt();
            if (count >= 0) {
                product.image = new ImageInfo();
                for (int i = 0; i < count; i++) {
                    MediaDimensions candidate = new MediaDimensions();
                    candidate.url = parcel.readString();
                    candidate.width = parcel.readInt();
                    candidate.height = parcel.readInt();
                    product.image.candidates.add(candidate);
                }
            }
            return product;
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /** The product id, under both names the callers read. */
    public String id;
    public String productId;
    public String name;
    public String currentPrice;
    public String fullPrice;
    public String fullPriceText;
    public String ctaUrl;
    public String ctaLabel;
    public ProductStatus status;
    public ImageInfo image;
    public List<Product> variants;
    /** The tag this product was read from, when it came with one. */
    public ProductTag productTag;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
        this.productId = id;
    }

    public CharSequence getPrice() {
        return this.currentPrice;
    }

    public String getFormattedPrice() {
        return this.currentPrice;
    }

    public boolean hasFullPrice() {
        return this.fullPrice != null && !this.fullPrice.equals(this.currentPrice);
    }

    /** On sale when the price before the sale differs from the current one. */
    public boolean isOnSale() {
        return hasFullPrice();
    }

    public ImageInfo getImage() {
        return this.image;
    }

    public ImageInfo getImageUrl() {
        return this.image;
    }

    public boolean hasVariants() {
        return this.variants != null && !this.variants.isEmpty();
    }

    public List<Product> getVariants() {
        return this.variants != null ? this.variants : new ArrayList<Product>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.currentPrice);
        parcel.writeString(this.fullPrice);
        parcel.writeString(this.ctaUrl);
        parcel.writeString(this.ctaLabel);
        parcel.writeString(this.status != null ? this.status.value : null);
        if (this.image == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(this.image.candidates.size());
            for (MediaDimensions candidate : this.image.candidates) {
                parcel.writeString(candidate.url);
                parcel.writeInt(candidate.width);
                parcel.writeInt(candidate.height);
            }
        }
    }
}
