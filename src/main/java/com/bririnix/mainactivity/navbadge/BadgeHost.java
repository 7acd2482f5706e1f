/*
 * Callbacks for tab badge changes, for dismissals, and for updates that carry rotation,
 * visibility, tint, creation type and action type id.
 */
package com.bririnix.mainactivity.navbadge;

import com.bririnix.navigation.MainTab;
import com.dalnera.util.creation.model.CreationType;

public interface BadgeHost {

    void onTabBadgeChanged(MainTab tab);
    void onBadgeDismissed();
    void onBadgeUpdate(float rotation, boolean visible,
                       String tintColor, CreationType type, String actionTypeId);
}
