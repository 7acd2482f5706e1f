/*
 * Runs the detector's mention, hashtag and web-link methods on short texts and collects the
 * matched strings. For every match it also checks that the start and end offsets cut that same
 * text out of the whole input.
 */
package com.bririnix.feed.ui.text;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The links a caption or message text gets: mentions and hashtags (without what surrounds them)
 * and web links, each with its place in the whole text.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkDetectorTest {
    /**
     * The helper fails at once when a match's text and its offsets disagree, so each test checks
     * both the strings and their places.
     */
    static List<String> found(List<LinkMatch> matches, String text) {
        List<String> out = new ArrayList<>();
        for (LinkMatch m : matches) {
            assertEquals(m.text, text.substring(m.start, m.end));
            out.add(m.text);
        }
        return out;
    }

    @Test
    public void mentionsAreFoundButNotInsideMailAddressesOrWithATrailingDot() {
        String text = "hi @ann, mail me@host.com or @bob_2.";
        assertEquals(java.util.Arrays.asList("@ann", "@bob_2"), found(LinkDetector.detectMentionLinks(text), text));
    }

    @Test
    public void hashtagsAreFoundAfterSpacesOrAtTheStartButNotInsideWords() {
        String text = "#sun and #fun, not a#b";
        // "a#b" is skipped because the hash follows a letter. "#fun" ends before its comma.
        assertEquals(java.util.Arrays.asList("#sun", "#fun"), found(LinkDetector.detectHashtagLinks(text), text));
    }

    @Test
    public void webLinksAreFound() {
        String text = "see https://example.com/a?b=1 now";
        assertEquals(java.util.Arrays.asList("https://example.com/a?b=1"), found(LinkDetector.detect(text), text));
    }
}
