/*
 * Holds the header read reply parsed by HeaderResponseParser: a phone number, a testing-carrier
 * flag and a lifetime in hours, which is null when absent.
 */
package com.bririnix.msisdn;

import com.dalnera.api.response.ActivityFeedResponse;

public final class HeaderResponse
        extends ActivityFeedResponse
{
    String phoneNumber;
    boolean isTestingCarrier;
    Long ttl;

    @Override
    public final String toString()
    {
        return "MsisdnHeaderResponse{phoneNumber='" + this.phoneNumber + '\'' + "isTestingCarrier=" + Boolean.toString(this.isTestingCarrier) + "'ttl=" + this.ttl + "}";
    }
}
