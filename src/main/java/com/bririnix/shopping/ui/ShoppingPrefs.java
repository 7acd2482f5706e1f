/*
 * Stores shopping settings in a per-user preferences file and works out which product catalog to
 * use.
 */
package com.bririnix.shopping.ui;

import android.content.SharedPreferences;

import com.dalnera.prefs.user.UserPreferences;
import com.dalnera.service.session.UserSession;

public final class ShoppingPrefs {
    public static synchronized SharedPreferences getPreferences(UserSession userSession) {
        return UserPreferences.get(userSession.userId, "shopping_pref_key");
    }

    public static void setProductCatalog(UserSession userSession, String catalogId) {
        ShoppingPrefs.getPreferences(userSession).edit().putString("shopping_product_catalog", catalogId).apply();
    }

    public static String getProductCatalog(UserSession userSession) {
        // Lookup order is the override key, then the stored catalog, then the user's own
        // productCatalogId. For example, with no override and "c1" stored, "c1" is returned.
        // setProductCatalog writes only the non-override key, so an override always wins.
        String string = ShoppingPrefs.getPreferences(userSession).getString("shopping_product_catalog_override", null);
        if (string == null) {
            string = ShoppingPrefs.getPreferences(userSession).getString("shopping_product_catalog", null);
            if (string == null) {
                return userSession.user.productCatalogId;
            }
        }
        return string;
    }
}
