/*
 * Streams one URL into a fixed file under GB.GBWA()/Themes/downloads on external storage and shows
 * percent progress in a ProgressDialog supplied by the caller. getFile picks Wallpaper.jpg when
 * name is "jpg" and com.bririnix_gb.xml otherwise. doInBackground holds a partial wake lock for
 * the transfer and returns null on success, or an error string for a non-200 response or an
 * exception. onPostExecute dismisses the dialog and then either shows the errorbackup toast or
 * calls GB.loadThemeXml.
 */
package com.gb;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.widget.Toast;

import com.gb.atnfas.GB;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThemes extends AsyncTask<String, Integer, String>
{

    ProgressDialog mProgressDialog;
    private Context context;
    String name;
    String restart;

    public DownloadThemes(Context context, ProgressDialog MProgressDialog, String Name,
                          String restarts)
    {
        this.context = context;
        this.mProgressDialog = MProgressDialog;
        this.name = Name;
        this.restart = restarts;
    }

    @SuppressLint("SimpleDateFormat")
    public File getFile(String url)
    {
        int i;
        File dir = new File(Environment.getExternalStorageDirectory()
                .getAbsolutePath() +
                "/" + GB.GBWA() + "/Themes/downloads");
        if (!dir.exists())
            dir.mkdirs();
        File file;
        for (i = 0; ; i++)
        {
            if (name.equals("jpg"))
                file = new File(dir, "Wallpaper.jpg");
            else file = new File(dir, "com.bririnix_gb.xml");
            if (!file.exists() || i > 0)
                return file;
            file.delete();
        }

    }

    @Override
    @SuppressLint("Wakelock")
    protected String doInBackground(String... sUrl)
    {
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;

        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // The wake lock keeps the CPU running if the screen turns off mid-download. It is released
        // on every path: in the catch below before rethrowing, and in the finally block.
        wl.acquire();
        File file;
        try
        {
            file = getFile(sUrl[0]);
        } catch (Throwable t)
        {
            wl.release();
            // Rethrowing a Throwable compiles because getFile declares no checked exceptions, so
            // only unchecked ones can arrive here.
            throw t;
        }
        try
        {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // A non-200 code returns before any bytes are written, e.g. "Server returned HTTP 404
            // Not Found". The finally block still disconnects and releases the lock.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP ".concat(connection.
                        getResponseCode()
                        + " " + connection.getResponseMessage());
            // getContentLength gives -1 when the server sends no length, and then no progress is
            // published.
            int fileLength = connection.getContentLength();
            input = connection.getInputStream();
            output = new FileOutputStream(file);
            byte data[] = new byte[4096];
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1)
            {
                // On cancellation AsyncTask calls onCancelled rather than onPostExecute, so this
                // null is not taken as success.
                if (isCancelled())
                {
                    return null;
                }
                // Multiplying by 100 before dividing in long keeps precision: 2048 of 8192 bytes
                // gives 204800 / 8192 = 25.
                total += count;
                // publishing the progress....
                if (fileLength > 0)
                    publishProgress((int) (total * 100 / fileLength));
                output.write(data, 0, count);
            }
        } catch (Exception e)
        {
            // Any exception becomes its toString text, which onPostExecute only tests for null
            // before showing the generic toast.
            return e.toString();
        } finally
        {
            try
            {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (IOException ignored)
            {
            }

            if (connection != null)
                connection.disconnect();
            wl.release();
        }
        return null;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        mProgressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... progress)
    {
        super.onProgressUpdate(progress);
        // The first update switches the dialog to a determinate 0–100 bar.
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String result)
    {

        try
        {
            mProgressDialog.dismiss();
        } catch (Exception e)
        {
        }
        // null means the whole body was written. Any string, whether an HTTP status or an
        // exception text, counts as failure.
        if (result != null)
        {
            Toast.makeText(context, GB.getString(
                    "errorbackup", context),
                    Toast.LENGTH_LONG).show();
        } else
        {
            GB.loadThemeXml(context);
        }
    }

}
