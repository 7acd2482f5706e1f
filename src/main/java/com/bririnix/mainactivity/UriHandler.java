/*
 * Single-method contract for acting on a URI within a user session, together with its link
 * parameters.
 */
package com.bririnix.mainactivity;

import android.net.Uri;

import com.dalnera.service.session.UserSession;

interface UriHandler {
    void handleUri(UserSession session, Uri uri, LinkParams params);
}
