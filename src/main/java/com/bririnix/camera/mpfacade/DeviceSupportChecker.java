/*
 * Decides whether the device may run camera effects. It requires SDK 18 or later and a yearClass
 * outside 2008–2009, then rejects devices whose model appears in a list chosen by Android release.
 * The model result is cached in DeviceModelLists.cachedResult and negated on every call.
 */
package com.bririnix.camera.mpfacade;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public final class DeviceSupportChecker {

    public static boolean isDeviceSupported(Context context) {

        boolean deviceSupportsEffects = true;

        // Below API 18 the answer is false without reading yearClass. Example: a yearClass of 2009
        // gives false, while 2012 moves on to the model check.
        if (Build.VERSION.SDK_INT >= 18) {
            int yearClass = com.facebook.m.a.c.a(context);
            deviceSupportsEffects = !(yearClass >= 2008 && yearClass < 2010);
        } else {
            deviceSupportsEffects = false;
        }

        if (deviceSupportsEffects) {
            // The cache is static and filled once per process; after that, the release and model
            // are not read again.
            if (DeviceModelLists.cachedResult == null) {
                // The model lookup runs once and its result is cached
                Boolean result;
                String[] modelList;

                if (Build.VERSION.RELEASE.equals("5.1.1")) {
                    modelList = DeviceModelLists.release511Models;

                } else if (Build.VERSION.RELEASE.equals("4.4.4")) {
                    modelList = DeviceModelLists.release444Models;
                } else {
                    // No models are listed for other releases
                    result = Boolean.FALSE;
                    DeviceModelLists.cachedResult = result;
                    // cachedResult records whether the model is listed, so storing false here
                    // returns true: releases without a list are supported.
                    return !DeviceModelLists.cachedResult;

                }

                String model = Build.MODEL;

                // An empty model name counts as not listed, so the device is treated as supported.
                if (TextUtils.isEmpty(model)) {
                    result = Boolean.FALSE;
                    DeviceModelLists.cachedResult = result;
                    return !DeviceModelLists.cachedResult;
                }

                result = Boolean.FALSE;
                for (String temp : modelList) {
                    // The match ignores case. A match stores TRUE, which the negation turns into
                    // unsupported.
                    if (model.equalsIgnoreCase(temp)) {
                        result = Boolean.TRUE;
                        break;
                    }
                }
                DeviceModelLists.cachedResult = result;
            }
            return !DeviceModelLists.cachedResult;
        }
        return false;
    }
}
