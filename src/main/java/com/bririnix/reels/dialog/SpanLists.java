package com.bririnix.reels.dialog;

import android.content.DialogInterface;

import com.bririnix.android.R;
import com.gb.atnfas.GB;

/**
 * The options of someone else's story item (ReelDialogHelper.getReelOptions): report, download
 * (saves the item's photo or video), see fewer like this, the paid partnership's sponsor and
 * removing oneself from the item. The tapped label is matched, since the optional entries come
 * and go; live tells a live video's "see fewer" apart from a story's.
 */
final class SpanLists implements DialogInterface.OnClickListener {
    final ReelDialogHelper helper;
    final MentionClickEvent event;
    final boolean live;
    final DialogInterface.OnDismissListener dismissListener;

    SpanLists(ReelDialogHelper helper, MentionClickEvent event, boolean live, DialogInterface.OnDismissListener dismissListener) {
        this.helper = helper;
        this.event = event;
        this.live = live;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CharSequence label = helper.getReelOptions()[which];
        String text = label.toString();
        if (text.equals(helper.resources.getString(R.string.report_options))) {
            event.onReportSelected(helper.reel);
        } else if (text.equals(GB.clickdownload())) {
            if (helper.reel.media != null) {
                GB.downloadMedia(helper.reel.media, helper.activity);
            }
        } else if (text.equals(helper.resources.getString(R.string.stories_show_less))
                || text.equals(helper.resources.getString(R.string.live_videos_show_less))) {
            event.onShowLessSelected(helper.reel, live);
        } else if (text.equals(helper.resources.getString(R.string.sponsor_tag_dialog_title))) {
            event.onSponsorTagSelected(helper.reel);
        } else if (text.equals(helper.resources.getString(R.string.remove_me_from_post))) {
            event.onRemoveMeSelected(helper.reel);
        }
    }
}
