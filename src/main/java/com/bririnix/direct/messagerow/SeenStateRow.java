/*
 * Renders a SeenState as one line of viewer names beside an eye icon, aligned left or right by the
 * state's isRight flag. Names are sorted with UsernameComparator. When collapsed, at most two are
 * listed and the rest are counted; when expanded, all are listed. A click on the row goes to
 * SeenStateClickListener, which toggles expanded.
 */
package com.bririnix.direct.messagerow;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gb.atnfas.GB;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class SeenStateRow extends BaseMessageViewHolder {
    private final View eyeIcon;
    private final TextView seenText;
    private final LinearLayout seenStateContainer;

    public SeenStateRow(View view, DirectItemListener directItemListener) {
        super(view, directItemListener);
        this.seenStateContainer = (LinearLayout) view.findViewById(R.id.seen_state_container);
        this.eyeIcon = this.seenStateContainer.findViewById(R.id.eye_icon);
        this.seenText = (TextView) this.seenStateContainer.findViewById(R.id.text);
        // Caps the text at the message content width.
        this.seenText.setMaxWidth(DirectMessageViewHolder.getContentWidth(this.itemView.getContext()));
    }

    @Override
    protected final void bind(ListItem listItem) {
        SeenState seenState = (SeenState) listItem;
        Set<String> set = seenState.users;
        boolean expanded = seenState.expanded;
        StringBuilder sb = new StringBuilder();
        if (set != null) {
            // Example: five names collapsed give size 2, so the text reads "a, b + 3". Expanded,
            // all five are listed with no count.
            int size = set.size();
            ArrayList arrayList = new ArrayList(set);
            Collections.sort(arrayList, new UsernameComparator(this));
            if (!expanded) {
                size = Math.min(size, 2);
            }
            for (int i = 0; i < size; i++) {
                // A separator goes before every name but the first, which is detected by the
                // builder still being empty.
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(", ");
                }
                sb.append((String) arrayList.get(i));
            }
            int remaining = arrayList.size() - size;
            if (remaining > 0) {
                sb.append(" + ");
                sb.append(remaining);
            }
        }
        String text = sb.toString();
        View view = this.eyeIcon;
        // With no names the eye icon is INVISIBLE (4), which keeps its space, instead of GONE.
        view.setVisibility(text.isEmpty() ? 4 : 0);
        GB.ChatreadColor(view);
        TextView textView = this.seenText;
        textView.setText(text);
        GB.ChatreadColor(textView);
        boolean alignRight = seenState.isRight;
        this.seenStateContainer.setGravity(alignRight ? Gravity.RIGHT : Gravity.LEFT);
        this.seenText.setGravity(alignRight ? Gravity.RIGHT : Gravity.LEFT);
        this.itemView.setOnClickListener(new SeenStateClickListener(this));
    }
}
