package com.bririnix.save.collectionfeed;

import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.common.analytics.intf.AnalyticsSession;

/**
 * The saved-posts screen that impressions are logged for: its module name, which tab it shows
 * and, on a collection's tab, the collection.
 */
public final class SaveAnalyticsModule implements AnalyticsSession {
    private final String moduleName;
    public final CollectionTab tab;
    public final SavedCollection collection;

    public SaveAnalyticsModule(String moduleName, CollectionTab tab, SavedCollection collection) {
        this.moduleName = moduleName;
        this.tab = tab;
        this.collection = collection;
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }
}
