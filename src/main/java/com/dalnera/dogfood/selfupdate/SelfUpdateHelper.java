package com.dalnera.dogfood.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bririnix.android.R;
import com.dalnera.util.Toasts;

import java.io.IOException;

/**
 * The "check for updates" action of the shake menu: asks the update host now, then starts the
 * update when a newer build is out, or tells the user that none is (or that the host failed).
 */
public final class SelfUpdateHelper {
    private SelfUpdateHelper() {
    }

    public static void checkForUpdates(Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final SelfUpdateManager manager = SelfUpdateManager.getInstance();
                int message;
                try {
                    manager.checkForUpdate();
                    message = manager.isUpdateAvailable() ? 0 : R.string.self_update_up_to_date;
                } catch (IOException e) {
                    message = R.string.self_update_check_failed;
                }
                final int text = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text == 0) {
                            manager.startUpdate("rageshake", appContext);
                        } else {
                            Toasts.showToastResId(appContext, text);
                        }
                    }
                });
            }
        }, "self-update-check").start();
    }
}
