/*
 * Maps fixed filter keys to filter names taken from experiment flags. It also keeps a counter in
 * analytics prefs that decides whether the color filter NUX is still shown. The map is filled once
 * in the constructor and only read afterwards.
 */
package com.dalnera.creation.capture.quickcapture;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.config.ExperimentFlags;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;
import java.util.Map;

public final class ColorFilterSettings {
    private Map<String, String> filterValues;

    private AnalyticsPrefs prefs;

    public ColorFilterSettings(UserSession userSession) {
        this.prefs = AnalyticsPrefs.getInstance(userSession);

        this.filterValues = new HashMap<>();
        // "Normal" is given the same empty string that getFilterValue returns for keys it does not
        // know.
        this.filterValues.put("Normal", "");
        this.filterValues.put("Gingham", ExperimentFlags.ginghamName.getValue());
        this.filterValues.put("BrightContrast", ExperimentFlags.brightContrastName.getValue());
        this.filterValues.put("Crazy", ExperimentFlags.crazyName.getValue());
        this.filterValues.put("Subtle", ExperimentFlags.subtleName.getValue());
        this.filterValues.put("TintYellow", ExperimentFlags.tintYellowName.getValue());
        this.filterValues.put("TintBlue", ExperimentFlags.tintBlueName.getValue());
        this.filterValues.put("DramaticBlackWhite", ExperimentFlags.dramaticBlackWhiteName.getValue());
        this.filterValues.put("CinemaRed", ExperimentFlags.cinemaRedName.getValue());
        // Keys ending in 2 reuse the flag of their base filter, so "CinemaRed" and "CinemaRed2"
        // return the same value; the same holds for the CinemaBlue, PastelPink, PastelSky and
        // Vintage pairs.
        this.filterValues.put("CinemaRed2", ExperimentFlags.cinemaRedName.getValue());
        this.filterValues.put("CinemaGreen", ExperimentFlags.cinemaGreenName.getValue());
        this.filterValues.put("CinemaBlue", ExperimentFlags.cinemaBlueName.getValue());
        this.filterValues.put("CinemaBlue2", ExperimentFlags.cinemaBlueName.getValue());
        this.filterValues.put("CrystalClear", ExperimentFlags.crystalClearName.getValue());
        this.filterValues.put("PastelPink", ExperimentFlags.pastelPinkName.getValue());
        this.filterValues.put("PastelPink2", ExperimentFlags.pastelPinkName.getValue());
        this.filterValues.put("PastelSky", ExperimentFlags.pastelSkyName.getValue());
        this.filterValues.put("PastelSky2", ExperimentFlags.pastelSkyName.getValue());
        this.filterValues.put("Vintage", ExperimentFlags.vintageName.getValue());
        this.filterValues.put("Vintage2", ExperimentFlags.vintageName.getValue());
        this.filterValues.put("Instant", ExperimentFlags.instantName.getValue());
    }

    public final String getFilterValue(String filter) {
        // Unknown or null keys give an empty string instead of null, because containsKey is
        // checked before get.
        return this.filterValues.containsKey(filter) ? this.filterValues.get(filter) : "";
    }

    public final boolean shouldShowNux() {
        // A missing counter reads as 0, so the NUX shows for counts 0, 1 and 2 and stops once the
        // stored count reaches 3.
        return this.prefs.prefs.getInt("camera_color_filters_nux", 0) < 3;
    }

    public final void incrementNuxCount() {
        AnalyticsPrefs preferences = this.prefs;
        // Reads the current count, adds one and writes it back under the key that shouldShowNux
        // reads. Three calls starting from an unset counter therefore turn the NUX off.
        int i = this.prefs.prefs.getInt("camera_color_filters_nux", 0) + 1;
        preferences.prefs.edit().putInt("camera_color_filters_nux", i).apply();
    }
}
