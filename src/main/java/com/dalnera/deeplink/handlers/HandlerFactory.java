/*
 * Maps each DeepLinkAction to the UriHandler that carries it out, wiring in the fragment and
 * session given at construction. A null action is treated as NONE and gives no handler, and any
 * action without its own case throws. The context, FragmentManager and LoaderManager that each
 * handler needs are read from the fragment when createHandler runs, not later when the handler is
 * used.
 */
package com.dalnera.deeplink.handlers;

import android.support.v4.app.Fragment;

import com.dalnera.service.session.UserSession;

import java.util.EnumSet;

public final class HandlerFactory {
    private final Fragment fragment;
    private final UserSession session;
    /**
     * Starts out holding every DeepLinkAction value.
     */
    public final EnumSet<DeepLinkAction> supportedTypes;

    public HandlerFactory(Fragment fragment, UserSession userSession) {
        this.fragment = fragment;
        this.session = userSession;
        this.supportedTypes = EnumSet.allOf(DeepLinkAction.class);
    }

    /**
     * Callers must allow for a null result, which both NONE and a null action produce.
     */
    public final UriHandler createHandler(DeepLinkAction deepLinkAction) {
        if (deepLinkAction == null) {
            deepLinkAction = DeepLinkAction.NONE;
        }
        switch (deepLinkAction) {
            default: {
                // Reached by any action that has no case of its own, such as a value later added
                // to DeepLinkAction.
                throw new IllegalArgumentException("Don't have a handler for " + deepLinkAction.toString());
            }
            case NONE: {
                return null;
            }
            case REQUEST_CLAIM_FB_PAGE: {
                return new ClaimFbPageHandler(this.fragment, this.session);
            }
            case REQUEST_APP_LANGUAGE_SETTING: {
                return new SettingsScreenHandler(this.fragment.getFragmentManager());
            }
            case OPEN_PLAY_STORE_LINK: {
                return new PlayStoreLinkHandler(this.fragment.getContext());
            }
            case REQUEST_DATA_SAVER_MODE_SETTING: {
                return new DataSaverHandler(this.fragment.getFragmentManager());
            }
            case REQUEST_ZERO_VIDEO_SETTING: {
                return new ZeroVideoSettingHandler(this.session, this.fragment);
            }
            case REQUEST_TURN_ON_SMS: {
                return new TurnOnSmsHandler(this.session);
            }
            case REQUEST_TURN_ON_PUSH: {
                return new TurnOnPushHandler(this.fragment.getContext());
            }
            case WEB_SITE: {
                return new WebSiteHandler(this.fragment.getContext());
            }
            case REQUEST_ARBITRARY_API: {
                return new ArbitraryApiHandler(this.fragment.getContext(), this.fragment.getLoaderManager(), this.session);
            }
            case HANDLED_EXTERNAL_URL: {
                return new ExternalUrlHandler(this.fragment.getContext());
            }
            case REQUEST_GDPR_CONSENTS: {
                return new GdprConsentHandler(this.fragment);
            }
            case REQUEST_CONFIRM_PHONE_NUMBER: {
                return new PhoneConfirmationHandler(this.fragment.getFragmentManager(), this.fragment.getContext(), this.fragment.getLoaderManager(), this.session);
            }
            case ADD_PHONE_NUMBER: {
                return new NuxLauncher(this.fragment.getFragmentManager(), this.session);
            }
            case REQUEST_CONFIRM_EMAIL: {
                return new ConfirmEmailHandler(this.fragment.getContext(), this.session, this.fragment.getLoaderManager());
            }
            // This label has no body, so it leaves the switch and reaches the return below. It is
            // the only value that gets there, since every other case returns or throws.
            case REQUEST_CHANGE_EMAIL: 
        }
        return new ChangeEmailHandler(this.fragment);
    }
}
