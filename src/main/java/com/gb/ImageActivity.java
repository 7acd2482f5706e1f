/*
 * Shows one image, named by the "url" intent extra, in a TouchImage view and hides the progress
 * bar once it is loaded. The layout and view ids are found by name through getResourceId.
 * BitmapLoadTask decodes the image off the main thread with loadBitmap; a null bitmap shows
 * Error[106] and finishes the activity.
 */
package com.gb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public class ImageActivity extends Activity
{

    public String url = "http://i.imgur.com/3YusfBZ.jpg";
    public TouchImage iv;
    Context ctx;
    ProgressBar p;

    public int getResourceId(String name, String Type)
    {
        // getIdentifier returns 0 when no resource of that name and type exists in the package.
        int id = getBaseContext().getResources().getIdentifier(name,
                Type, getBaseContext().getPackageName());
        return id;
    }

    /**
     * Strings containing "Avatars" or ".Statuses" are decoded as local file paths; anything else
     * is opened as a URL. An exception posts the error[102] toast through runOnUiThread, because
     * this runs on the task's background thread. An OutOfMemoryError is swallowed. Both of these
     * failures return null.
     */
    public Bitmap loadBitmap(String url)
    {

        try
        {
            if (url.toString().contains("Avatars")) return
                    BitmapFactory.decodeFile(url);
            else if (url.toString().contains(".Statuses"))
                return BitmapFactory.decodeFile(url);

            URL newurl = new URL(url);
            InputStream in = newurl.openConnection().getInputStream();
            Bitmap tmpImg;
            // The finally block closes the stream even if decoding throws.
            try
            {
                tmpImg = BitmapFactory.decodeStream(in);
            } finally
            {
                in.close();
            }
            return tmpImg;
        } catch (Exception e)
        {
            this.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    Toast.makeText(ImageActivity.this, "error[102]",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (OutOfMemoryError E)
        {

        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getResourceId("abc", "layout"));
        Intent intent = getIntent();
        // finish() does not return, so without the extra the rest of onCreate still runs and
        // starts loading the default url.
        if (intent.hasExtra("url"))
        {
            url = intent.getExtras().getString("url");
        } else finish();
        iv = (TouchImage) findViewById(getResourceId("touch", "id"));
        p = (ProgressBar) findViewById(getResourceId("progress",
                "id"));
        ctx = getBaseContext();
        String[] str;
        str = new String[]{url};
        new BitmapLoadTask().execute(str);
    }


    private class BitmapLoadTask extends AsyncTask<String, Void, Bitmap>
    {
        @Override
        protected Bitmap doInBackground(String... params)
        {
            String url = params[0];
            System.out.println(url);
            return loadBitmap(url);
        }

        @Override
        protected void onPostExecute(Bitmap result)
        {
            super.onPostExecute(result);
            if (result != null)
            {
                iv.setImageBitmap(result);
                p.setVisibility(View.GONE);
            } else
            {
                Toast.makeText(ctx, "Error[106]", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
