package com.dalnera.user.follow.socialcontext;

/**
 * Opens the lists behind a profile's social context line; the profile header builds the request
 * itself (SocialContextFollowListFragment with its arguments), so this launcher holds no state.
 */
public final class SocialContextFollowListLauncher {
}
