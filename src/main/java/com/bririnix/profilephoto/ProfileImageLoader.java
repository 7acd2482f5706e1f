package com.bririnix.profilephoto;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.dalnera.share.facebook.FacebookSession;

/**
 * Helpers of the profile picture taken from the linked Facebook account at sign-up: whose picture
 * (the Facebook user id) and its round crop.
 */
public final class ProfileImageLoader {
    private ProfileImageLoader() {
    }

    /** The linked Facebook account's user id, or null. */
    public static String getUserId() {
        return FacebookSession.getUserId();
    }

    /** The largest centered circle of the bitmap, transparent outside; null stays null. */
    public static Bitmap toRounded(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
