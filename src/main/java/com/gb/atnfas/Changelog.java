package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * What is new in the installed version: it is shown once after each install or update. The text
 * is the raw resource "changelog" when the app has one, else the version's name.
 */
public class Changelog {
    static final String PREFS = "gb_changelog";
    static final String KEY_LAST_VERSION = "last_version_name";

    final Activity activity;
    private final String versionName;
    private final String lastVersionName;

    public Changelog(Activity activity) {
        this.activity = activity;
        this.versionName = currentVersionName(activity);
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.lastVersionName = prefs.getString(KEY_LAST_VERSION, null);
    }

    static String currentVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when this version has not been opened before. */
    public boolean firstRun() {
        return !this.versionName.equals(this.lastVersionName);
    }

    /** The dialog with the changes; closing it marks this version as seen. */
    public AlertDialog getLogDialog() {
        return new AlertDialog.Builder(this.activity)
                .setTitle(GB.check_GB_changelog)
                .setMessage(readLog())
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        markSeen();
                    }
                })
                .create();
    }

    void markSeen() {
        this.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LAST_VERSION, this.versionName).apply();
    }

    String readLog() {
        int id = this.activity.getResources().getIdentifier("changelog", "raw", this.activity.getPackageName());
        if (id != 0) {
            try (InputStream in = this.activity.getResources().openRawResource(id)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            } catch (Exception e) {
                // falls through to the version name
            }
        }
        return this.versionName;
    }
}
