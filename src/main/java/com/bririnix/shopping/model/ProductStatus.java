package com.bririnix.shopping.model;

/**
 * The review state of a tagged product ("review_status"): only approved products open their
 * details.
 */
public enum ProductStatus {
    APPROVED("approved"),
    PENDING("pending"),
    REJECTED("rejected");

    public final String value;

    ProductStatus(String value) {
        this.value = value;
    }

    /** The status of the given JSON value, or null for a value not known here. */
    public static ProductStatus fromValue(String value) {
        for (ProductStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        return null;
    }
}
