/*
 * Gives MessageText.setMessageText a TextView from bubble() and checks the background alpha, left
 * padding and text size it leaves behind. The mention parser extractMentionName is checked
 * directly.
 */
package com.bririnix.direct.messagerow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.bririnix.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A direct message's text in its bubble: emoji alone are shown big on no bubble, other text in
 * the padded bubble; a story reply's title gives the name mentioned first.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTextTest {
    final Context context = RuntimeEnvironment.getApplication();

    TextView bubble() {
        TextView view = new TextView(context);
        // The opaque colour (alpha 255) and the padding of 1 differ from both outcomes under test,
        // so any change the call makes shows.
        view.setBackground(new ColorDrawable(0xff3897f0));
        view.setPadding(1, 1, 1, 1);
        return view;
    }

    @Test
    public void plainTextIsShownInThePaddedBubble() {
        TextView view = bubble();
        MessageText.setMessageText(context, view, "see you :)");
        assertEquals("see you :)", view.getText().toString());
        // Plain text keeps the bubble but sets its alpha to 225 instead of the starting 255.
        assertEquals(225, view.getBackground().getAlpha());
        int padding = context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_content_horizontal_padding);
        assertEquals(padding, view.getPaddingLeft());
        // The 0.5 tolerance compares getTextSize's float against the dimension's whole pixel size.
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_comment_text_size), view.getTextSize(), 0.5f);
    }

    @Test
    public void emojiAloneAreShownBigWithoutBubbleOrPadding() {
        TextView view = bubble();
        // Two emoji are separated by a space: one written as a surrogate pair, the other as a
        // character followed by a variation selector. Both must count as emoji for the big style.
        MessageText.setMessageText(context, view, "\uD83D\uDE00 \u2764\uFE0F");
        // Alpha 0 hides the bubble while the background stays set.
        assertEquals(0, view.getBackground().getAlpha());
        assertEquals(0, view.getPaddingLeft());
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.direct_row_message_emoji_text_size), view.getTextSize(), 0.5f);
    }

    @Test
    public void theFirstMentionIsTakenWithoutItsAt() {
        // Only the first of two mentions is returned, with its "@" removed and the dot kept.
        assertEquals("ann.b", MessageText.extractMentionName("replied to @ann.b and @bob"));
        // An "@" inside an email address, right after letters, is not taken as a mention, so the
        // result is null.
        assertNull(MessageText.extractMentionName("mail me@host.com"));
    }
}
