package com.dalnera.phonenumber.model;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

/**
 * A country as phone numbers need it: its region code (ISO 3166, "AR"), its dialing code ("+54")
 * and its name.
 */
public final class CountryCodeData {
    public final String countryCode;
    public final String dialingCode;
    public final String countryName;

    public CountryCodeData(String countryCode) {
        this.countryCode = countryCode.toUpperCase(Locale.US);
        this.dialingCode = "+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(this.countryCode);
        this.countryName = new Locale("", this.countryCode).getDisplayCountry();
    }

    /** The device's country: the SIM's, else the network's, else the locale's (US when none). */
    public static CountryCodeData fromContext(Context context) {
        String region = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            region = telephony.getSimCountryIso();
            if (TextUtils.isEmpty(region)) {
                region = telephony.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return new CountryCodeData(TextUtils.isEmpty(region) ? "US" : region);
    }
}
