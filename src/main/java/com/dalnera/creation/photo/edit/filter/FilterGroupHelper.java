package com.dalnera.creation.photo.edit.filter;

import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterData;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterSettings;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Changes the parts of a filter group that a render of the photo for sharing sets: the decor image
 * drawn over the photo (with its aspect, width over height) and the lux filter.
 */
public final class FilterGroupHelper {
    private static final Map<IgFilterGroup, Overlay> OVERLAYS = Collections.synchronizedMap(new WeakHashMap<IgFilterGroup, Overlay>());

    /** A decor image drawn over a group's photo. */
    public static final class Overlay {
        public final String path;
        public final float aspect;

        Overlay(String path, float aspect) {
            this.path = path;
            this.aspect = aspect;
        }
    }

    private FilterGroupHelper() {
    }

    /** Sets the decor image of the group; a null path removes it. */
    public static void setOverlayImage(IgFilterGroup filterGroup, String path, float aspect) {
        if (path == null) {
            OVERLAYS.remove(filterGroup);
        } else {
            OVERLAYS.put(filterGroup, new Overlay(path, aspect));
        }
        filterGroup.enable();
    }

    /** The decor image of the group, or null. */
    public static Overlay getOverlay(IgFilterGroup filterGroup) {
        return filterGroup == null ? null : OVERLAYS.get(filterGroup);
    }

    /**
     * Puts the lux filter back into its slot with the strength of the settings (when given); it is
     * on only with a strength above 0. Nothing changes without a lux filter.
     */
    public static void restoreLuxFilter(IgFilterGroup filterGroup, LuxFilterData luxFilter, LuxFilterSettings settings) {
        if (luxFilter == null) {
            return;
        }
        if (settings != null) {
            luxFilter.level = settings.getLuxLevel();
        }
        filterGroup.addFilter(LuxFilterData.SLOT, luxFilter);
        filterGroup.setFilterEnabled(LuxFilterData.SLOT, luxFilter.level > 0);
    }
}
