/*
 * Supplies the analytics module name for a favorite change, chosen by where the selection came
 * from: search, suggestions or the member list.
 */
package com.bririnix.audience;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.errorreporting.ErrorLogger;

final class FavoritesModuleNameProvider implements AnalyticsSession {
    final SmallMediaRowHelper fragment;
    final SelectionSource source;

    FavoritesModuleNameProvider(SmallMediaRowHelper fragment, SelectionSource source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override // com.dalnera.common.analytics.intf.AnalyticsSession
    public final String getModuleName() {
        String moduleName;
        // The comparisons are by identity, so a null source also reaches the fallback branch.
        if (this.source == SelectionSource.SEARCH) {
            moduleName = "favorites_home_search";
        } else if (this.source == SelectionSource.SUGGESTION) {
            moduleName = "favorites_home_suggestions";
        } else if (this.source == SelectionSource.MEMBER) {
            moduleName = "favorites_home_list";
        } else {
            // An unexpected source is soft-reported with its value and still gets a module name,
            // favorites_home_unknown, instead of failing.
            ErrorLogger.softReport("FavoritesHomeFragment#onSetFavorite unexpected FavoritesItemSource",
                    "source: " + this.source);
            moduleName = "favorites_home_unknown";
        }
        return moduleName;
    }
}
