/*
 * Sets clickable spans on a caller's SpannableStringBuilder in place and returns that same
 * builder. Callers set the public flags, colours and listeners, then call apply() or build(),
 * which first folds the alias fields into the main ones. Then, for each enabled kind in the order
 * hashtags, mentions, links, phones, addresses, it takes ranges from the snapshot if one was
 * given, or else detects them in the current text. Each span gets this applier plus that kind's
 * flag and colour value. Each call adds another set of spans, and with stripPrefix removes
 * characters again.
 */
package com.bririnix.feed.ui.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.messagerow.LinkClickTarget;
import com.bririnix.direct.messagerow.MessageActionRunnable;
import com.dalnera.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

public final class SpanApplier {
  public final SpannableStringBuilder text;
  /**
   * Null from the one-argument constructor; every enabled kind is then detected from the text on
   * each apply.
   */
  public final SpanListsSnapshot snapshot;
  public boolean mentionFlag = false;
  public boolean hashtagFlag = false;
  private boolean linkFlag = false;
  public boolean phoneFlag = false;
  public boolean addressFlag = false;
  /**
   * When set, the first character of each mention is removed from the text and the mention span
   * covers the rest.
   */
  public boolean stripPrefix = false;
  public boolean hashtagsEnabled = false;
  public boolean mentionsEnabled = false;
  public boolean linksEnabled = false;
  public boolean phonesEnabled = false;
  public boolean addressesEnabled = false;
  /**
   * Owner fields hold the colour values foldAliases writes and are passed to each span of their
   * kind.
   */
  public int mentionOwner = 0;
  public int hashtagOwner = 0;
  private int linkOwner = 0;
  public int phoneOwner = 0;
  public int addressOwner = 0;
  public DirectItemListener phoneListener;
  public DirectItemListener addressListener;
  public OnHashtagClickListener hashtagListener;
  public LinkClickTarget inlineLinkTarget;
  /** The links' listener where no link row (inlineLinkTarget) is given. */
  public DirectItemListener urlListener;
  public MessageActionRunnable pressListener;
  public OnMentionClickListener mentionListener;

  // The same settings under the names other callers set; apply() folds them into the fields above.
  /** Bold hashtags (also highlightUrls, highlighted) / mentions (highlightMentions, highlightedPressed). */
  public boolean hashtagBold, highlightUrls, highlighted;
  public boolean mentionBold, highlightMentions, highlightedPressed;
  /** Bold hashtags and mentions both. */
  public boolean boldLinks;
  /** The colour of hashtags / mentions; linkColor colours both where no own colour is set. */
  public int hashtagColor, mentionColor, linkColor;
  /** Clickable hashtags (also bold, profileLinksEnabled) / mentions (also underline). */
  public boolean clickableHashtags, bold, profileLinksEnabled;
  public boolean clickableMentions, underline;
  /** The hashtag listener of profile badge links; the mention listener of header links. */
  public OnHashtagClickListener profileLinkListener;
  public OnMentionClickListener clickListener;
  /** Attribution labels: parse = clickable, bold = bold, with their own listener names. */
  public boolean parseHashtags, parseMentions, boldHashtags, boldMentions;
  public OnHashtagClickListener hashtagClickListener;
  public OnMentionClickListener mentionClickListener;

  public SpanApplier(SpannableStringBuilder str) {
    text = str;
    snapshot = null;
  }

  public SpanApplier(SpannableStringBuilder text, SpanListsSnapshot spanListsSnapshot) {
    this.text = text;
    this.snapshot = spanListsSnapshot;
  }

  /**
   * Flags and enabled switches only gain through |= and are never reset. A kind's own colour
   * overrides its owner field, and linkColor only fills an owner still 0: e.g. hashtagColor 0,
   * mentionColor M and linkColor L give hashtagOwner L and mentionOwner M.
   */
  private void foldAliases() {
    hashtagFlag |= hashtagBold || highlightUrls || highlighted || boldLinks || boldHashtags;
    mentionFlag |= mentionBold || highlightMentions || highlightedPressed || boldLinks || boldMentions;
    if (hashtagColor != 0) {
      hashtagOwner = hashtagColor;
    }
    if (mentionColor != 0) {
      mentionOwner = mentionColor;
    }
    if (linkColor != 0) {
      hashtagOwner = hashtagOwner != 0 ? hashtagOwner : linkColor;
      mentionOwner = mentionOwner != 0 ? mentionOwner : linkColor;
    }
    hashtagsEnabled |= clickableHashtags || bold || profileLinksEnabled || parseHashtags;
    mentionsEnabled |= clickableMentions || underline || parseMentions;
    // An explicit hashtagListener wins; otherwise profileLinkListener, then hashtagClickListener,
    // which may leave it null.
    if (hashtagListener == null) {
      hashtagListener = profileLinkListener != null ? profileLinkListener : hashtagClickListener;
    }
    if (mentionListener == null) {
      mentionListener = clickListener != null ? clickListener : mentionClickListener;
    }
  }

  /** The text with its spans (apply()). */
  public final SpannableStringBuilder build() {
    return apply();
  }

  public final SpannableStringBuilder apply() {
    foldAliases();
    List<LinkMatch> versionCode;
        // Counts the mentions handled, which under stripPrefix equals the characters already
        // removed before the current one.
        int i = 0;
    Iterator iterator;
    if(hashtagsEnabled) {
      // Snapshot lists are wrapped read-only; without a snapshot, hashtags are detected in the
      // text as passed in.
      versionCode = snapshot != null ? Collections.unmodifiableList(snapshot.hashtagRanges) : LinkDetector.detectHashtagLinks(text.toString());
      iterator = versionCode.iterator();
      while (iterator.hasNext()) {
        LinkMatch match = (LinkMatch) iterator.next();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a range's edges out of its span.
        text.setSpan(new HashtagSpan(this, hashtagFlag, hashtagOwner, match), match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    if(mentionsEnabled) {
      versionCode = snapshot != null ? Collections.unmodifiableList(snapshot.mentionRanges) : LinkDetector.detectMentionLinks(text.toString());
      Iterator it = versionCode.iterator();
      while (it.hasNext()) {
        LinkMatch match = (LinkMatch) it.next();
        String mention = match.text;
        int start = match.start;
        int end = match.end;
        // Assumes ranges ascend and each starts with the character to drop. E.g. with [0,4) and
        // [9,13), the first removes index 0 and spans [0,3); the second, with i = 1, removes index
        // 8 and spans [8,11).
        if (stripPrefix) {
          // earlier removals shift the range; the first character is dropped as well
          start -= i;
          end += -1;
          end -= i;
          text.replace(start, start+1, "");
        }
        // The span gets match.text unchanged, prefix included, even when the prefix was stripped
        // from the text.
        text.setSpan(new MentionSpan(this, mentionFlag, mentionOwner, mention), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        i++;
      }
    }
    if(linksEnabled) {
      if(snapshot != null)
        versionCode = Collections.unmodifiableList(snapshot.linkRanges);
      else {
       List<LinkMatch> linkMatches = new ArrayList<>();
       // Without a snapshot, links are every match of the StringUtils.matchLinks pattern, in find
       // order.
       Matcher matcher = StringUtils.matchLinks(text.toString());
       while(matcher.find()) {
          linkMatches.add(new LinkMatch(matcher.start(),
                  matcher.end(), matcher.group()));
       }
       versionCode = linkMatches;
      }
      iterator = versionCode.iterator();
      while (iterator.hasNext()) {
        LinkMatch match = (LinkMatch) iterator.next();
        text.setSpan(new InlineLinkSpan(this, linkFlag, linkOwner, match), match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    if(phonesEnabled) {
      // Without a snapshot, detection reads the text after any stripped mention prefixes.
      versionCode = snapshot != null ? Collections.unmodifiableList(snapshot.phoneRanges) : LinkDetector.detectPhoneLinks(text.toString());
      iterator = versionCode.iterator();
      while (iterator.hasNext()) {
        LinkMatch match = (LinkMatch) iterator.next();
        text.setSpan(new PhoneSpan(this, phoneFlag, phoneOwner, match), match.start, match.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    if(addressesEnabled) {
      versionCode = snapshot != null ? Collections.unmodifiableList(snapshot.addressRanges) : LinkDetector.detectAddressLinks(text.toString());
      iterator = versionCode.iterator();
      while (iterator.hasNext()) {
        LinkMatch match = (LinkMatch) iterator.next();
        text.setSpan(new AddressSpan(this, addressFlag, addressOwner, match), match.start, match.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    return text;
  }
}
