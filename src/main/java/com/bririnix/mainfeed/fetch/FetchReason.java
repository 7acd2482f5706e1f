package com.bririnix.mainfeed.fetch;

/**
 * Why the main feed is fetched: the first load, a page further down, or one of the refreshes the
 * screen asks for (NONE: no refresh is waiting). Its name goes with the request and its timing.
 */
public enum FetchReason {
    NONE,
    COLD_START,
    WARM_START,
    WARM_START_ON_SCREEN,
    PAGINATION,
    PULL_TO_REFRESH,
    BACK_TO_REFRESH,
    FIND_NEW_FRIENDS,
    BRAND_POLICY_VIOLATION
}
