/*
 * Checks how ShoppingPrefs picks a session's product catalog and how OnboardingStatus.fromLabel
 * maps server labels. login builds a logged-in session for a user with a given id and account
 * catalog, so each test can hold two sessions side by side.
 */
package com.bririnix.shopping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bririnix.shopping.status.OnboardingStatus;
import com.dalnera.common.app.AppContextHolder;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.service.session.UserSessionProvider;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product catalog a business tags its posts from (a debug override, else the one chosen,
 * else the account's own), and the onboarding state the server names by label.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingPrefsTest {
    static UserSession login(String id, String catalog) {
        // The application context and session provider are set up before any session is logged in.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        UserSessionProvider.initialize(null);
        User user = new User();
        // userId and pk both take the same id.
        user.userId = user.pk = id;
        user.productCatalogId = catalog;
        return UserSessionManager.instance.login(user);
    }

    @Test
    public void theCatalogComesFromOverrideThenChoiceThenAccountPerUser() {
        UserSession shop = login("501", "account-catalog");
        UserSession other = login("502", "other-catalog");
        assertEquals("account-catalog", ShoppingPrefs.getProductCatalog(shop));
        ShoppingPrefs.setProductCatalog(shop, "chosen");
        assertEquals("chosen", ShoppingPrefs.getProductCatalog(shop));
        // The other session still gets its own account catalog, so a chosen catalog applies to one
        // user only.
        assertEquals("other-catalog", ShoppingPrefs.getProductCatalog(other));
        ShoppingPrefs.getPreferences(shop).edit().putString("shopping_product_catalog_override", "debug").apply();
        // An override in the session's preferences wins over the chosen catalog.
        assertEquals("debug", ShoppingPrefs.getProductCatalog(shop));
    }

    @Test
    public void onboardingStatusIsFoundByItsServerLabel() {
        assertEquals(OnboardingStatus.AWAITING_PROUCTS, OnboardingStatus.fromLabel("awaiting_products"));
        assertEquals(OnboardingStatus.ONBOARDED, OnboardingStatus.fromLabel("onboarded"));
        // Lookup goes by the server label and not by the constant's name; an unknown or null label
        // gives null.
        assertNull(OnboardingStatus.fromLabel("AWAITING_PROUCTS"));
        assertNull(OnboardingStatus.fromLabel(null));
    }
}
