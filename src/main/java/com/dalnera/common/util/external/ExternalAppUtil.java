package com.dalnera.common.util.external;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.dalnera.common.util.packages.PackageUtil;

/**
 * Opens the companion apps (the layout and boomerang makers) or their store pages.
 */
public final class ExternalAppUtil {
    public static final String LAYOUT_PACKAGE = "com.bririnix.layout";
    public static final String BOOMERANG_PACKAGE = PackageUtil.BOOMERANG_PACKAGE;

    private ExternalAppUtil() {
    }

    public static boolean isLayoutInstalled(Context context) {
        return PackageUtil.isInstalled(context, LAYOUT_PACKAGE);
    }

    public static boolean isBoomerangInstalled(Context context) {
        return PackageUtil.isInstalled(context, BOOMERANG_PACKAGE);
    }

    /** Opens the layout app, handing it the image at uri when there is one. */
    public static void launchLayout(Fragment fragment, Uri uri) {
        Intent intent;
        if (uri != null) {
            intent = new Intent(Intent.ACTION_SEND).setPackage(LAYOUT_PACKAGE).setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = fragment.getContext().getPackageManager().getLaunchIntentForPackage(LAYOUT_PACKAGE);
        }
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }

    public static void launchBoomerang(Fragment fragment) {
        Intent intent = fragment.getContext().getPackageManager().getLaunchIntentForPackage(BOOMERANG_PACKAGE);
        if (intent != null) {
            fragment.startActivity(intent);
        }
    }

    /** Opens the app store's page of the package, the referrer telling where the install came from. */
    public static void openPlayStore(Context context, String packageName, String referrer) {
        Uri uri = Uri.parse("market://details").buildUpon()
                .appendQueryParameter("id", packageName)
                .appendQueryParameter("referrer", referrer)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
