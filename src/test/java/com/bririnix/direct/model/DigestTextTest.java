/*
 * Builds messages with DirectMessage.create and passes them to
 * DirectMessageStringExtractor.getDigestText, along with the viewer and the app's resources. The
 * first argument picks the group wording: true prefixes or names the sender, false words it for a
 * one-to-one thread. The expected strings are the English resources.
 */
package com.bririnix.direct.model;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.dalnera.model.direct.DirectItemType;
import com.dalnera.user.account.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The one-line digest of a thread's message (the inbox row's preview): text, prefixed by its
 * sender in a group; a sent photo worded for the viewer, the other person or a group member; a
 * video chat starting, ending or left, an unknown call action saying nothing; no message, no text.
 */
@RunWith(RobolectricTestRunner.class)
public class DigestTextTest {
    /**
     * pk tells users apart, and userId is the name the digests show, such as "ada".
     */
    static User user(String pk, String name) {
        User user = new User();
        user.pk = pk;
        user.userId = name;
        return user;
    }

    /**
     * The action comes from its string value. "video_call_paused" yields an action the digest does
     * not word.
     */
    static VideoCallEvent call(String action) {
        VideoCallEvent event = new VideoCallEvent();
        event.action = VideoCallAction.fromValue(action);
        return event;
    }

    @Test
    public void digestWordsEachMessageForTheViewer() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        User me = user("1", "me");
        User ada = user("2", "ada");
        DirectMessage text = DirectMessage.create(ada, DirectItemType.TEXT, "see you at 8", 0L, 0L);
        // In a group, the text is prefixed by the sender's name and ": ". One-to-one, the text
        // stands alone.
        assertEquals("ada: see you at 8", DirectMessageStringExtractor.getDigestText(true, me, text, res));
        assertEquals("see you at 8", DirectMessageStringExtractor.getDigestText(false, me, text, res));

        // A media message with null content sent by the viewer is worded as "You".
        assertEquals("You sent a message", DirectMessageStringExtractor.getDigestText(true, me,
                DirectMessage.create(me, DirectItemType.MEDIA, null, 0L, 0L), res));
        DirectMessage photo = DirectMessage.create(ada, DirectItemType.MEDIA, null, 0L, 0L);
        // A photo from the other person, one-to-one, leaves out the name. In a group, the next
        // line names the sender.
        assertEquals("Sent a message", DirectMessageStringExtractor.getDigestText(false, me, photo, res));
        assertEquals("ada sent a message", DirectMessageStringExtractor.getDigestText(true, me, photo, res));

        assertEquals("Video chat started", DirectMessageStringExtractor.getDigestText(false, me,
                DirectMessage.create(ada, DirectItemType.VIDEO_CALL_EVENT, call("video_call_started"), 0L, 0L), res));
        assertEquals("Video chat ended", DirectMessageStringExtractor.getDigestText(false, me,
                DirectMessage.create(ada, DirectItemType.VIDEO_CALL_EVENT, call("video_call_ended"), 0L, 0L), res));
        // An unworded call action gives an empty string rather than a generic phrase.
        assertEquals("", DirectMessageStringExtractor.getDigestText(false, me,
                DirectMessage.create(ada, DirectItemType.VIDEO_CALL_EVENT, call("video_call_paused"), 0L, 0L), res));
        // A null message gives an empty string, with no exception.
        assertEquals("", DirectMessageStringExtractor.getDigestText(false, me, null, res));
    }

    @Test
    public void digestSaysWhoLeftTheVideoChat() {
        // A leave event names who left, even in a one-to-one thread.
        assertEquals("ada left the video chat", DirectMessageStringExtractor.getDigestText(false, user("1", "me"),
                DirectMessage.create(user("2", "ada"), DirectItemType.VIDEO_CALL_EVENT, call("video_call_left"), 0L, 0L),
                RuntimeEnvironment.getApplication().getResources()));
    }
}
