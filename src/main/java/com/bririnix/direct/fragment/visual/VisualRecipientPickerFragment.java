package com.bririnix.direct.fragment.visual;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.ShareTargetSearch;
import com.bririnix.direct.story.ui.LastSeenParser;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.base.Joiner;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the recipients of a visual message from the suggested people (one row each, with a
 * checkbox: SelectableUserAdapter). The chosen ones are listed at the top; the count is capped by
 * DirectPageLimit when a row is ticked.
 */
public final class VisualRecipientPickerFragment extends BaseFragment {
    /** The suggested people, in the order of the rows. */
    public final RecipientList recipientList = new RecipientList();
    /** The chosen people, in the order they were ticked. */
    public final List<PendingRecipient> selectedRecipients = new ArrayList<>();
    /** The chosen people, as the rows read them to show their checkboxes. */
    public final List<PendingRecipient> recipients = this.selectedRecipients;
    public LastSeenParser adapter;
    public UserSession userSession;
    private TextView selectionView;

    /** The rows' people. */
    public static final class RecipientList {
        public final List<PendingRecipient> recipients = new ArrayList<>();
    }

    @Override
    public String getModuleName() {
        return "direct_visual_recipient_picker";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.adapter = new LastSeenParser(getContext(), this);
        ShareTargetSearch targets = new ShareTargetSearch(getContext(), this.userSession, "coefficient_ios_section_test_bootstrap_ranking", "raven", true, false, false, false, false, false);
        targets.reload("");
        for (DirectShareTarget target : targets.withNewTargets(new ArrayList<DirectShareTarget>())) {
            if (!target.isGroup() && target.recipients.size() == 1) {
                this.recipientList.recipients.add(target.recipients.get(0));
            }
        }
        this.adapter.suggested.addAll(this.recipientList.recipients);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        this.selectionView = new TextView(context);
        root.addView(this.selectionView);
        ListView list = new ListView(context);
        list.setAdapter(this.adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LastSeenParser.rebuild(this.adapter);
        onSelectionChanged(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.selectionView = null;
    }

    /** Shows whom the message goes to ("Send to a, b"), or nothing while no one is chosen. */
    public static void onSelectionChanged(VisualRecipientPickerFragment fragment) {
        if (fragment.selectionView == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (PendingRecipient recipient : fragment.selectedRecipients) {
            names.add(recipient.username);
        }
        fragment.selectionView.setText(names.isEmpty() ? "" : fragment.getString(R.string.direct_send_to) + " " + new Joiner(", ").join(names));
    }
}
