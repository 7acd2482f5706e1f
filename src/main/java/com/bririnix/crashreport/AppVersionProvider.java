package com.bririnix.crashreport;

import android.content.Context;

import com.facebook.acra.p;

public final class AppVersionProvider implements p {
    final Context context;

    public AppVersionProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String a() {
        return Integer.toString(com.dalnera.common.build.BuildInfo.getVersionCode(this.context));
    }
}
