/*
 * Downloads the URL passed as the first execute argument into a new numbered file in a fixed
 * folder on external storage. A partial wake lock is held for the whole transfer. Progress is
 * published as a percent, and a finished file is announced to the media scanner. The returned
 * string (the file path or the error text) is appended to a localized toast in onPostExecute.
 */
package com.gb.atnfas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DownloadTask extends AsyncTask<String, Integer, String> {
	private Activity context;
	String name;

	public DownloadTask(Activity context, String ni) {

		this.context = context;
		this.name = ni;

	}

	/**
	 * Builds name-yyyyMMdd-NNNN.ext and raises NNNN until no such file exists. The extension is
	 * taken after the last dot of the last path segment of the URL before any query.
	 */
	public File getFile(String url) {
		File file = null;
		int number = 0;
		File folder = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/bririNix/");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		String extension = url.split("\\?")[0].replaceFirst(".*/", "");
		do {
			number++;
			// For name "img" and number 3 with a ".jpg" URL this gives "img-" plus the day's date
			// plus "-0003.jpg".
			file = new File(folder, this.name
					+ "-"
					+ new SimpleDateFormat("yyyyMMdd").format(Calendar
							.getInstance().getTime()) + "-" + getNumber(number)
					+ "."
					+ extension.substring(extension.lastIndexOf(".") + 1));
		} while (file.exists());

		return file;
	}

	public String getNumber(int number) {
		// Pads to four digits: 7 gives "0007", 42 gives "0042"; from 10000 on the width just
		// grows.
		String num = "" + number;
		if (number < 10)
			num = "000" + number;
		else if (number < 100)
			num = "00" + number;
		else if (number < 1000)
			num = "0" + number;

		return num;
	}

	@SuppressLint("Wakelock")
	@Override
	protected String doInBackground(String... sUrl) {
		// keep the CPU awake while downloading
		PowerManager pm = (PowerManager) context
				.getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
		wl.acquire();
		try {
			InputStream input = null;
			OutputStream output = null;
			HttpURLConnection connection = null;
			// The name is chosen before connecting; the file itself is created only when the
			// FileOutputStream opens.
			File file = getFile(sUrl[0]);
			try {
				URL url = new URL(sUrl[0]);
				connection = (HttpURLConnection) url.openConnection();
				connection.connect();

				// expect HTTP 200 OK, so we don't mistakenly save error report
				// instead of the file
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return "Server returned HTTP " + connection.getResponseCode()
							+ " " + connection.getResponseMessage();
				// getContentLength returns -1 when the server sends no length, so no progress is
				// published then.
				int fileLength = connection.getContentLength();
				input = connection.getInputStream();
				output = new FileOutputStream(file);
				byte data[] = new byte[4096];
				long total = 0;
				int count;
				while ((count = input.read(data)) != -1) {
					if (isCancelled())
						return file.getPath();
					// total is a long so that total * 100 cannot overflow: 30,000,000 bytes times
					// 100 exceeds the int maximum of 2,147,483,647.
					total += count;
					if (fileLength > 0)
						publishProgress((int) (total * 100 / fileLength));
					output.write(data, 0, count);

				}
			} catch (Exception e) {
				return e.toString();
			} finally {
				try {
					// The output is closed before the input, and the connection is disconnected
					// after both, on every exit path, including errors and early returns.
					if (output != null)
						output.close();
					if (input != null)
						input.close();
				} catch (IOException ignored) {
				}
				if (connection != null)
					connection.disconnect();
			}

			// Reached only after a complete download; error and cancel returns skip the scan.
			Intent mediaScanIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			context.sendBroadcast(mediaScanIntent);
			return file.getPath();
		} finally {
			// The outer finally releases the wake lock on every return, including the error
			// strings.
			wl.release();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		super.onProgressUpdate(progress);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result == null) {
			// result is null only if doInBackground returns null; the fixed suffix then replaces
			// the path.
			Toast.makeText(context,
					GB.getString("downloaded_media_toast", context) + "102",
					Toast.LENGTH_LONG).show();

		} else {

			Toast.makeText(context,
					GB.getString("downloaded_media_toast", context) + result,
					Toast.LENGTH_LONG).show();

		}
	}

}
