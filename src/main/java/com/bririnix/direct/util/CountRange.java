/*
 * Holds optional lower and upper counts. Either may be null, and nothing checks that minCount does
 * not exceed maxCount.
 */
package com.bririnix.direct.util;

public final class CountRange {
    public Integer minCount;
    public Integer maxCount;
}
