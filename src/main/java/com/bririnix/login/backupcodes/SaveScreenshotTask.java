/*
 * Background task that writes a captured bitmap as a JPEG into the public Pictures directory and
 * asks the media scanner to index it. It returns true or false from call. onSuccess turns that
 * result into a toast and a stored preference, or an error. onFinish then clears the fragment's
 * loading state and recycles the bitmap.
 */
package com.bririnix.login.backupcodes;

import com.dalnera.settings.prefs.AppPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.dalnera.actionbar.ActionBarActivity;
import com.bririnix.android.R;
import com.dalnera.common.io.util.StreamUtil;
import com.dalnera.common.task.BackgroundCallable;
import com.dalnera.util.Toasts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves the captured screenshot to external storage and cleans up resources after.
 */
final class SaveScreenshotTask extends BackgroundCallable {
    private Bitmap bitmap;
    final BackupCodesFragment fragment;

    public SaveScreenshotTask(BackupCodesFragment fragment, Bitmap bitmap) {
        super();
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final Object call() {
        Fragment fragment = this.fragment;
        Bitmap bitmap = this.bitmap;
        boolean result = false;
        // The file name is fixed, so every save overwrites the previous screenshot at this path.
        File loc = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ig_backup_code.jpg");
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(loc);
            // Quality 100 is the highest JPEG quality, the largest file with the least loss.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            StreamUtil.closeStream(stream, false);
        } catch (IOException e) {
            StreamUtil.closeQuietly(stream);
            return result;
        }
        // Broadcasting the file URI lets the media scanner add the saved image to the device's
        // gallery index.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri uri = Uri.fromFile(loc);
        intent.setData(uri);
        fragment.getActivity().getBaseContext().sendBroadcast(intent);
        result = true;
        return result;
    }

    @Override
    public final void onFail(Exception e) {
        BackupCodesFragment.showScreenshotError();
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // Runs after either outcome, so the fragment's loading flag is reset whether the save
        // worked or not.
        fragment.loading = false;
        ((ActionBarActivity)fragment.getActivity()).getActionBarService().refresh();
        // The bitmap is recycled last; it must not be drawn or compressed after this point.
        bitmap.recycle();
    }

    @Override
    public final void onSuccess(Object success) {
        if ((Boolean)success) {
            Toasts.showToast(R.string.backup_codes_screenshot_taken_toast);
            // Recorded only when the file was written and the scan broadcast sent.
            AppPreferences.getInstance().setBackupCodesScreenshotTaken(true);
        } else {
            BackupCodesFragment.showScreenshotError();
        }
    }
}
