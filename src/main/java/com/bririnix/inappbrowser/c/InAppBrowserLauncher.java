package com.bririnix.inappbrowser.c;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bririnix.sponsored.CtaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Opens a link in the browser for the session's user. The page title, the referrer, the screen
 * the tap came from and the user the link belongs to are set on params (also named config) before
 * launch; they travel with the browser intent as extras, beside the kind of link tapped. The app's
 * own browser engine is not part of this build: the link opens in the device's browser.
 */
public class InAppBrowserLauncher {

    /** What the browser is told about the link besides its address. */
    public static final class Params {
        public String title;
        public String referrer;
        public String moduleName;
        public String targetUserId;
        public String userId;
    }

    private final Context context;
    private final String url;
    private final CtaType ctaType;
    public final Params params = new Params();
    public final Params config = this.params;

    public InAppBrowserLauncher(Context context, UserSession session, String url, CtaType ctaType) {
        this.context = context;
        this.url = url;
        this.ctaType = ctaType;
        this.params.userId = session != null ? session.userId : null;
    }

    public InAppBrowserLauncher(Context context, UserSessionManager sessionManager, String url, CtaType ctaType) {
        this(context, sessionManager.isLoggedIn() ? sessionManager.getSession() : null, url, ctaType);
    }

    /** Opens the link; false when it is empty or nothing on the device can open it. */
    public boolean launch() {
        if (this.url == null || this.url.isEmpty() || this.context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.url));
        intent.putExtra("BrowserLiteIntent.EXTRA_TITLE", this.params.title);
        intent.putExtra("BrowserLiteIntent.EXTRA_REFERRER", this.params.referrer);
        intent.putExtra("BrowserLiteIntent.EXTRA_MODULE", this.params.moduleName);
        intent.putExtra("BrowserLiteIntent.EXTRA_TARGET_USER_ID", this.params.targetUserId);
        intent.putExtra("BrowserLiteIntent.EXTRA_USER_ID", this.params.userId);
        intent.putExtra("BrowserLiteIntent.EXTRA_CTA_TYPE", this.ctaType != null ? this.ctaType.name() : null);
        if (!(this.context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            this.context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
