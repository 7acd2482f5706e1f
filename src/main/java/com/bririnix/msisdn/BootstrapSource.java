/*
 * Names the requester; value is sent as mobile_subno_usage.
 */
package com.bririnix.msisdn;

public enum BootstrapSource
{
    IG_SELECT_APP("ig_select_app"),
    DEFAULT("default");

    String value;

    private BootstrapSource(String value)
    {
        this.value = value;
    }
}
