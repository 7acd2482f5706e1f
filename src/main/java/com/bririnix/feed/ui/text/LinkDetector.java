/*
 * Finds web links, phone numbers, mentions, hashtags and street addresses in a string, each
 * returned as a LinkMatch with start, end and matched text. Each method scans the whole input on
 * its own and returns an empty list when nothing matches.
 */
package com.bririnix.feed.ui.text;

import android.content.Context;
import android.webkit.WebView;

import com.dalnera.common.app.AppContextHolder;
import com.dalnera.common.text.patterns.MentionPattern;
import com.dalnera.common.util.StringUtils;
import com.dalnera.phonenumber.model.CountryCodeData;
import com.google.i18n.phonenumbers.PhoneNumberMatch;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class LinkDetector {
    /** The web links (urls) in the text, as the inline link spans find them. */
    public static List<LinkMatch> detect(String input) {
        List<LinkMatch> matches = new ArrayList<>();
        Matcher matcher = StringUtils.matchLinks(input);
        while (matcher.find()) {
            matches.add(new LinkMatch(matcher.start(), matcher.end(), matcher.group()));
        }
        return matches;
    }

    /**
     * Uses libphonenumber with the region from CountryCodeData, POSSIBLE leniency (its loosest
     * check) and no practical limit on tries. The end is the start plus the raw match length: "555
     * 0100" found at 10 ends at 18.
     */
    public static List<LinkMatch> detectPhoneLinks(String input) {
        Context context = AppContextHolder.context;
        CountryCodeData countryCodeData = CountryCodeData.fromContext(context);
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Iterable<PhoneNumberMatch> phoneNumberMatches = phoneNumberUtil.findNumbers(input,
                countryCodeData.countryCode, PhoneNumberUtil.Leniency.POSSIBLE, Long.MAX_VALUE);
        List<LinkMatch> matches = new ArrayList();
        for (PhoneNumberMatch match : phoneNumberMatches) {
            matches.add(new LinkMatch(match.start(), match.start() + match.rawString().length(), match.rawString()));
        }
        return matches;
    }

    /** The same as detectMentionLinks. */
    public static List<LinkMatch> findMentions(String input) {
        return detectMentionLinks(input);
    }

    /**
     * Offsets and text come from capture group 1, so text matched outside that group is left out
     * of the range.
     */
    public static List<LinkMatch> detectMentionLinks(String input) {
        Matcher matcher = MentionPattern.get().matcher(input);
        List<LinkMatch> matches = new ArrayList();
        while (matcher.find()) {
            matches.add(new LinkMatch(matcher.start(1), matcher.end(1), matcher.group(1)));
        }
        return matches;
    }

    /**
     * As with mentions, only group 1 of the hashtag matcher forms each match.
     */
    public static List<LinkMatch> detectHashtagLinks(String input) {
        Matcher matcher = StringUtils.getHashtagMatcher(input);
        List<LinkMatch> matches = new ArrayList();
        while (matcher.find()) {
            matches.add(new LinkMatch(matcher.start(1), matcher.end(1), matcher.group(1)));
        }
        return matches;
    }

    /**
     * WebView.findAddress returns only the first address in a string, so the loop searches the
     * remaining input after each hit and adds the offset consumed so far. Example: a 12-char
     * address found at 5 covers 5 to 17; the next search runs on the text from 17, so a hit at 3
     * there becomes 20.
     */
    public static List<LinkMatch> detectAddressLinks(String input) {
        List<LinkMatch> matches = new ArrayList();
        int startOffset = 0;
        String restOfInput = input;
        while (true) {
            String address = WebView.findAddress(restOfInput);
            if (address != null) {
                int matchOffset = restOfInput.indexOf(address);
                int start = startOffset + matchOffset;
                if (start < 0) {
                    break;
                }
                int end = start + address.length();
                matches.add(new LinkMatch(start, end, address));
                restOfInput = restOfInput.substring(matchOffset + address.length());
                startOffset = end;
            } else {
                return matches;
            }
        }
        return matches;
    }
}
