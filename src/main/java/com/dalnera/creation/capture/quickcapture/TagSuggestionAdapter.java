/*
 * Lists user suggestions for mentions and keeps the users actually mentioned in a caption in step
 * with its text. Users come from the PageSource this adapter observes from construction, and each
 * change replaces the list and redraws. Tapping a row inserts an @ mention through the editor's
 * mention helper. When registered as a TextWatcher, afterTextChanged rechecks every mention span:
 * it rebuilds selectedUsers and drops spans whose text no longer spells the username.
 */
package com.dalnera.creation.capture.quickcapture;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.cache.store.PageObserver;
import com.bririnix.cache.store.PageSource;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.creation.capture.quickcapture.mention.UserMentionSpan;
import com.dalnera.ui.text.LowerCaseSpan;
import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

public final class TagSuggestionAdapter extends RecyclerView.Adapter implements TextWatcher, PageObserver<List<User>> {
    final PageSource<List<User>> usersSource;
    public final CaptionEditor editor;
    List<User> users = new ArrayList();
    /**
     * Users whose mention spans still match their usernames, rebuilt from scratch on every text
     * change; a user mentioned twice appears twice.
     */
    List<User> selectedUsers = new ArrayList();

    public TagSuggestionAdapter(PageSource usersSource, CaptionEditor editor) {
        this.editor = editor;
        this.usersSource = usersSource;
        this.usersSource.setObserver(this);
    }

    @Override
    public final void onChanged(PageSource<List<User>> pageSource) {
        this.users = pageSource.getValue();
        notifyDataSetChanged();
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * Releases the row's DragState, built in onCreateViewHolder, before the holder is reused.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        TagSuggestionViewHolder viewHolder = (TagSuggestionViewHolder) holder;
        super.onViewRecycled(viewHolder);
        viewHolder.profilePresenter.release();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagSuggestionViewHolder viewHolder = (TagSuggestionViewHolder) holder;
        User user = this.users.get(position);
        viewHolder.profileImageView.setUrl(user.profilePicUrl);
        viewHolder.nameView.setText(user.username);
        // Stored so a tap on the row knows which user to mention.
        viewHolder.user = user;
    }

    @Override
    public final int getItemCount() {
        return this.users.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reel_tagging, parent, false);
        TagSuggestionViewHolder holder = new TagSuggestionViewHolder(view);
        holder.profileImageView = (IgImageView) view.findViewById(R.id.reel_tagging_profile_view);
        holder.nameView = (TextView) view.findViewById(R.id.reel_tagging_name_view);
        // Press animation is on and taps go to TagSuggestionClickListener; the built DragState is
        // kept so it can be released on recycle.
        DragStateBuilder dragStateBuilder = new DragStateBuilder(holder.itemView);
        dragStateBuilder.animateOnPress = true;
        dragStateBuilder.callbacks = new TagSuggestionClickListener(this, holder);
        holder.profilePresenter = dragStateBuilder.build();
        return holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.selectedUsers.clear();
        UserMentionSpan[] spans = editable.getSpans(0, editable.length(), UserMentionSpan.class);
        int length = spans.length;
        for (int i = 0; i < length; i++) {
            UserMentionSpan userMentionSpan = spans[i];
            int spanStart = editable.getSpanStart(userMentionSpan);
            int spanEnd = editable.getSpanEnd(userMentionSpan);
            String username = userMentionSpan.source.username;
            // The compared text starts one character into the span, skipping the prefix character
            // such as the @ that a tap inserts.
            Spanned spanned = (Spanned) editable.subSequence(spanStart + 1, spanEnd);
            String text = spanned.toString();
            boolean matches = true;
            // An exact match keeps the mention. A case-only difference keeps it only where a
            // LowerCaseSpan covers each differing character. Example: for username Ana and text
            // @ana, the mention stays if a LowerCaseSpan covers index 0 and goes otherwise.
            // equalsIgnoreCase implies equal lengths, so charAt stays in range; text like @Anna
            // fails it and loses the span.
            if (!username.equals(text)) {
                matches = username.equalsIgnoreCase(text);
                if (matches) {
                    // A case difference only counts if no transform span covers that character.
                    for (int j = 0; j < username.length(); j++) {
                        if (username.charAt(j) != spanned.charAt(j) && spanned.getSpans(j, j + 1, LowerCaseSpan.class).length == 0) {
                            matches = false;
                            break;
                        }
                    }
                }
            }
            if (matches) {
                this.selectedUsers.add(userMentionSpan.source);
            } else {
                // Only the span is removed; its characters stay in the caption as plain text.
                editable.removeSpan(userMentionSpan);
            }
        }
    }
}
