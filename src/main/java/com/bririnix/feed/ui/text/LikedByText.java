/*
 * Builds the spannable text for a post's like line: either a formatted like or view count, or a
 * liked-by sentence naming users and, when likes exceed the names, how many others. The liked-by
 * builders prefix each name with @ and pick a plural or list string resource. They then run the
 * result through a SpanApplier with clickable mentions and hashtags, and wrap it in one whole-text
 * span bound to the media. The two liked-by builders differ only in how the link color is derived.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.util.CountFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LikedByText
{
	/** The same as buildLikeCountText. */
	static SpannableStringBuilder buildLikesText(Resources resources, FeedItem media, boolean canHaveViewCount, int color)
	{
		return buildLikeCountText(resources, media, canHaveViewCount, color);
	}

	/** The same as buildColoredLikedByText. */
	static CharSequence buildLikedByTextWithLike(Context context, FeedItem media, List<String> usernames, boolean includeOthers, int maxUsernameCount)
	{
		return buildColoredLikedByText(context, media, usernames, includeOthers, maxUsernameCount);
	}

	/**
	 * One span covers the whole string, which comes from the view count when canHaveViewCount is
	 * set and from the like count otherwise.
	 */
	static SpannableStringBuilder buildLikeCountText(Resources resources, FeedItem media, boolean canHaveViewCount, int color)
	{
		SpannableStringBuilder text = new SpannableStringBuilder();

		if (canHaveViewCount)
		{
			text.append(CountFormatter.formatViewCount(R.string.views, resources, media.viewCount));
		} else
		{
			text.append(CountFormatter.formatLikeCount(resources, media.likeCount));
		}

		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either end outside the span.
		text.setSpan(new ProfileHeaderViews(color, canHaveViewCount, media), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return text;
	}

	static CharSequence buildLikedByText(Context context, FeedItem media, List<String> usernames, boolean includeOthers, int maxUsernameCount)
	{
		Resources resources = context.getResources();

		// The theme's bold-link color, handed to the applier below for every link it marks.
		int color = ThemeUtils.getColor(context.getTheme(), R.attr.textColorBoldLink);

		SpannableStringBuilder text = new SpannableStringBuilder();
		// The label and one space come first; the names or count are appended directly after.
		text.append(resources.getString(R.string.liked_by)).append(" ");

		List<String> usernamesWithTags = new ArrayList<String>();
		for (String username : usernames)
		{
			usernamesWithTags.add("@" + username);
		}

		int likeCount = media.likeCount;

		// The others form needs both more likes than names and includeOthers; e.g. likeCount 10
		// with names a, b, c gives 10 > 3 and lands here, while likeCount 3 with the same names
		// falls to the list form.
		if ((likeCount > usernames.size()) && includeOthers)
		{
			// This form shows at most two names, whatever maxUsernameCount is; an empty list
			// reaches the two-name branch, where get(0) throws IndexOutOfBoundsException.
			if (usernamesWithTags.size() == 1)
			{
				// One name is shown, so everyone else counts; likeCount 5 with one name gives 4
				// others.
				int others = likeCount - 1;
				// The plural resource output is parsed as HTML, so markup inside it becomes spans
				// in the appended text.
				text.append(Html.fromHtml(resources.getQuantityString(
				com.gb.atnfas.R.plurals.name_and_others,
				others,
				usernamesWithTags.get(0),
				NumberFormat.getInstance(Locale.getDefault()).format(others))));

			} else
			{
				// Two names are shown, so likeCount 10 gives 8. The plural is chosen for 8, and
				// the same number is formatted with the default locale's grouping, so 1234 becomes
				// "1,234" in English.
				int others = likeCount - 2;
				text.append(Html.fromHtml(resources.getQuantityString(
				com.gb.atnfas.R.plurals.two_names_and_others,
				others,
				usernamesWithTags.get(0), 
				usernamesWithTags.get(1),
				NumberFormat.getInstance(Locale.getDefault()).format(others))));
			}

		} else
		{
			// Shows min(names, maxUsernameCount) entries: 1 and 2 pick exact strings, and any
			// other value uses the first three names. That branch needs at least three names; with
			// 0, get(0) throws IndexOutOfBoundsException.
			int shownUsernames = Math.min(usernamesWithTags.size(), maxUsernameCount);

			if (shownUsernames == 1)
			{
				text.append(usernamesWithTags.get(0));
			} else if (shownUsernames == 2)
			{
				text.append(resources.getString(
				R.string.x_and_y,
				usernamesWithTags.get(0),
				usernamesWithTags.get(1)));
			} else
			{
				text.append(resources.getString(
				R.string.x_y_and_z,
				usernamesWithTags.get(0), 
				usernamesWithTags.get(1),
				usernamesWithTags.get(2)));
			}
		}

		// The applier works on the assembled text, coloring links and binding mention and hashtag
		// taps to this media.
		SpanApplier applier = new SpanApplier(text);
		applier.highlightUrls = true;
		applier.linkColor = color;
		applier.highlightMentions = true;
		applier.mentionListener = new HashtagClickListener(media);
		applier.clickableMentions = true;
		applier.hashtagListener = new MentionSpanOwner(media);
		applier.clickableHashtags = true;
		SpannableStringBuilder marked = applier.build();

		// Set after the applier runs and over the whole marked text, so it covers names and counts
		// alike.
		marked.setSpan(new LastSeenParser(media), 0, marked.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return marked;
	}

	/**
	 * Same steps as buildLikedByText; only the link color differs, being the theme color passed
	 * through GB.LikeColorMain.
	 */
	static CharSequence buildColoredLikedByText(Context context, FeedItem media, List<String> usernames, boolean includeOthers, int maxUsernameCount)
	{

		Resources resources = context.getResources();

		int color = GB.LikeColorMain(context, ThemeUtils.getColor(context.getTheme(), R.attr.textColorBoldLink));

		SpannableStringBuilder text = new SpannableStringBuilder();
		text.append(resources.getString(R.string.liked_by)).append(" ");

		List<String> usernamesWithTags = new ArrayList<String>();
		for (String username : usernames)
		{
			usernamesWithTags.add("@" + username);
		}

		int likeCount = media.likeCount;

		if ((likeCount > usernames.size()) && includeOthers)
		{
			if (usernamesWithTags.size() == 1)
			{
				int others = likeCount - 1;
				text.append(Html.fromHtml(resources.getQuantityString(
				com.gb.atnfas.R.plurals.name_and_others,
				others,
				usernamesWithTags.get(0),
				NumberFormat.getInstance(Locale.getDefault()).format(others))));

			} else
			{
				int others = likeCount - 2;
				text.append(Html.fromHtml(resources.getQuantityString(
				com.gb.atnfas.R.plurals.two_names_and_others,
				others,
				usernamesWithTags.get(0), 
				usernamesWithTags.get(1),
				NumberFormat.getInstance(Locale.getDefault()).format(others))));
			}

		} else
		{
			int shownUsernames = Math.min(usernamesWithTags.size(), maxUsernameCount);

			if (shownUsernames == 1)
			{
				text.append(usernamesWithTags.get(0));
			} else if (shownUsernames == 2)
			{
				text.append(resources.getString(
				R.string.x_and_y,
				usernamesWithTags.get(0),
				usernamesWithTags.get(1)));
			} else
			{
				text.append(resources.getString(
				R.string.x_y_and_z,
				usernamesWithTags.get(0), 
				usernamesWithTags.get(1),
				usernamesWithTags.get(2)));
			}
		}

		SpanApplier applier = new SpanApplier(text);
		applier.highlightUrls = true;
		applier.linkColor = color;
		applier.highlightMentions = true;
		applier.mentionListener = new HashtagClickListener(media);
		applier.clickableMentions = true;
		applier.hashtagListener = new MentionSpanOwner(media);
		applier.clickableHashtags = true;
		SpannableStringBuilder marked = applier.build();

		marked.setSpan(new LastSeenParser(media), 0, marked.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return marked;
	}
}
