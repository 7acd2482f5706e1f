/*
 * Binds a row for a shared story. When the story's media is present, the row shows a recipient
 * info line built from the author's username and, unless the media is expired and not a highlight,
 * its thumbnail. When the media is missing, it shows the summary's subtitle and thumbnailUrl texts
 * with tappable mentions. A summary title, if any, is shown below in both cases. bindMessage keeps
 * the first mention found in those placeholder texts, and a tap then opens that mention instead of
 * the reel.
 */
package com.bririnix.direct.messagerow;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectSummary;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.SpanApplier;
import com.bririnix.reels.model.ReelStoryType;
import com.dalnera.common.ui.widget.viewstub.LazyView;
import com.dalnera.service.session.UserSession;

public class StoryShareViewHolder extends ReelShareRow {
	private final LazyView<TextView> titleStub;
	private String pendingText;
	private final LazyView<TextView> messageStub;

	public StoryShareViewHolder(View view, DirectItemListener directItemListener, UserSession userSession) {
		super(view, directItemListener, userSession);
		this.titleStub = new LazyView<>((ViewStub) view.findViewById(R.id.placeholder_title_stub));
		this.messageStub = new LazyView<>((ViewStub) view.findViewById(R.id.placeholder_message_stub));
	}

	/**
	 * Picks one of three strings. Media that is present and not expired gives the line with the
	 * author's username. Otherwise, no media or a non-highlight reel gives the line without a
	 * name. Only an expired highlight gets the highlight line with the username. For example, an
	 * expired story that is not a highlight falls to the second case.
	 */
	protected SpannableString buildRecipientInfo(DirectSummary summary) {
		SpannableString recipientInfo;
		if (summary.media != null && !summary.media.isExpired()) {
			recipientInfo = new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_story_share_recipient_info, summary.media.getUser().username));
		} else if (summary.media == null || summary.reelType != ReelStoryType.HIGHLIGHT) {
			recipientInfo = new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_story_share_recipient_info_no_author_name));
		} else {
			recipientInfo = new SpannableString(this.itemView.getContext().getResources().getString(R.string.direct_story_highlight_share_recipient_info, summary.media.getUser().username));
		}
		return recipientInfo;
	}

	@Override
	protected final void bind(ListItem item) {
		bindMessage((ThreadMessageItem) item);
	}

	@Override
	public final boolean onItemClicked(ThreadMessageItem messageItem) {
		// An expired message is dismissed first and consumes the tap, before the mention or the
		// reel is considered.
		if (MessageOptionsHelper.dismissIfExpired(messageItem, this.fragment)) {
			return true;
		}
		// A mention found in the placeholder text takes precedence over opening the reel
		if (!TextUtils.isEmpty(this.pendingText)) {
			this.fragment.openMention(this.pendingText);
			return true;
		}
		DirectSummary messageSummary = (DirectSummary) messageItem.message.content;
		// The reel is opened under the summary's threadKey, or under the media author's pk when
		// threadKey is null.
		return openReel(messageSummary.media, messageSummary.reelType, messageSummary.threadKey != null ? messageSummary.threadKey : messageSummary.media.getUser().pk);
	}

	@Override
	protected final void bindMessage(ThreadMessageItem messageItem) {
		// Every part starts hidden and pendingText is cleared because the holder is reused; a part
		// stays visible only if this message sets it again below.
		this.senderInfo.setVisibility(View.GONE);
		this.image.setVisibility(View.GONE);
		this.titleStub.setVisibility(View.GONE);
		this.messageStub.setVisibility(View.GONE);
		this.messageText.setVisibility(View.GONE);
		this.pendingText = null;
		bindCommon(messageItem);
		DirectSummary messageSummary = (DirectSummary) messageItem.message.content;
		FeedItem mediaItem = messageSummary.media;
		if (mediaItem == null) {
			TextView title = this.titleStub.getView();
			TextView placeholderMessage = this.messageStub.getView();
			title.setText("");
			placeholderMessage.setText("");
			if (messageSummary.subtitle != null) {
				SpanApplier titleSpanApplier = new SpanApplier(new SpannableStringBuilder(messageSummary.subtitle));
				titleSpanApplier.mentionListener = this.fragment;
				titleSpanApplier.mentionsEnabled = true;
				title.setText(titleSpanApplier.build());
				title.setVisibility(View.VISIBLE);
			}
			if (messageSummary.thumbnailUrl != null) {
				SpanApplier messageSpanApplier = new SpanApplier(new SpannableStringBuilder(messageSummary.thumbnailUrl));
				messageSpanApplier.mentionListener = this.fragment;
				messageSpanApplier.mentionsEnabled = true;
				placeholderMessage.setText(messageSpanApplier.build());
				placeholderMessage.setVisibility(View.VISIBLE);
			}
			// The title's mention is taken first; the second text is searched only when the title
			// yields none.
			this.pendingText = MessageText.extractMentionName(title.getText().toString());
			if (this.pendingText == null) {
				this.pendingText = MessageText.extractMentionName(placeholderMessage.getText().toString());
			}
		} else {
			this.senderInfo.setText(buildRecipientInfo(messageSummary));
			this.senderInfo.setVisibility(View.VISIBLE);
			// Expired media still shows its thumbnail when the reel is a highlight, matching the
			// highlight case of buildRecipientInfo.
			if (!mediaItem.isExpired() || messageSummary.reelType == ReelStoryType.HIGHLIGHT) {
				this.image.setUrl(mediaItem.getThumbnail(this.itemView.getContext()).url);
				this.image.setVisibility(View.VISIBLE);
			}
		}
		if (!TextUtils.isEmpty(messageSummary.title)) {
			MessageText.bindText(this.itemView.getContext(), this.messageText, messageSummary.title);
			this.messageText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.message_content_reel_response;
	}
}
