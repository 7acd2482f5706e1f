/*
 * Builds the bio text for the profile header and puts it into bioView. When expanded is true or
 * truncation is off, the whole bio is linked for mentions. Otherwise the bio is cut to two lines,
 * measured with a TextPaint that copies bioView's text size, colors and line spacing, and a "more"
 * span is appended that opens the full bio through BioMoreClickListener. Both paths link mentions
 * through a ProfileTagClickHandler, and the badges list is passed straight to MentionLinker.
 */
package com.bririnix.profile.header;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.ui.text.LinkTextView;
import com.bririnix.feed.ui.text.MentionLinker;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.common.ui.text.CaptionTruncator;
import com.dalnera.common.ui.text.TextLayoutParamsBuilder;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.user.account.User;

import java.util.List;

public final class CaptionBuilder {
    /**
     * When expanded is true or the truncateBio experiment is off, the full text is kept. dialogAllowed becomes the
     * ProfileTagClickHandler's dialogAllowed flag.
     */
    static void buildCaption(Context context, ProfileHeaderViews profileHeaderViews, User user, ProfilePresenter profilePresenter, String biography, List badges, boolean expanded, boolean dialogAllowed) {
        boolean truncateBio = AccessExperiments.truncateBio.getValue().booleanValue();
        SpannableStringBuilder spannableStringBuilder;
        if (expanded || !truncateBio) {
            spannableStringBuilder = new SpannableStringBuilder(biography);
            MentionLinker.linkMentions(context, new ProfileTagClickHandler(profilePresenter, user, dialogAllowed), badges, spannableStringBuilder);
        } else {
            spannableStringBuilder = new SpannableStringBuilder();
            Resources resources = context.getResources();
            // Flag 1 is Paint.ANTI_ALIAS_FLAG; density and colors are copied so the measuring
            // paint matches what bioView draws.
            TextPaint paint = new TextPaint(1);
            paint.density = resources.getDisplayMetrics().density;
            paint.linkColor = ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorRegularLink);
            paint.setTextSize(profileHeaderViews.bioView.getTextSize());
            paint.setColor(ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorPrimary));
            // The layout width is the screen width minus row_padding on both sides; for example, a
            // 1080 px screen with 32 px padding leaves 1016 px.
            int width = resources.getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(R.dimen.row_padding) * 2;
            String more = resources.getString(R.string.caption_ellipsis_more);
            TextLayoutParamsBuilder layoutParams = new TextLayoutParamsBuilder();
            layoutParams.paint = paint;
            layoutParams.width = width;
            layoutParams.lineSpacingMultiplier = profileHeaderViews.bioView.getLineSpacingMultiplier();
            // Clamp the bio to two lines
            CharSequence sequence = CaptionTruncator.truncate("", biography, more, 2, layoutParams.build(),
                    AccessExperiments.captionTruncationEnabled.getValue().booleanValue());
            // Mentions are linked on the shortened text only, after truncation, so they stay clear
            // of the label appended below.
            spannableStringBuilder.append(sequence);
            MentionLinker.linkMentions(context, new ProfileTagClickHandler(profilePresenter, user, dialogAllowed), badges, spannableStringBuilder);
            // When the truncated sequence equals the bio, nothing was cut, and no "more" label or
            // span is added.
            if (!sequence.equals(biography)) {
                // The span covers exactly the appended label, from the length before appending to
                // the new length; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                // edge is not covered.
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append(more);
                spannableStringBuilder.setSpan(new BioMoreClickListener(ThemeUtils.resolveColor(context.getTheme(),
                        com.gb.atnfas.R.color.highlighted_text_material_light) != 0,
                        ThemeUtils.resolveColor(context.getTheme(), R.attr.textColorSecondary), profilePresenter, user), length,
                        spannableStringBuilder.length(), 33);
            }
        }
        LinkTextView linkTextView = profileHeaderViews.bioView;
        linkTextView.setText(spannableStringBuilder);
        GB.copyStatus(linkTextView, spannableStringBuilder);
    }
}
