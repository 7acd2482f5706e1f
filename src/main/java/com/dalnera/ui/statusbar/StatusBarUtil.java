/*
 * Sets status and navigation bar colours, the light-status-bar icon flag, and the fullscreen flags
 * on activity windows. The three apply methods share one pattern: climb to the top-level parent
 * activity, recolour that window on API 21+, then on API 23+ read the theme's windowLightStatusBar
 * and pass it to setLightStatusBar. Below API 23 that flag is never touched. The two one-line
 * methods only forward under other names.
 */
package com.dalnera.ui.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gb.atnfas.GB;
import com.dalnera.ui.theme.ThemeUtils;

public final class StatusBarUtil {
    public static void applyStatusBarColor(Activity activity, int color) {
        // Colours are set on the top-level parent's window, because an embedded child activity
        // does not own the window that is shown.
        if (Build.VERSION.SDK_INT >= 21) {  //5.0
            Activity root = activity;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            Window window = root.getWindow();
            int currentStatusColor = window.getStatusBarColor();
            // Skips the write when the current colour already equals the requested value. The
            // value actually written is the one returned by GB.StatusNavColorChats for that
            // colour.
            if (currentStatusColor != color) {
                // Window.setStatusBarColor only takes effect when the window draws its own system
                // bar backgrounds.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(GB.StatusNavColorChats(activity, color));
            }
        }
        boolean dark = false;
        if (Build.VERSION.SDK_INT >= 23) {   //6.0
            // The theme attribute is read with a default of true, so a theme that does not define
            // it turns the light-status-bar flag on.
            dark = ThemeUtils.resolveBoolean(activity, android.R.attr.windowLightStatusBar, true);
        }
        // Unlike the colour, this is applied to the passed activity's own decor view, not to the
        // root's.
        setLightStatusBar(activity, dark);
    }

    /** applyStatusAndNavColorKeys under the name the direct inbox calls. */
    public static void applyColorPickers(Activity activity, String statusBarColor, String navigationBarColor) {
        applyStatusAndNavColorKeys(activity, statusBarColor, navigationBarColor);
    }

    /** applyStatusBarColor; 99 asks for the chats' transparent-mode colours (GB.StatusNavColorChats). */
    public static void setSystemBarState(Activity activity, int color) {
        applyStatusBarColor(activity, color);
    }

    public static void applyStatusAndNavColors(Activity activity, int color, String actifvityName) {
        if (Build.VERSION.SDK_INT >= 21) {  //5.0
            Activity root = activity;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            Window window = root.getWindow();
            int currentStatusColor = window.getStatusBarColor();
            if (currentStatusColor != color) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(GB.StatusNavColorChats(activity, color));
                // The navigation bar colour is set only inside the status-colour change branch.
                // When the status bar already has the requested colour, the navigation bar is left
                // alone even if its key is enabled.
                if (GB.getStatusBool(activity, actifvityName)) {
                    window.setNavigationBarColor(GB.getStatusColor(activity, actifvityName));
                }
            }
        }
        boolean dark = false;
        if (Build.VERSION.SDK_INT >= 23) {   //6.0
            dark = ThemeUtils.resolveBoolean(activity, android.R.attr.windowLightStatusBar, true);
        }
        setLightStatusBar(activity, dark);
    }

    /**
     * Both bars are looked up by string key against the root activity. Each bar is recoloured only
     * when GB.getStatusBool returns true for its key, and there is no check against the current
     * colour.
     */
    public static void applyStatusAndNavColorKeys(Activity activity, String statusBarColor, String navigationBarColor) {
        if (Build.VERSION.SDK_INT >= 21) {  // 5.0
            Activity root = activity;
            while (root.getParent() != null) {
                root = root.getParent();
            }
            Window window = root.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (GB.getStatusBool(root, statusBarColor)) {
                window.setStatusBarColor(GB.getStatusColor(root, statusBarColor));
            }
            if (GB.getStatusBool(root, navigationBarColor)) {
                window.setNavigationBarColor(GB.getStatusColor(root, navigationBarColor));
            }
        }
        boolean dark = false;
        if (Build.VERSION.SDK_INT >= 23) {  // 6.0
            dark = ThemeUtils.resolveBoolean(activity, android.R.attr.windowLightStatusBar, true);
        }
        setLightStatusBar(activity, dark);
    }

    /**
     * Changes only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; the other system-UI bits are kept by OR-ing
     * the flag in or masking it out. Does nothing below API 23.
     */
    public static void setLightStatusBar(Activity activity, boolean dark){
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            if (dark) {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Keeps the decor system-UI flag and the window flag in step: true clears both fullscreen
     * flags, and false sets both.
     */
    public static void setFullscreen(Window window, View mDecorView, boolean enabled) {
        if (enabled) {
            mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
