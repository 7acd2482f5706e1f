package com.bririnix.locale;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.dalnera.settings.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The app's language: the locale code the user picked in the settings (AppPreferences'
 * "fb_language_locale"), or the device's locale when none is picked. applyToResources puts the
 * chosen locale into the app's resources and makes it the default, so text and case mapping
 * follow it.
 */
public final class LocaleUtils {
    private static final String PREF_LOCALE = "fb_language_locale";
    private static final Locale DEVICE_LOCALE = Locale.getDefault();
    private static final LocaleItem SYSTEM_LOCALE_ITEM =
            new LocaleItem("", R.string.language_system, R.string.language_system);
    private static final List<LocaleItem> LOCALE_ITEMS = Collections.unmodifiableList(createItems());

    private LocaleUtils() {
    }

    private static List<LocaleItem> createItems() {
        List<LocaleItem> items = new ArrayList<LocaleItem>();
        items.add(new LocaleItem("en-US", R.string.language_en_us, R.string.language_en_us_native));
        items.add(new LocaleItem("en-GB", R.string.language_en_gb, R.string.language_en_gb_native));
        items.add(new LocaleItem("de-DE", R.string.language_de_de, R.string.language_de_de_native));
        items.add(new LocaleItem("es-ES", R.string.language_es_es, R.string.language_es_es_native));
        items.add(new LocaleItem("fr-FR", R.string.language_fr_fr, R.string.language_fr_fr_native));
        items.add(new LocaleItem("it-IT", R.string.language_it_it, R.string.language_it_it_native));
        items.add(new LocaleItem("pt-BR", R.string.language_pt_br, R.string.language_pt_br_native));
        items.add(new LocaleItem("tr-TR", R.string.language_tr_tr, R.string.language_tr_tr_native));
        return items;
    }

    /** The code the user picked, or null when the app follows the device. */
    private static String getPickedCode() {
        return AppPreferences.getInstance().prefs.getString(PREF_LOCALE, null);
    }

    /** Turns a code such as "en-US" (or "en_US", "en") into a Locale. */
    static Locale fromCode(String code) {
        String[] parts = code.split("[-_]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** The locale the app is shown in. */
    public static Locale getLocale() {
        String code = getPickedCode();
        return code == null || code.length() == 0 ? DEVICE_LOCALE : fromCode(code);
    }

    public static Locale getCurrentLocale() {
        return getLocale();
    }

    /** The locale in effect now, before any change that is being made. */
    public static Locale getDeviceLocale() {
        return Locale.getDefault();
    }

    public static boolean isSystemLocale() {
        String code = getPickedCode();
        return code == null || code.length() == 0;
    }

    public static LocaleItem getSystemLocaleItem() {
        return SYSTEM_LOCALE_ITEM;
    }

    /** A list of the languages of the caller's own: the language adapters filter theirs in place. */
    public static List<LocaleItem> getLocaleItems() {
        return new ArrayList<LocaleItem>(LOCALE_ITEMS);
    }

    /** Puts the app's locale into these resources and makes it the default locale. */
    public static void applyToResources(Resources resources) {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static void applyLocale(Resources resources) {
        applyToResources(resources);
    }
}
