/*
 * A settings screen inflated from the "gb_settings" XML resource, looked up by name. Clicks on
 * keyed rows are routed to GB helpers, external pages, share or report intents. While resumed it
 * listens to the shared preferences and raises GB.isrestart when a color ("_picker") or enable
 * flag ("_check") key changes or all keys are cleared. onBackPressed then ends the process. A file
 * picked through GB.LoadTheme comes back in onActivityResult and is restored.
 */
package com.gb.atnfas;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.gb.CustomizedListView;

public class GBPreference extends PreferenceActivity implements
		Preference.OnPreferenceClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference manager is handed to GB before the screen is inflated.
		GB.SetShared(getPreferenceManager());
		addPreferencesFromResource(this.getResources().getIdentifier(
				"gb_settings", "xml", this.getPackageName()));
		// findPreference returns null for a key missing from the XML, so each key listed here must
		// exist or onCreate throws.
		findPreference("updates_key").setOnPreferenceClickListener(this);
		findPreference("about").setOnPreferenceClickListener(this);
		findPreference("facebook").setOnPreferenceClickListener(this);
		findPreference("twitter").setOnPreferenceClickListener(this);
		findPreference("share").setOnPreferenceClickListener(this);
		findPreference("report").setOnPreferenceClickListener(this);
		findPreference("settings_faq").setOnPreferenceClickListener(this);
		findPreference("Thanks").setOnPreferenceClickListener(this);
		findPreference("google_plus").setOnPreferenceClickListener(this);
		findPreference("save_temp").setOnPreferenceClickListener(this);
		findPreference("load_pref_file").setOnPreferenceClickListener(this);
		findPreference("share_pref_file").setOnPreferenceClickListener(this);
		// Restoring defaults has its own listener; the rest share onPreferenceClick.
		findPreference("clear_pref_file").setOnPreferenceClickListener(
				new RestoreDefaultsPreferenceListener(this));
		findPreference("share_pref_file_todev").setOnPreferenceClickListener(
				this);
		findPreference("download_themes").setOnPreferenceClickListener(this);

	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		// Registration is paired with onPause, so changes made while the screen is paused do not
		// raise the flag.
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();

		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);

	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onPreferenceClick(Preference preference) {

		// The checks are separate ifs on the key; the else belongs to the online test, so the list
		// opens only when GB reports a connection.
		if (preference.getKey().equals("download_themes"))
			if (!GB.isOnline(this.getApplicationContext())) {
				GB.ShowToast(
						GB.getString("UpErr",
								this.getApplicationContext()),
						this.getApplicationContext());
			} else {
				GB.StartActivity(CustomizedListView.class, this);
			}
		if (preference.getKey().equals("updates_key"))
			GB.StartActivity(UpdateSettings.class, this);
		if (preference.getKey().equals("google_plus"))
			GB.ActionView("http://partner.example/page/?ref=37",
					this);
		if (preference.getKey().equals("about"))
			GB.ActionView("http://app.example/",
					this);
		if (preference.getKey().equals("twitter"))
			GB.ActionView(GB.getTwitterPageUrl(), this);
		if (preference.getKey().equals("facebook"))
			GB.ActionView(GB.getFacebookPageUrl(), this);
		if (preference.getKey().equals("settings_faq"))
			GB.ActionView(
					"http://app.example/support/",
					this);
		if (preference.getKey().equals("share")) {
			// The share text comes from a string resource looked up by name and goes out as a
			// plain-text ACTION_SEND.
			String sharegb = getString(GB.getID("GBShareBdy", "string", this));
			Intent share = new Intent(android.content.Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(android.content.Intent.EXTRA_SUBJECT, "WhatsApp");
			share.putExtra(android.content.Intent.EXTRA_TEXT, sharegb);
			startActivity(share);
		}
		if (preference.getKey().equals("report")) {
			// The report uses a mail-type intent through a chooser, with GB.Version1 as the
			// subject and an empty body.
			Intent intent = new Intent("android.intent.action.SEND");
			intent.setType("message/rfc822");
			intent.putExtra("android.intent.extra.EMAIL",
					new String[] { "support@app.example" });
			intent.putExtra("android.intent.extra.SUBJECT",
					GB.Version1);
			intent.putExtra("android.intent.extra.TEXT", "");
			startActivity(Intent.createChooser(intent, "Report..."));
		}
		if (preference.getKey().equals("Thanks"))
			GB.Thanks(this);

		if (preference.getKey().equals("save_temp"))
			GB.DialogSaveTheme(this);
		if (preference.getKey().equals("load_pref_file"))
			GB.LoadTheme(this);
		if (preference.getKey().equals("share_pref_file"))
			GB.ShareTheme(this);
		if (preference.getKey().equals("share_pref_file_todev"))
			GB.ShareThemeDEV(this);
		// Returning true marks every click as handled, even for keys not matched above.
		return true;
	}

	/** The file that the picker of "Load settings" (GB.LoadTheme, request 6384) returns is restored. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 6384 && resultCode == RESULT_OK)
			GB.restorePrefs(this, new java.io.File(data.getData().getPath()));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super finishes the activity first; the process then exits only when GB.isrestart was
		// set.
		if (GB.isrestart)
			System.exit(0);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// "_picker" keys hold colors and "_check" keys hold their enable flags. A change to either
		// sets the exit flag, and so does clearing them all (the key is then null).
		if (key == null || key.endsWith("_picker"))
			GB.isrestart = true;
		else if (key.endsWith("_check"))
			GB.isrestart = true;

	}
}
