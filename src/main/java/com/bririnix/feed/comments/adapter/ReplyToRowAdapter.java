/*
 * Section adapter for one inline reply composer row under a comment. Each bind fills the row's
 * text with the reply_to string, with the comment author's username in bold. It also sets a click
 * listener that passes the comment through a CommentRowController to the action listener. The
 * signed-in user's avatar is set only when a row is inflated.
 */
package com.bririnix.feed.comments.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririnix.android.R;
import com.bririnix.feed.items.Comment;
import com.dalnera.common.adapter.section.AdapterPosition;
import com.dalnera.common.adapter.section.SectionAdapterBase;
import com.dalnera.service.session.UserSession;

public final class ReplyToRowAdapter extends SectionAdapterBase {
    private final RowDependencies deps;

    public ReplyToRowAdapter(Context context, UserSession userSession,
                             CommentActionListener commentActionListener) {
        this.deps = new RowDependencies(context, userSession, commentActionListener);
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent, Object item, Object callbacks) {
        if (convertView == null) {
            RowDependencies rowDeps = deps;
            convertView = LayoutInflater.from(rowDeps.context).inflate(R.layout.row_inline_composer_button, parent, false);
            UserSession userSession = rowDeps.userSession;
            ComposerButtonHolder holder = new ComposerButtonHolder(convertView);
            holder.avatar.setUrl(userSession.user.profilePicUrl);
            convertView.setTag(holder);
        }
        RowDependencies rowDeps = deps;
        ComposerButtonHolder holder = (ComposerButtonHolder) convertView.getTag();
        Comment comment = (Comment) item;
        String username = comment.user.username;
        String text = rowDeps.context.getResources().getString(R.string.reply_to, username);
        // Bold the username where it replaces the placeholder
        int start = rowDeps.context.getResources().getString(R.string.reply_to).indexOf("%1$s");
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, username.length() + start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.composerText.setText(builder);
        // A new listener on each bind keeps the click tied to the comment now shown, not one from
        // a recycled row.
        holder.root.setOnClickListener(new ReplyClickListener(new CommentRowController(rowDeps.listener, null), comment));
        return convertView;
    }

    @Override
    public final void buildViewTypes(AdapterPosition adapterPosition, Object item, Object callbacks) {
        adapterPosition.bind(0, (Comment) item, (Void) callbacks);
    }
}
