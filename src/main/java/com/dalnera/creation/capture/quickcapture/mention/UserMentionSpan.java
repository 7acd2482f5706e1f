package com.dalnera.creation.capture.quickcapture.mention;

import com.dalnera.ui.text.MentionSpan;
import com.dalnera.user.account.User;

/**
 * The span of an @mention placed from a suggestion: it colours the name and remembers the user it
 * names (source), so the suggestion adapter can tell whether the text still spells that user.
 */
public class UserMentionSpan extends MentionSpan {
    public final User source;

    public UserMentionSpan(User source, int color) {
        super(color);
        this.source = source;
    }
}
