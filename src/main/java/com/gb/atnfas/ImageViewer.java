package com.gb.atnfas;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.gb.TouchImage;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows a picture full screen, zoomable: the one an image view shows, replaced by the picture at
 * url (such as the full-size profile picture) once it has loaded. A tap closes it.
 */
public class ImageViewer {
    final Dialog dialog;
    final TouchImage image;
    final String url;

    public ImageViewer(Context context, ImageView source) {
        this(context, source, null);
    }

    public ImageViewer(Context context, ImageView source, String url) {
        this.url = url;
        this.dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.image = new TouchImage(context);
        this.image.setBackgroundColor(Color.BLACK);
        this.image.setImageDrawable(source.getDrawable());
        this.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageViewer.this.dialog.dismiss();
            }
        });
        this.dialog.setContentView(this.image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (this.dialog.getWindow() != null) {
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public void show() {
        this.dialog.show();
        if (this.url != null) {
            new LoadTask().execute(this.url);
        }
    }

    /** Loads the full picture off the main thread and shows it while the viewer is open. */
    final class LoadTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            try (InputStream in = new URL(urls[0]).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception | OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null && ImageViewer.this.dialog.isShowing()) {
                ImageViewer.this.image.setImageBitmap(bitmap);
            }
        }
    }
}
