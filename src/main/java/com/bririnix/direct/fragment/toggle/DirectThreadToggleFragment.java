package com.bririnix.direct.fragment.toggle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bririnix.android.R;
import com.bririnix.direct.core.DirectManager;
import com.bririnix.direct.fragment.thread.ThreadFragment;
import com.bririnix.direct.thread.InboxApi;
import com.bririnix.direct.inbox.StoryShareTargets;
import com.bririnix.direct.thread.json.ShareTargetsResponse;
import com.bririnix.modal.TransparentModalRequest;
import com.bririnix.pendingmedia.model.PendingRecipient;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.navigation.BackPressHandler;
import com.dalnera.model.direct.DirectShareTarget;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The new message screen (modal "direct_pick_recipients"), opened in the mode that its
 * ARGUMENT_INITIAL_MODE names: the people that the server ranks for the typed query, each ticked
 * or unticked by a tap; "Next" opens the thread with those ticked and closes this screen. As the
 * new group screen ("direct_story_create_group"), "Next" hands those ticked back as one group.
 * As the thread screen ("direct"), it holds the thread (ThreadFragment, which sets up the action
 * bar) in its own fragment manager under BACK_STACK_NAME; what the thread opens goes over this one.
 */
public final class DirectThreadToggleFragment extends BaseFragment implements ActionBarConfigurer, BackPressHandler {
    public static final String ARGUMENT_INITIAL_MODE = "DirectThreadToggleFragment.ARGUMENT_INITIAL_MODE";
    public static final String BACK_STACK_NAME = "DirectThreadToggleFragment.BACK_STACK_NAME";
    /** The modal name under which the share sheets open this screen to make a new group. */
    public static final String CREATE_GROUP_MODAL = "direct_story_create_group";
    /** The modal name of a thread, opened with the thread's arguments. */
    public static final String THREAD_MODAL = "direct";

    public ThreadToggleMode mode;
    public UserSession userSession;
    /** The people listed for the query, and those ticked, in the order they were ticked. */
    public final List<PendingRecipient> found = new ArrayList<>();
    public final ArrayList<PendingRecipient> picked = new ArrayList<>();
    private ArrayAdapter<String> rows;
    private ListView list;
    private Button chat;
    private String currentQuery;

    @Override
    public String getModuleName() {
        return "direct_recipient_picker";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        this.mode = ThreadToggleMode.valueOf(arguments.getString(ARGUMENT_INITIAL_MODE, ThreadToggleMode.PICK_RECIPIENTS.name()));
        // Opened as the share sheets' new group screen (modal "direct_story_create_group"), whose launch gives no mode.
        if (CREATE_GROUP_MODAL.equals(getActivity().getIntent().getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME))) {
            this.mode = ThreadToggleMode.CREATE_GROUP;
        } else if (THREAD_MODAL.equals(getActivity().getIntent().getStringExtra(TransparentModalRequest.EXTRA_FRAGMENT_NAME))) {
            this.mode = ThreadToggleMode.THREAD;
        }
        this.userSession = UserSessionManager.instance.getSession(arguments.getString("AuthHelper.USER_ID"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        if (this.mode == ThreadToggleMode.THREAD) {
            FrameLayout host = new FrameLayout(context);
            host.setId(R.id.container);
            if (getChildFragmentManager().findFragmentById(R.id.container) == null) {
                getChildFragmentManager().beginTransaction().add(R.id.container, instantiate(context, ThreadFragment.class.getName(), getArguments()))
                        .addToBackStack(BACK_STACK_NAME).commit();
            }
            return host;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(0, getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height), 0, 0);
        LinearLayout bar = new LinearLayout(context);
        EditText query = new EditText(context);
        query.setHint(R.string.search);
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                search(text.toString().trim());
            }
        });
        bar.addView(query, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        this.chat = new Button(context);
        this.chat.setText(R.string.next);
        this.chat.setEnabled(false);
        this.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openThread();
            }
        });
        bar.addView(this.chat);
        root.addView(bar);
        this.rows = new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice);
        this.list = new ListView(context);
        this.list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.list.setAdapter(this.rows);
        this.list.setOnItemClickListener((parent, view, position, id) -> toggle(this.found.get(position)));
        root.addView(this.list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        search("");
        return root;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        Fragment thread = getChildFragmentManager().findFragmentById(R.id.container);
        if (thread instanceof ActionBarConfigurer) {
            ((ActionBarConfigurer) thread).configureActionBar(actionBar);
        } else {
            actionBar.setActionBarVisible(false);
        }
    }

    /** Back closes the thread's full-screen media viewer first, and the thread once none is open. */
    @Override
    public boolean onBackPressed() {
        Fragment thread = getChildFragmentManager().findFragmentById(R.id.container);
        return thread instanceof ThreadFragment && ((ThreadFragment) thread).mediaViewer.dismiss();
    }

    /** Lists the people that the server ranks for the query. */
    void search(final String query) {
        this.currentQuery = query;
        com.dalnera.common.network.api.ApiRequest<ShareTargetsResponse> request = InboxApi.createRecipientsRequest(this.userSession, query, false, "raven");
        request.callback = new ApiCallback<ShareTargetsResponse>() {
            @Override
            public void onSuccess(ShareTargetsResponse response) {
                if (list == null || !query.equals(currentQuery)) {
                    return;
                }
                found.clear();
                rows.clear();
                // The people of one-to-one threads and the others, each once.
                for (PendingRecipient recipient : StoryShareTargets.collectRecipients(response.getItems())) {
                    found.add(recipient);
                    rows.add(recipient.username);
                }
                for (int i = 0; i < found.size(); i++) {
                    list.setItemChecked(i, picked.contains(found.get(i)));
                }
            }
        };
        schedule(request);
    }

    /** Ticks or unticks the person. */
    void toggle(PendingRecipient recipient) {
        if (!this.picked.remove(recipient)) {
            this.picked.add(recipient);
        }
        this.chat.setEnabled(!this.picked.isEmpty());
    }

    /** Opens the thread with the ticked people (made on the server with its first message). */
    void openThread() {
        if (this.mode == ThreadToggleMode.CREATE_GROUP) {
            // The share sheet that asked takes the group, selected, as a target of its own.
            List<String> names = new ArrayList<>();
            for (PendingRecipient recipient : this.picked) {
                names.add(recipient.username);
            }
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("bundle_extra_share_target",
                    new DirectShareTarget(this.picked, null, TextUtils.join(", ", names), false)));
            getActivity().finish();
            return;
        }
        DirectManager.instance.showThread(getActivity(), this, this.userSession, null, null, this.picked, false, false, "new_message", null, getModuleName());
        getActivity().finish();
    }
}
