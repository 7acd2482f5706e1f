package com.gb.atnfas;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * Asks for the storage permission that the mod's downloads and backups need, then closes; it is
 * started by GB.check_Permission when the permission is missing.
 */
public class PermissionDialog extends Activity {
    static final int REQUEST_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, REQUEST_STORAGE);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
