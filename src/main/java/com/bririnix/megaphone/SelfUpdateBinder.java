/*
 * Inflates and binds the self update megaphone view. inflate builds the layout and stores a
 * SelfUpdateHolder as its tag; bind reads that holder back, fills title and subtitle from the
 * item's SelfUpdateContent, shows release notes of the downloaded build when present, and wires
 * update and dismiss clicks to the listener.
 */
package com.bririnix.megaphone;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.megaphone.model.PagingInfo;
import com.bririnix.megaphone.model.SelfUpdateContent;
import com.dalnera.common.ui.text.ReleaseNotesSpan;
import com.dalnera.dogfood.selfupdate.BuildInfo;
import com.dalnera.dogfood.selfupdate.SelfUpdateManager;
import com.dalnera.ui.widget.textview.ImageWithTitleTextView;

public final class SelfUpdateBinder {
    public static View inflate(Context context) {
        View megaView = LayoutInflater.from(context).inflate(R.layout.self_update_megaphone, null);
        SelfUpdateHolder holder = new SelfUpdateHolder();
        holder.title = (TextView) megaView.findViewById(R.id.title);
        holder.subtitle = (TextView) megaView.findViewById(R.id.subtitle);
        holder.releaseNotes = (TextView) megaView.findViewById(R.id.release_notes);
        holder.updateButton = (ImageWithTitleTextView) megaView.findViewById(R.id.update_button);
        holder.dismissButton = megaView.findViewById(R.id.dismiss_button);
        megaView.setTag(holder);
        return megaView;
    }

    public static void bind(PagingInfo item, View holderView, FeedTextLayouts listener) {
        // holderView must come from inflate, because its tag is cast to SelfUpdateHolder; the
        // item's content must be a SelfUpdateContent.
        SelfUpdateHolder holder = (SelfUpdateHolder) holderView.getTag();
        SelfUpdateContent content = (SelfUpdateContent) item.content;
        // Release notes come from the build info stored under downloaded_build_info; with no
        // stored build they are treated as absent.
        BuildInfo info = SelfUpdateManager.getInstance().store.get("downloaded_build_info");
        String releaseNotes = info != null ? info.releaseNotes : null;
        holder.title.setText(content.title);
        holder.subtitle.setText(content.subtitle);
        if (!TextUtils.isEmpty(releaseNotes)) {
            TextView textView = holder.releaseNotes;
            Context context = holderView.getContext();
            // Builds text of the form label: notes, with ReleaseNotesSpan covering only the label
            // from index 0 to its length.
            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString label = new SpannableString(context.getString(R.string.self_update_release_notes));
            label.setSpan(new ReleaseNotesSpan(), 0, label.length(), 0);
            sb.append(label);
            sb.append(": ");
            sb.append(releaseNotes);
            textView.setText(sb);
            holder.releaseNotes.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility so a reused view never keeps notes shown for an earlier
            // item.
            holder.releaseNotes.setVisibility(View.GONE);
        }
        holder.updateButton.setOnClickListener(new UpdateClickListener(listener, item));
        holder.dismissButton.setOnClickListener(new DismissClickListener(listener, item));
    }
}
