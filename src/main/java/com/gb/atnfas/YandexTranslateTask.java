/*
 * Builds a translate request from the language and text, runs it on a background thread with a
 * second key as fallback, and shows the returned string in a dialog. yandex_translate and
 * yandex_translate2 differ only in using GB.TranslateID or GB.TranslateID2, so both keys must be
 * set before execute is called, as FetchTranslationKeyTask does.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Translates yandex_text into yandex_lang through the translate API (its address is the setting
 * gb.translate.base_url, see HostSettings) and shows the result in a dialog with Copy and OK buttons.
 */
public class YandexTranslateTask extends AsyncTask<String, Void, String> {
	String yandex_lang, yandex_text;
	Activity activity;

	public YandexTranslateTask(String yandex_lang, String yandex_text,
			Activity activity) {
		this.yandex_lang = yandex_lang;
		this.yandex_text = yandex_text;
		this.activity = activity;
	}

	public String yandex_translate() throws IOException, ParseException,
			org.json.simple.parser.ParseException {
		// The text is URL-encoded as UTF-8, while the language code is appended as is; for lang
		// "en-ru" and text "hi there" the query ends with "&lang=en-ru&text=hi+there".
		String yandex_url = HostSettings.url("http://translate.example/api/v1.5/tr.json/translate?key=")
				+ GB.TranslateID
				+ "&lang="
				+ yandex_lang
				+ "&text="
				+ URLEncoder.encode(yandex_text.toString(), "UTF-8");
		URL url = new URL(yandex_url);
		URLConnection httpUrlConnection = url.openConnection();
		BufferedReader bufferedReader = null;
		try {
		InputStream inputStream = httpUrlConnection.getInputStream();
		bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));

		// Only the first line of the body is parsed, so the JSON reply has to arrive on a single
		// line.
		String line = bufferedReader.readLine();
		JSONParser parser = new JSONParser();
		JSONObject json = (JSONObject) parser.parse(line);
		JSONArray msg = (JSONArray) json.get("text");
		// The "code" field is compared as a string, and any code other than 200 yields the fixed
		// text "Error 190".
		if (json.get("code").toString().equals("200")) {
			return msg.get(0).toString();
		} else {
			return "Error 190";
		}
		} finally {
			// The reader and, for HTTP connections, the connection are released on every path,
			// including a return from inside the try.
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			if (httpUrlConnection instanceof HttpURLConnection) {
				((HttpURLConnection) httpUrlConnection).disconnect();
			}
		}
	}

	public String yandex_translate2() throws IOException, ParseException,
	org.json.simple.parser.ParseException {
		String yandex_url = HostSettings.url("http://translate.example/api/v1.5/tr.json/translate?key=")
				+ GB.TranslateID2
				+ "&lang="
				+ yandex_lang
				+ "&text="
				+ URLEncoder.encode(yandex_text.toString(), "UTF-8");
		URL url = new URL(yandex_url);
		URLConnection httpUrlConnection = url.openConnection();
		BufferedReader bufferedReader = null;
		try {
		InputStream inputStream = httpUrlConnection.getInputStream();
		bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));

		String line = bufferedReader.readLine();
		JSONParser parser = new JSONParser();
		JSONObject json = (JSONObject) parser.parse(line);
		JSONArray msg = (JSONArray) json.get("text");
		if (json.get("code").toString().equals("200")) {
			return msg.get(0).toString();
		} else {
			return "Error 190";
		}
		} finally {
			if (bufferedReader != null) {
				bufferedReader.close();
			}
			if (httpUrlConnection instanceof HttpURLConnection) {
				((HttpURLConnection) httpUrlConnection).disconnect();
			}
		}
	}

	@Override
	protected String doInBackground(String... params) {
		// Try the first key, then fall back to the second one
		try {
			// Only an IOException or ParseException moves on to the second key; a reply with a
			// non-200 code returns "Error 190" without trying it.
			return yandex_translate();
		} catch (IOException e) {

			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			return yandex_translate2();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// When both attempts throw, the dialog shows the literal "error".
		return "error";
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try{
			// The dialog shows whatever string doInBackground returned, translation or error text
			// alike, and Copy puts that same string on the clipboard.
			AlertDialog.Builder b = new AlertDialog.Builder(activity);
			b.setCancelable(true);
			b.setPositiveButton(android.R.string.copy,
					new CopyTextListener(activity, result));
			b.setNegativeButton(android.R.string.ok, new CancelListener());

			b.setTitle(GB.getID("done_translate", "string", activity));
			b.setMessage(result);
			AlertDialog alert = b.create();
			// If building or showing the dialog throws, a toast appears instead, in Arabic when
			// GB.getLanguage() returns true.
			alert.show();}catch(Exception e){
				if(GB.getLanguage()){
					GB.ShowToast("خطأ بالترجمة, يرجى التحقق من الاتصال بالانترنت",activity);
				}else{
					GB.ShowToast("An error occurred!,please try again.",activity);
				}
			}

	}
};
