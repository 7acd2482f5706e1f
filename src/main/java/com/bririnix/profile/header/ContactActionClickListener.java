/*
 * Turns a tap on one of the profile's contact buttons into the presenter action chosen by the
 * listener's ContactType: call, text, email, directions or booking. A SHOP tap either opens the
 * shoppable media screen for the user or starts shop onboarding, depending on the user's shopping
 * surface type. A type that matches no branch does nothing beyond the two profiling Logger calls
 * that bracket every click.
 */
package com.bririnix.profile.header;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics2.ProfileAnalytics;
import com.bririnix.profile.detail.ProfilePresenter;
import com.bririnix.profile.detail.ShopActionSwitch;
import com.bririnix.shopping.destination.ShoppableMediaFragment;
import com.bririnix.shopping.provider.ShoppingProvider;
import com.bririnix.shopping.status.ShopConstants;
import com.bririnix.shopping.ui.ShoppingUtils;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.insights.ContactType;
import com.dalnera.user.account.User;

public final class ContactActionClickListener implements View.OnClickListener {
    final Context context;
    final ProfilePresenter presenter;
    final ContactType contactType;
    final User user;

    public ContactActionClickListener(ContactType contactType, ProfilePresenter profilePresenter, User user, Context context) {
        this.contactType = contactType;
        presenter = profilePresenter;
        this.user = user;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        String eventName;
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1947796495);
        // Only the type given at construction is checked; the tapped view itself is never read.
        if (contactType == ContactType.CALL) {
            presenter.callPhoneNumber(user);
        } else if (contactType == ContactType.TEXT) {
            presenter.textPhoneNumber(user);
        } else if (contactType == ContactType.EMAIL) {
            presenter.sendEmail(user);
        } else {
            Bundle bundle;
            if (contactType == ContactType.DIRECTION) {
                presenter.getDirections(user, context);
            } else if (contactType == ContactType.CALL_TO_ACTION) {
                presenter.bookAppointment(user);
            } else if (contactType == ContactType.SHOP) {
                ProfilePresenter profilePresenter = presenter;
                User user = this.user;
                // The surface type is read from the user and the session, and the lookup below
                // indexes the table with surfaceType - 1. Surface types are therefore expected to
                // start at 1: a value of 1 reads entry 0, while 0 would read index -1 and throw.
                int surfaceType = ShoppingUtils.getSurfaceType(user, profilePresenter.userSession);
                switch (ShopActionSwitch.surfaceTypes[surfaceType - 1]) {
                    case 1:
                    case 2:
                        // Cases 1 and 2 share one path. The only difference is the logged event
                        // name, "tap_shop" when the surface type equals HAS_SHOP and
                        // "tap_empty_shop" otherwise.
                        if (surfaceType == ShopConstants.HAS_SHOP) {
                            eventName = "tap_shop";
                        } else {
                            eventName = "tap_empty_shop";
                        }
                        ProfileAnalytics.logMediaAttributionEvent(profilePresenter.fragment, eventName, profilePresenter.fragment.getAnalyticsModule(), ProfilePresenter.getFollowSource(profilePresenter), ProfilePresenter.getUserId(profilePresenter));
                        // The back-stack request is built on the fragment's manager before the
                        // shopping provider is initialized and the new fragment is attached.
                        // Nothing is shown until commit runs with the SLIDE transition.
                        BackStackRequest backStackRequest = new BackStackRequest(profilePresenter.fragment.getFragmentManager());
                        ShoppingProvider.current.initialize();
                        String username = user.username;
                        String profilePicUrl = user.profilePicUrl;
                        String userId = user.pk;
                        // The destination receives the user's username, profile picture URL and pk
                        // through its argument bundle, under the keys username, profile_image_url
                        // and user_id.
                        Fragment shoppableMediaFragment = new ShoppableMediaFragment();
                        bundle = new Bundle();
                        bundle.putString("username", username);
                        bundle.putString("profile_image_url", profilePicUrl);
                        bundle.putString("user_id", userId);
                        shoppableMediaFragment.setArguments(bundle);
                        backStackRequest.fragment = shoppableMediaFragment;
                        backStackRequest.commit(BackStackTransition.SLIDE);
                        break;
                    case 3:
                        // Case 3 hands off to shop onboarding with the source "add_shop" instead
                        // of opening a screen here.
                        ShoppingUtils.openShopOnboarding(profilePresenter.userSession, user, profilePresenter.fragment.getContext(), "add_shop", profilePresenter.fragment.getFragmentManager());
                        break;
                    // Any other mapped value leaves the SHOP tap without effect.
                    default:
                        break;
                }
            }
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -239267482, traceToken);
    }
}
