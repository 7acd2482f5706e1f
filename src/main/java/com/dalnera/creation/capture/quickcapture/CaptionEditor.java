package com.dalnera.creation.capture.quickcapture;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.bririnix.cache.store.PageSource;
import com.dalnera.creation.capture.quickcapture.mention.UserMentionSpan;
import com.dalnera.user.account.User;

import java.util.List;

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
     * The field suggests people: the name typed after an '@' is looked up in the users, the people
     * found are listed in the list, and a tapped one becomes the mention (TagSuggestionAdapter).
     */
    public final void bindSuggestions(final PageSource<List<User>> users, final RecyclerView list) {
        TagSuggestionAdapter adapter = new TagSuggestionAdapter(users, this);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        this.editText.addTextChangedListener(adapter);
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String typed = typedMention();
                if (typed != null) {
                    users.load(typed);
                }
                list.setVisibility(typed != null ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** The name typed after an '@' that ends at the cursor ("gr" of "@gr"), or null when none is typed. */
    public final String typedMention() {
        Editable editable = this.editText.getText();
        int end = Math.max(this.editText.getSelectionEnd(), 0);
        int start = end;
        while (start > 0 && !Character.isWhitespace(editable.charAt(start - 1))) {
            start--;
        }
        return end - start > 1 && editable.charAt(start) == '@' ? editable.subSequence(start + 1, end).toString() : null;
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
