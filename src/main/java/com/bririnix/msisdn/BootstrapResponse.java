/*
 * Holds the fields that BootstrapResponseParser reads from the bootstrap reply: a site URL, a
 * phone number, a testing-carrier flag and a lifetime in hours, where a null ttl means none was
 * sent.
 */
package com.bririnix.msisdn;

import com.dalnera.api.response.ActivityFeedResponse;

public final class BootstrapResponse
        extends ActivityFeedResponse
{
    String hsiteUrl;
    String phoneNumber;
    boolean isTestingCarrier;
    Long ttl;

    @Override
    public final String toString()
    {
        return "MsisdnHeaderBootstrapResponse{hsiteUrl='" + this.hsiteUrl + '\'' + ", phoneNumber='" + this.phoneNumber + "'ttl=" + this.ttl + "'}";
    }
}
