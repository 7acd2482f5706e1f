/*
 * Downloads a JSON key file on a background thread, stores its two API keys in GB, then starts a
 * YandexTranslateTask for the text and language given at construction. GB.TranslateID2 is set
 * inside doInBackground and GB.TranslateID in onPostExecute, so both are in place before the
 * translation task runs.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.DataInputStream;
import java.net.URL;

import org.json.JSONObject;

public class FetchTranslationKeyTask extends AsyncTask<String, String, String> {
	String lang, text;
	Activity activity;
	int index;

	public FetchTranslationKeyTask(String lang, String text, Activity activity) {
		this.lang = lang;
		this.text = text;
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... varArgs) {
		// Downloads the translation API keys; "?" marks a failure
		String response = "";
		try {
			DataInputStream inStream = null;
			// Any GB.bririnix value other than "Instagram" reads the second key file.
			if (GB.bririnix.equals("Instagram")) {
				inStream = new DataInputStream(new URL(
						HostSettings.url("http://translations.example/wp-content/uploads/Translation/TranslationKeys1.txt")).openStream());
			} else {
				inStream = new DataInputStream(new URL(
						HostSettings.url("http://translations.example/wp-content/uploads/Translation/TranslationKeys2.txt")).openStream());
			}
			String feed = "";
			try {
				// Lines are joined without separators, so the JSON must still parse with its line
				// breaks removed.
				while ((feed = inStream.readLine()) != null) {
					response += feed;
				}
			} finally {
				inStream.close();
			}
			JSONObject jObj = new JSONObject(response);
			// If either "api" or "api2" is missing, getString throws and the result becomes "?",
			// even when "api" was read.
			response = jObj.getString("api");
			GB.TranslateID2 = jObj.getString("api2");

		} catch (Exception e) {

			response = "?";
		}

		return response;
	}

	@Override
	protected void onPostExecute(String result) {
		// On "?" nothing is shown and no translation starts.
		if (result.equals("?")) {

		} else {
			GB.TranslateID=result;
			YandexTranslateTask trans = new YandexTranslateTask(lang, text,
					activity);
			trans.execute();
		}
	}
}
