package com.dalnera.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.bririnix.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permissions: whether the app holds them, asking for them (the answer reaches a
 * PermissionCallback as one status per permission), and the dialog that sends the user to the
 * app's settings once a permission was denied for good.
 */
public final class PermissionHelper {
    private static final String FRAGMENT_TAG = "PermissionHelper";
    private static int nextRequestCode = 1;

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Whether the system would explain the permission before asking (the user denied it once). */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return Build.VERSION.SDK_INT >= 23 && activity.shouldShowRequestPermissionRationale(permission);
    }

    /** The status of one permission as it stands now. */
    static PermissionStatus currentStatus(Activity activity, String permission) {
        if (hasPermission(activity, permission)) {
            return PermissionStatus.GRANTED;
        }
        return shouldShowRationale(activity, permission) ? PermissionStatus.DENIED : PermissionStatus.DENIED_DONT_ASK_AGAIN;
    }

    /**
     * The status of a set of permissions in a result: GRANTED only when each one is; a permission
     * denied for good (or missing) outweighs one that may still be asked for.
     */
    public static PermissionStatus getStatus(String[] permissions, Map<String, PermissionStatus> results) {
        PermissionStatus status = PermissionStatus.GRANTED;
        for (String permission : permissions) {
            PermissionStatus result = results.get(permission);
            if (result == null || result == PermissionStatus.DENIED_DONT_ASK_AGAIN) {
                return PermissionStatus.DENIED_DONT_ASK_AGAIN;
            }
            if (result == PermissionStatus.DENIED) {
                status = PermissionStatus.DENIED;
            }
        }
        return status;
    }

    /**
     * Asks for the permissions that the app does not hold yet; the callback hears the status of
     * each one (at once when all are held).
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        Map<String, PermissionStatus> results = new HashMap<>();
        boolean allGranted = true;
        for (String permission : permissions) {
            boolean granted = hasPermission(activity, permission);
            results.put(permission, granted ? PermissionStatus.GRANTED : PermissionStatus.DENIED);
            allGranted &= granted;
        }
        if (allGranted || Build.VERSION.SDK_INT < 23) {
            if (!allGranted) {
                for (String permission : permissions) {
                    results.put(permission, currentStatus(activity, permission));
                }
            }
            callback.onPermissionsResult(results);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        fragment.requestCode = nextRequestCode();
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG + fragment.requestCode).commitAllowingStateLoss();
    }

    private static synchronized int nextRequestCode() {
        int code = nextRequestCode;
        nextRequestCode = nextRequestCode % 200 + 1;
        return code;
    }

    /** Tells the user to allow the permission in the app's settings, with a button that goes there. */
    public static void showSettingsDialog(final Activity activity, int permissionNameRes) {
        String name = activity.getString(permissionNameRes);
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.permission_settings_title, name))
                .setMessage(activity.getString(R.string.permission_settings_message, name))
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings(activity);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A fragment without a view that asks the system and hands the answer on. */
    public static final class RequestFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;
        int requestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (this.callback == null) {
                // Re-created by the system without its request: nothing is waiting for it.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(this.permissions, this.requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] asked, int[] grantResults) {
            if (code != this.requestCode || this.callback == null) {
                return;
            }
            Map<String, PermissionStatus> results = new HashMap<>();
            for (String permission : this.permissions) {
                results.put(permission, currentStatus(getActivity(), permission));
            }
            for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    results.put(asked[i], PermissionStatus.GRANTED);
                }
            }
            PermissionCallback listener = this.callback;
            this.callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            listener.onPermissionsResult(results);
        }
    }
}
