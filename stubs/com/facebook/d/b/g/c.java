package com.facebook.d.b.g;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Stand-in for the maker's battery metrics library (com.facebook.d.b.g.c), outside code that no
 * registry serves. The collector of battery metrics: the charge in percent, from the last battery
 * broadcast.
 */
public final class c extends com.facebook.d.b.a.c<a> {
    private final Context context;

    public c(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public a b() {
        return new a();
    }

    @Override
    public boolean a(a snapshot) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return false;
        }
        snapshot.values[0] = level * 100L / scale;
        return true;
    }
}
