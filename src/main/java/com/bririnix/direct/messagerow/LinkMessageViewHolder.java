/*
 * Renders a text message that may carry a link preview. The text runs through SpanApplier with
 * mention and hashtag spans always on, and with link spans only once the message is uploaded. The
 * preview area is rebuilt on every bind: the image, title, summary and separator are first hidden,
 * then only the parts the LinkPreview fills are shown, with padding and frame width adjusted to
 * match. Tapping opens the preview URL, and long presses on the text reach the item callbacks
 * through LinkLongPressMovementMethod.
 */
package com.bririnix.direct.messagerow;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.fragment.thread.DirectThreadFragment;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.LinkContent;
import com.bririnix.direct.model.LinkPreview;
import com.bririnix.feed.ui.text.SpanApplier;
import com.bririnix.feed.widget.IgProgressImageView;
import com.dalnera.common.ui.text.TightTextView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.service.session.UserSession;

public class LinkMessageViewHolder extends DirectMessageViewHolder
{
    private final FrameLayout contentFrame;
    private final TightTextView messageText;
    private final TightTextView linkTitle;
    private final TightTextView linkSummary;
    protected final IgProgressImageView linkImage;
    protected final View separator;
    private final int verticalPadding;
    private final int innerPreviewPadding;
    
    /**
     * Looks up a TightTextView and caps its width at 0.711 of the screen width, truncated to int;
     * on a 1080 px wide screen that is 767 px.
     */
    private TightTextView findTightTextView(final View view, final int id) {
        final TightTextView tightTextView = (TightTextView)view.findViewById(id);
        tightTextView.setMaxWidth((int)(0.711 * DisplayUtil.getScreenWidth(this.itemView.getContext())));
        return tightTextView;
    }
    
    /**
     * Callers pass either an exact pixel width or -2, which is
     * ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    private void setContentWidth(final int width) {
        final ViewGroup.LayoutParams layoutParams = this.contentFrame.getLayoutParams();
        layoutParams.width = width;
        this.contentFrame.setLayoutParams(layoutParams);
    }
    
    @Override
    protected final void bind(final ListItem listItem) {
        final ThreadMessageItem threadMessageItem = (ThreadMessageItem)listItem;
        this.bindAvatar(threadMessageItem);
        final DirectMessage message = threadMessageItem.message;
        final LinkPreview preview = ((LinkContent)message.content).preview;
        final LinkContent content = (LinkContent)message.content;
        final SpanApplier spanApplier = new SpanApplier(new SpannableStringBuilder((CharSequence)content.text));
        spanApplier.mentionListener = this.fragment;
        spanApplier.mentionsEnabled = true;
        spanApplier.hashtagListener = this.fragment;
        spanApplier.hashtagsEnabled = true;
        // Links become clickable only once the message reaches UPLOADED, and each tap target
        // carries this holder and the sender id.
        if (message.deliveryState == DeliveryState.UPLOADED) {
            spanApplier.inlineLinkTarget = new LinkClickTarget(this, message.senderId);
            spanApplier.linksEnabled = true;
        }
        this.messageText.setText((CharSequence)spanApplier.build());
        // Holders are reused, so every preview part is hidden first; otherwise parts left over
        // from a previously bound message could stay visible.
        this.linkImage.setVisibility(View.GONE);
        this.linkTitle.setVisibility(View.GONE);
        this.linkSummary.setVisibility(View.GONE);
        this.separator.setVisibility(View.GONE);
        // A preview is drawn only if it has an image URL or a title; a preview with just a summary
        // or URL falls to the plain-text branch.
        if (preview != null && (!TextUtils.isEmpty((CharSequence)preview.imageUrl) || !TextUtils.isEmpty((CharSequence)preview.title))) {
            DisplayUtil.setPaddingBottom((View)this.messageText, this.innerPreviewPadding);
            if (!TextUtils.isEmpty((CharSequence)preview.imageUrl)) {
                // An image fixes the frame at the same 0.711 screen-width cap as the text views,
                // so the centre-cropped image spans the bubble. Without an image, the frame wraps
                // its content and the separator shows instead.
                this.setContentWidth((int)(0.711 * DisplayUtil.getScreenWidth(this.itemView.getContext())));
                this.linkImage.setUrl(((LinkContent)message.content).preview.imageUrl);
                this.linkImage.setVisibility(View.VISIBLE);
            }
            else {
                this.setContentWidth(-2);
                this.separator.setVisibility(View.VISIBLE);
            }
            final String title = preview.title;
            // With a title, the summary sits directly under it with no top padding; without one,
            // the summary takes the inner preview padding.
            if (!TextUtils.isEmpty((CharSequence)title)) {
                DisplayUtil.setPaddingTop(this.linkSummary, 0);
                this.linkTitle.setText((CharSequence)title);
                this.linkTitle.setVisibility(View.VISIBLE);
            }
            else {
                DisplayUtil.setPaddingTop(this.linkSummary, this.innerPreviewPadding);
            }
            String summary;
            // An empty summary falls back to the preview URL. summary is read with isEmpty()
            // rather than TextUtils, so it is expected to be non-null here.
            if (!preview.summary.isEmpty()) {
                summary = preview.summary;
            }
            else {
                summary = preview.url;
            }
            // When a summary follows, the title gets no bottom padding; when the title is the last
            // line, it takes the vertical padding.
            if (!TextUtils.isEmpty((CharSequence)summary)) {
                DisplayUtil.setPaddingBottom((View)this.linkTitle, 0);
                this.linkSummary.setVisibility(View.VISIBLE);
                this.linkSummary.setText((CharSequence)summary);
            }
            else {
                DisplayUtil.setPaddingBottom((View)this.linkTitle, this.verticalPadding);
            }
        }
        else {
            // Without a drawable preview, the message text is the last block, so it takes the
            // vertical padding and the frame wraps its content.
            DisplayUtil.setPaddingBottom((View)this.messageText, this.verticalPadding);
            this.setContentWidth(-2);
        }
        // Replaced on every bind so that long presses are reported for the holder's current
        // messageItem.
        this.messageText.setMovementMethod(new LinkLongPressMovementMethod(this.messageText.getContext(), (ItemGestureCallback)this, this.messageItem));
    }
    
    @Override
    public final boolean onItemClicked(final ThreadMessageItem threadMessageItem) {
        // Returns false only when the message is not expired and has no preview. Otherwise the
        // click is handled, and a non-expired message opens preview.url with the "link_preview"
        // source and the sender id.
        final boolean dismissIfExpired = MessageOptionsHelper.dismissIfExpired(threadMessageItem, this.fragment);
        boolean handled = true;
        if (!dismissIfExpired) {
            final LinkPreview preview = ((LinkContent)threadMessageItem.message.content).preview;
            if (preview == null) {
                handled = false;
            }
            else {
                DirectThreadFragment.openUrl(this.fragment.threadFragment, preview.url, "link_preview", threadMessageItem.message.senderId);
            }
        }
        return handled;
    }
    
    @Override
    protected int getLayoutResId() {
        return R.layout.message_content_link;
    }
    
    public LinkMessageViewHolder(final View view, final DirectItemListener directItemListener, final UserSession userSession) {
        super(view, directItemListener, userSession);
        this.contentFrame = (FrameLayout)view.findViewById(R.id.message_content);
        this.messageText = this.findTightTextView((View)this.contentFrame, R.id.message_text);
        this.linkTitle = this.findTightTextView((View)this.contentFrame, R.id.link_preview_title);
        this.linkSummary = this.findTightTextView((View)this.contentFrame, R.id.link_preview_summary);
        (this.linkImage = (IgProgressImageView)this.contentFrame.findViewById(R.id.link_preview_image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.separator = this.contentFrame.findViewById(R.id.separator);
        // Both paddings are read once, in pixels. verticalPadding closes the last visible text
        // block; innerPreviewPadding separates the text from the preview and pads the summary when
        // no title shows.
        final Resources resources = this.itemView.getContext().getResources();
        this.verticalPadding = resources.getDimensionPixelSize(R.dimen.direct_row_message_content_vertical_padding);
        this.innerPreviewPadding = resources.getDimensionPixelSize(R.dimen.direct_row_message_link_inner_preview_padding);
    }
}
