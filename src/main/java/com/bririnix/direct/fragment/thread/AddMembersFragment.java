/*
 * Each text edit calls loadCandidates with the trimmed text, which records it as the latest query
 * and schedules a request for ranked recipients. onSuccess ignores out-of-date replies, then
 * rebuilds candidates and listAdapter side by side, so one list position indexes both. Taps toggle
 * people in recipients, which is kept across searches, and the check marks are set again from it
 * after every reload. The add button is enabled only while recipients is not empty.
 */
package com.bririnix.direct.fragment.thread;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.StoryShareTargets;
import com.bririnix.direct.thread.InboxApi;
import com.bririnix.direct.thread.json.ShareTargetsResponse;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.network.api.ApiRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks people to add to a group thread: the people the server ranks for the user (a search narrows
 * them), less the thread's present members. The add button (AddMembersClickListener) asks for
 * confirmation and sends the chosen ones.
 */
public final class AddMembersFragment extends ThreadSettingsFragment implements TextWatcher, AdapterView.OnItemClickListener {
    /** The chosen people, in the order they were tapped. */
    public final ArrayList<PendingRecipient> recipients = new ArrayList<>();
    /**
     * Kept in step with listAdapter: entry i is the person shown at list position i, which
     * onItemClick relies on.
     */
    private final List<PendingRecipient> candidates = new ArrayList<>();
    /**
     * Ids of the thread's present members; after onCreate this is never null, and it is empty when
     * the argument is missing.
     */
    private ArrayList<String> memberIds;
    private ArrayAdapter<String> listAdapter;
    private ListView listView;
    private Button addButton;
    /** The query last asked for. */
    private String query;

    @Override
    public String getModuleName() {
        return "direct_add_members";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.memberIds = getArguments() == null ? null : getArguments().getStringArrayList(DirectFragment.ARGUMENT_RECIPIENTS);
        if (this.memberIds == null) {
            this.memberIds = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(context);
        search.setHint(R.string.search);
        search.addTextChangedListener(this);
        root.addView(search);
        this.addButton = new Button(context);
        this.addButton.setText(R.string.direct_add_member_to_conversation);
        this.addButton.setOnClickListener(new AddMembersClickListener(this));
        root.addView(this.addButton);
        this.listView = new ListView(context);
        // Multiple choice lets the list draw check marks, but recipients is what records who is
        // chosen.
        this.listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this);
        root.addView(this.listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Runs before any candidates load, so the button starts disabled.
        updateAddButton();
        // The first request uses the empty query.
        loadCandidates("");
        return root;
    }

    /** Lists the people that the server ranks for the query who are not members yet; choices stay. */
    void loadCandidates(final String query) {
        this.query = query;
        ApiRequest<ShareTargetsResponse> request = InboxApi.createRecipientsRequest(this.userSession, query, false, "raven");
        request.callback = new ApiCallback<ShareTargetsResponse>() {
            @Override
            public void onSuccess(ShareTargetsResponse response) {
                // An answer to a query typed over since is dropped.
                if (listView == null || !query.equals(AddMembersFragment.this.query)) {
                    // This also drops a reply that arrives after onDestroyView, which sets
                    // listView to null.
                    return;
                }
                // Both lists are cleared together so their positions stay aligned.
                candidates.clear();
                listAdapter.clear();
                for (PendingRecipient recipient : StoryShareTargets.collectRecipients(response.getItems())) {
                    // Present members and the signed-in user are skipped, so neither can be
                    // offered again.
                    if (memberIds.contains(recipient.id) || recipient.id.equals(userSession.userId)) {
                        continue;
                    }
                    candidates.add(recipient);
                    // The label is the username alone when fullName is null or empty, and
                    // otherwise "username (full name)".
                    listAdapter.add(recipient.fullName == null || recipient.fullName.isEmpty() ? recipient.username : recipient.username + " (" + recipient.fullName + ")");
                }
                // Checks each row whose person recipients contains (by equals), so earlier choices
                // stay marked after a new result; chosen people missing from this result stay in
                // recipients.
                for (int i = 0; i < candidates.size(); i++) {
                    listView.setItemChecked(i, recipients.contains(candidates.get(i)));
                }
            }
        };
        schedule(request);
    }

    private void updateAddButton() {
        // The confirmation reads the first chosen name, so nothing can be sent before one is chosen.
        this.addButton.setEnabled(!this.recipients.isEmpty());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes candidates because the two lists are filled together; tapping a chosen
        // person again removes them.
        PendingRecipient recipient = this.candidates.get(position);
        if (this.recipients.contains(recipient)) {
            this.recipients.remove(recipient);
        } else {
            this.recipients.add(recipient);
        }
        updateAddButton();
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Every edit sends a new request, and onSuccess drops replies to earlier text through its
        // query check.
        loadCandidates(text.toString().trim());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null so that a reply arriving later finds listView null and returns.
        this.listView = null;
        this.addButton = null;
    }
}
