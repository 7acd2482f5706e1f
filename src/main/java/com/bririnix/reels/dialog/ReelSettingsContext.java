/*
 * Holds what the reel settings dialog and its click handling need: activity, managers, resources,
 * reel and session. getOptions gives the fixed list of two labels, camera roll first and archive
 * second. ReelSettingsClickListener calls it again on tap to map the index back to a label.
 */
package com.bririnix.reels.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.reels.model.ReelItem;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

public final class ReelSettingsContext {
    public final Activity activity;
    /** The activity, as the dialog's context. */
    public final Context context;
    final FragmentManager fragmentManager;
    final LoaderManager loaderManager;
    final Resources resources;
    final ReelItem reel;
    final UserSession userSession;

    public ReelSettingsContext(Activity activity, Resources resources, FragmentManager fragmentManager, LoaderManager loaderManager, ReelItem reelItem, UserSession userSession) {
        this.fragmentManager = fragmentManager;
        this.loaderManager = loaderManager;
        this.activity = activity;
        // The activity is stored twice, once typed as Activity and once as Context.
        this.context = activity;
        this.resources = resources;
        this.reel = reelItem;
        this.userSession = userSession;
    }

    /**
     * Always two entries in this order, and they must match the labels the click listener compares
     * against.
     */
    public final CharSequence[] getOptions() {
        List arrayList = new ArrayList();
        arrayList.add(this.resources.getString(R.string.reel_settings_save_to_camera_roll));
        arrayList.add(this.resources.getString(R.string.reel_settings_save_to_archive));
        return (CharSequence[]) arrayList.toArray(new CharSequence[arrayList.size()]);
    }
}
