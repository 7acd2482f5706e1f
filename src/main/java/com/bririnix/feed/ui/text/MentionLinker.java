/*
 * Links hashtags and user mentions in a caption that match the item's tag badges. The badges
 * become a map keyed by @ plus user id or # plus hashtag name. Detected matches are kept only if
 * their lowercased text is a key, then a SpanApplier styles the kept ranges in blue_8 without bold
 * and wires mention and profile-link clicks to the profile handler through that map.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.gb.atnfas.R;
import com.bririnix.profile.header.ProfileTagClickHandler;
import com.dalnera.user.account.Badge;
import com.dalnera.user.account.BadgeType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MentionLinker {
    /**
     * Keeps matches in their original order; because the text is lowercased before lookup, only
     * keys stored in lowercase can match.
     */
    private static List<LinkMatch> filterMentions(String text, Map<String, Badge> userMap, List<LinkMatch> mentions)
    {
        ArrayList<LinkMatch> result = new ArrayList<LinkMatch>();
        Iterator<LinkMatch> mentionIter = mentions.iterator();
        do {
            if (!mentionIter.hasNext()) {
                return result;
            }

            LinkMatch match = mentionIter.next();
            String matchValueLower = text.substring(match.start, match.end).toLowerCase();
            if (!userMap.containsKey(matchValueLower)) {
                continue;
            }

            result.add(match);
        } while (true);
    }

    public static void linkMentions(Context context, ProfileTagClickHandler profileHandler, List tagBadges, SpannableStringBuilder spannableStringBuilder) {
        // A null or empty badge list leaves the text unchanged.
        if (tagBadges != null && !tagBadges.isEmpty()) {
            Map<String, Badge> userMap = new HashMap<String, Badge>();
            for (Object tagBadge : tagBadges) {
                Badge badge = (Badge)tagBadge;

                String badgeValue;
                // Any badge that is not a USER is read as a hashtag badge; two badges with the
                // same key leave the later one in the map.
                if (badge.type == BadgeType.USER) {
                    badgeValue = "@" + badge.user.userId;
                } else {
                    badgeValue = "#" + badge.hashtag.name;
                }
                userMap.put(badgeValue, badge);
            }

            // Both detectors scan this same plain-text snapshot, so their offsets refer to the
            // builder as it is at this point.
            String userMapText = spannableStringBuilder.toString();
            List<LinkMatch> filteredHashtags = MentionLinker.filterMentions(userMapText, userMap, LinkDetector.detectHashtagLinks(userMapText));
            List<LinkMatch> filteredMentions = MentionLinker.filterMentions(userMapText, userMap, LinkDetector.detectMentionLinks(userMapText));

            SpanLists existingSpanLists = new SpanLists();
            existingSpanLists.hashtagRanges = filteredHashtags;
            existingSpanLists.mentionRanges = filteredMentions;
            SpanListsSnapshot existingSpanListsSnapshot = new SpanListsSnapshot(existingSpanLists);

            int applyColor = context.getResources().getColor(R.color.blue_8);

            SpanApplier spanApplier = new SpanApplier(spannableStringBuilder, existingSpanListsSnapshot);
            spanApplier.hashtagBold = false;
            spanApplier.hashtagColor = applyColor;
            spanApplier.mentionBold = false;
            spanApplier.mentionColor = applyColor;
            spanApplier.mentionListener = new MentionClickListener(profileHandler, userMap);
            spanApplier.mentionsEnabled = true;
            spanApplier.profileLinkListener = new ProfileLinkListener(profileHandler, userMap);
            spanApplier.profileLinksEnabled = true;
            spanApplier.apply();
        }
    }
}
