/*
 * Holds a key string and a success flag read by KeyResponseParser.
 */
package com.bririnix.msisdn;

import com.dalnera.common.api.base.BaseResponse;

final class KeyResponse
        extends BaseResponse
{
    String key;
    boolean success;
}
