/*
 * Prepares message text for display in two cached steps. linkify runs link detection on
 * plain-string content only. It finds mention, hashtag, address and, behind an experiment flag,
 * phone ranges. The results are stored on the item as a SpanListsSnapshot. setUpSpans takes the
 * text from a string, a FeedItem caption or a DirectTextContent. It builds styled text from that
 * text and whatever snapshot the item holds, with the fragment as listener for taps. Each step
 * returns early once its result is already on the item, so each runs at most once per item.
 */
package com.bririnix.direct.messagerow;

import android.text.SpannableStringBuilder;
import android.util.AndroidRuntimeException;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.DirectTextContent;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.SpanListsSnapshot;
import com.bririnix.feed.ui.text.LinkDetector;
import com.bririnix.feed.ui.text.LinkMatch;
import com.bririnix.feed.ui.text.SpanLists;
import com.bririnix.feed.ui.text.SpanApplier;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.experiments.AccessExperiments;

import java.util.List;

public final class MessageLinkHelper {
    public static void linkify(ThreadMessageItem item) {
        DirectMessage message = item.message;
        SpanListsSnapshot textLayout = item.textView;
        // Runs only for string content and only once; a stored snapshot, even an empty one,
        // prevents re-detection.
        if ((message.content instanceof String) && textLayout == null) {
            String messageText = (String) message.content;
            SpanLists results = new SpanLists();
            try {
                List<LinkMatch> mentionLinks = LinkDetector.detectMentionLinks(messageText);
                // A null list raises a NullPointerException, which neither catch block below
                // handles, so it escapes linkify.
                if (mentionLinks == null) {
                    throw new NullPointerException();
                }
                results.mentionRanges = mentionLinks;
                List<LinkMatch> hashTagLinks = LinkDetector.detectHashtagLinks(messageText);
                if (hashTagLinks == null) {
                    throw new NullPointerException();
                }
                results.hashtagRanges = hashTagLinks;
                // Address results are stored without the null check applied to mentions and
                // hashtags.
                results.addressRanges = LinkDetector.detectAddressLinks(messageText);
                // With the flag off, phoneRanges keeps whatever default SpanLists gives it.
                if (AccessExperiments.phoneLinkifyEnabled.get().booleanValue()) {
                    results.phoneRanges = LinkDetector.detectPhoneLinks(messageText);
                }
            } catch (UnsatisfiedLinkError e) {
                // These two failure types are reported without rethrowing; lists assigned before
                // the failure stay in results.
                ErrorLogger.getInstance().reportException("error_linkifying", "Unable to linkify", e, false);
            } catch (AndroidRuntimeException e) {
                ErrorLogger.getInstance().reportException("error_linkifying", "Unable to linkify", e, false);
            }
            // The snapshot is stored even after a failure, so a failed detection is not retried
            // for this item.
            item.textView = new SpanListsSnapshot(results);
        }
    }

    public static void setUpSpans(ThreadMessageItem item, DirectItemListener fragment) {
        String messageText = null;
        Object rawContent = item.message.content;
        if (rawContent instanceof String) {
            messageText = (String) rawContent;
        } else if (rawContent instanceof FeedItem) {
            messageText = ((FeedItem) rawContent).captionText;
        } else if (rawContent instanceof DirectTextContent) {
            messageText = ((DirectTextContent) rawContent).mText;
        }
        // item.text caches the built text; a message with no usable text gets none.
        if (messageText != null && item.text == null) {
            SpanApplier applier = new SpanApplier(new SpannableStringBuilder(messageText), item.textView);
            applier.mentionListener = fragment;
            applier.mentionsEnabled = true;
            applier.hashtagListener = fragment;
            applier.hashtagsEnabled = true;
            applier.urlListener = fragment;
            applier.linksEnabled = true;
            // A tap on the text outside any link is routed through MessageActionRunnable to
            // onMessageTextClicked.
            applier.pressListener = new MessageActionRunnable(fragment, item.message);
            // The flag is read again here, separately from linkify, to decide whether phone spans
            // are clickable.
            if (AccessExperiments.phoneLinkifyEnabled.get().booleanValue()) {
                applier.phoneListener = fragment;
                applier.phonesEnabled = true;
            }
            item.text = applier.build();
        }
    }
}
