/*
 * The screen is built in code as a search field, a header list and a weighted thread list, and
 * onCreate creates both adapters with this fragment passed in. onCreate reads the session, content
 * id, item type and source module from the arguments, and shareTo later copies them into a
 * DirectShareRequest. Each text change runs search again, which refills the thread adapter from
 * the session's DirectThreadStore and sets the expanded flag back to true. A new query therefore
 * always starts with its matches showing.
 */
package com.bririnix.direct.fragment.share;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.direct.inbox.DirectThreadStore;
import com.bririnix.direct.inbox.ReshareMessage;
import com.bririnix.direct.inbox.StoryShareTargets;
import com.bririnix.direct.inbox2.ShareHeaderAdapter;
import com.bririnix.direct.inbox2.ThreadListAdapter;
import com.bririnix.direct.model.DirectThread;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.direct.DirectShareRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Shares a piece of content (the arguments DirectFragmentFactory.putShareArguments gives) to one
 * of the user's threads. Without a query every inbox thread is listed; a query lists the threads
 * whose title or members match it, under a header that hides or shows them. A tap sends the share
 * to that thread and closes the screen.
 */
public final class DirectShareFragment extends BaseFragment implements TextWatcher {
    /**
     * Set in onCreate from the AuthHelper.USER_ID argument; search and shareTo both look up the
     * DirectThreadStore for this session.
     */
    public UserSession userSession;
    public String contentId;
    public DirectItemType shareType;
    public String sourceModule;
    /**
     * Starts true, and every search call sets it to true again, so a collapse made through
     * setExpanded lasts only until the query changes.
     */
    private boolean expanded = true;
    private ShareHeaderAdapter headerAdapter;
    private ThreadListAdapter threadListAdapter;

    @Override
    public String getModuleName() {
        return "direct_share";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When there are no arguments, an empty Bundle is read instead, so each getString below
        // returns null rather than the lookup failing on a null bundle.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
        this.contentId = arguments.getString("DirectShareSheetFragment.message_id");
        this.shareType = DirectItemType.fromString(arguments.getString("DirectShareSheetFragment.message_type"));
        this.sourceModule = arguments.getString("DirectShareSheetFragment.source_module");
        // Both adapters are created here, before onCreateView, because onCreateView's call to
        // search("") already fills them.
        this.headerAdapter = new ShareHeaderAdapter(getContext(), this);
        this.threadListAdapter = new ThreadListAdapter(getContext(), this);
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
        ListView header = new ListView(context);
        header.setAdapter(this.headerAdapter);
        // The header takes only the height it needs, while the thread list below has height 0 and
        // weight 1, so it fills what remains.
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListView threads = new ListView(context);
        threads.setAdapter(this.threadListAdapter);
        root.addView(threads, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Fills the list at once with the unfiltered inbox, because the text watcher only fires on
        // edits.
        search("");
        return root;
    }

    /** Lists the threads for the query; a new query shows its matches. */
    void search(String query) {
        DirectThreadStore store = DirectThreadStore.getInstance(this.userSession);
        List<DirectThread> threads;
        // An empty query lists store.getThreads(false) and clears the header's query. The query is
        // empty on the first call, or when the field holds only spaces, because afterTextChanged
        // trims it.
        if (query.isEmpty()) {
            this.headerAdapter.clearQuery();
            threads = store.getThreads(false);
        } else {
            // Title matches first, then the threads matched by a member's name.
            Set<DirectThread> titleMatches = new LinkedHashSet<>();
            Set<DirectThread> memberMatches = new LinkedHashSet<>();
            store.searchThreads(query, titleMatches, memberMatches);
            threads = new ArrayList<>(titleMatches);
            // A thread found both ways is removed from memberMatches, so it appears once, in its
            // title place. For example, titles {A, B} and members {B, C} give A, B, C.
            memberMatches.removeAll(titleMatches);
            threads.addAll(memberMatches);
            this.headerAdapter.setQuery(query);
        }
        // Every search shows the list again, even after the user chose Hide.
        setExpanded(true);
        this.threadListAdapter.setThreads(threads);
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    /** Shows or hides the listed threads (the header's "See all" / "Hide"). */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        this.threadListAdapter.setVisible(expanded);
    }

    /** Sends the content to the thread, as a reshare message of the store, and closes the screen. */
    public void shareTo(DirectThread thread) {
        DirectShareRequest request = new DirectShareRequest();
        // Exactly one target is used: the chosen thread, turned into a share target by
        // StoryShareTargets.
        request.targets = Collections.singletonList(StoryShareTargets.createShareTarget(getContext(), this.userSession, thread, false));
        request.itemType = this.shareType;
        request.contentId = this.contentId;
        request.entryPoint = this.sourceModule;
        // A new random UUID for each share gives the request its own client context.
        request.clientContext = UUID.randomUUID().toString();
        DirectThreadStore.getInstance(this.userSession).applyMutation(new ReshareMessage(request));
        // getActivity() is null when the fragment is detached; the share is still applied, but
        // nothing is closed.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Leading and trailing spaces are trimmed, so a query made only of spaces counts as empty.
        search(text.toString().trim());
    }
}
