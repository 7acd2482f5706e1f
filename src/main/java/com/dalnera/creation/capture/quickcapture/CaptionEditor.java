package com.dalnera.creation.capture.quickcapture;

import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;

import com.dalnera.creation.capture.quickcapture.mention.UserMentionSpan;
import com.dalnera.user.account.User;

/**
 * The caption being typed on a capture, and the @mentions picked for it from the tag suggestions
 * (TagSuggestionAdapter): a mention replaces the word being typed and carries its user as a span.
 */
public class CaptionEditor {
    public final EditText editText;
    /** The editor itself, under the name the suggestion rows read. */
    public final CaptionEditor mentionHelper = this;

    public CaptionEditor(EditText editText) {
        this.editText = editText;
    }

    /**
     * Replaces the partial mention before the cursor (from the last trigger character of the word)
     * with trigger + text and a space, and marks trigger + text with a UserMentionSpan of source.
     */
    public final void insertMention(char trigger, String text, User source) {
        Editable editable = this.editText.getText();
        int end = Math.max(this.editText.getSelectionEnd(), 0);
        int start = end;
        while (start > 0 && !Character.isWhitespace(editable.charAt(start - 1)) && editable.charAt(start - 1) != trigger) {
            start--;
        }
        if (start > 0 && editable.charAt(start - 1) == trigger) {
            start--;
        }
        String mention = trigger + text;
        editable.replace(start, end, mention + " ");
        editable.setSpan(new UserMentionSpan(source, this.editText.getCurrentTextColor()), start,
                start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.editText.setSelection(start + mention.length() + 1);
    }
}
