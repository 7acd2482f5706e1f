/*
 * Holds the state behind a promotion options dialog: the activity, the promotion fragment and the
 * boost status. getOptions builds the row labels that PromoteOptionsClickListener reads back by
 * index.
 */
package com.dalnera.business.insights;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;

import com.bririnix.android.R;
import com.dalnera.business.fragment.MediaPromotionFragment;
import com.dalnera.graphql.facebook.enums.BoostedPostStatus;

import java.util.ArrayList;

public final class PromoteOptionsMenu {
    public final Activity activity;
    public Dialog dialog;
    final MediaPromotionFragment fragment;
    BoostedPostStatus boostStatus;
    private CharSequence[] options = null;

    public PromoteOptionsMenu(Activity activity, MediaPromotionFragment mediaPromotionFragment, BoostedPostStatus boostStatus) {
        this.activity = activity;
        this.fragment = mediaPromotionFragment;
        this.boostStatus = boostStatus;
    }

    /**
     * Always returns two entries: pause when the status is ACTIVE, resume for any other status
     * including null, and then delete.
     */
    public final CharSequence[] getOptions() {
        Resources resources = this.activity.getResources();
        ArrayList arrayList = new ArrayList();
        if (this.boostStatus == BoostedPostStatus.ACTIVE) {
            arrayList.add(this.activity.getResources().getString(R.string.pause_promotion));
        } else {
            arrayList.add(this.activity.getResources().getString(R.string.resume_promotion));
        }
        arrayList.add(resources.getString(R.string.delete_promotion));
        // The array is rebuilt and stored on every call, replacing the previous one.
        this.options = new CharSequence[arrayList.size()];
        arrayList.toArray(this.options);
        return this.options;
    }
}
