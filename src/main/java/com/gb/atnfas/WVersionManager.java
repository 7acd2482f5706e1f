/*
 * Set the content URL, labels and update URL before checkVersion. checkVersion fetches the version
 * file on a background task whose result comes back on the main thread to onVersionRead, which
 * decides whether to show the dialog. The remind-later time and the ignored version code are kept
 * in shared preferences, so they hold across runs. A failed fetch or bad reply shows nothing and
 * is not retried.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Html;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The mod's update check: reads the version file ({"version_code": n, "content": "what changed"}),
 * and when it names a newer version than the installed one offers to update now (opens the update
 * page), to be reminded later (asks again after a day) or to ignore that version. The update host
 * is the setting gb.updates.base_url (by default a server on this machine, see HostSettings).
 */
public class WVersionManager {
    static final String PREFS = "gb_version_manager";
    /**
     * Epoch milliseconds before which checks are skipped; the default 0 lets every check run.
     */
    static final String KEY_REMIND_AT = "remind_at";
    /**
     * Only one version code is ignored at a time; a later ignore replaces it.
     */
    static final String KEY_IGNORED_VERSION = "ignored_version_code";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    static final long REMIND_INTERVAL_MS = 24L * 60 * 60 * 1000;

    final Activity activity;
    private String versionContentUrl;
    private String updateNowLabel;
    private String remindMeLaterLabel;
    private String ignoreThisVersionLabel;
    private String updateUrl;

    public WVersionManager(Activity activity) {
        this.activity = activity;
    }

    /** url on the configured update host, when it names the mod's update host (see HostSettings). */
    static String resolve(String url) {
        return HostSettings.url(url);
    }

    public void setVersionContentUrl(String url) {
        this.versionContentUrl = url;
    }

    public void setUpdateNowLabel(String label) {
        this.updateNowLabel = label;
    }

    public void setRemindMeLaterLabel(String label) {
        this.remindMeLaterLabel = label;
    }

    public void setIgnoreThisVersionLabel(String label) {
        this.ignoreThisVersionLabel = label;
    }

    public void setUpdateUrl(String url) {
        this.updateUrl = url;
    }

    SharedPreferences prefs() {
        return this.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Fetches the version file, unless a "remind me later" still runs. */
    public void checkVersion() {
        // Reminded at time T, any check before T + 86,400,000 returns here without a fetch.
        if (System.currentTimeMillis() < prefs().getLong(KEY_REMIND_AT, 0) || this.versionContentUrl == null) {
            return;
        }
        // The host setting is read at each check, not when the URL is set.
        new FetchTask().execute(resolve(this.versionContentUrl));
    }

    int installedVersionCode() {
        try {
            return this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // With the installed code unknown, any version code above 0 counts as newer.
            return 0;
        }
    }

    /** Offers the update when versionCode is newer than the installed one and not ignored. */
    void onVersionRead(final int versionCode, String content) {
        // Installed 120 and a file naming 121 shows the dialog; after "ignore" stores 121 it does
        // not, but a file naming 122 shows it again. A closing activity gets no dialog.
        if (versionCode <= installedVersionCode() || versionCode == prefs().getInt(KEY_IGNORED_VERSION, 0)
                || this.activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this.activity)
                .setMessage(content == null ? "" : Html.fromHtml(content))
                .setPositiveButton(this.updateNowLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(resolve(WVersionManager.this.updateUrl)));
                        WVersionManager.this.activity.startActivity(intent);
                    }
                })
                .setNeutralButton(this.remindMeLaterLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Postpones all checks by a day; the ignored version is left as it is.
                        prefs().edit().putLong(KEY_REMIND_AT, System.currentTimeMillis() + REMIND_INTERVAL_MS).apply();
                    }
                })
                .setNegativeButton(this.ignoreThisVersionLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the code this dialog offered, captured when it was built.
                        prefs().edit().putInt(KEY_IGNORED_VERSION, versionCode).apply();
                    }
                })
                .show();
    }

    final class FetchTask extends AsyncTask<String, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... urls) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                // Each wait, connecting and reading, gives up after 15 seconds.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                // The whole body must be one JSON object; an HTTP error or other text throws and
                // ends as null.
                return new JSONObject(out.toString("UTF-8"));
            } catch (Exception e) {
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        protected void onPostExecute(JSONObject version) {
            // null means the fetch or parse failed; nothing is shown.
            if (version != null) {
                // A missing version_code reads as 0, which is never newer, so no dialog.
                onVersionRead(version.optInt("version_code", 0), version.optString("content", null));
            }
        }
    }
}
