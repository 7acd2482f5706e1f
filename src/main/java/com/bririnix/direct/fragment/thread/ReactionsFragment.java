/*
 * Shows the list of users who liked one direct message. onCreate reads the session, thread id and
 * message id from the fragment arguments and builds the adapter. onViewCreated then wires the
 * recycler view, header, spinner and done button, and schedules a ReactionsLoader that reads those
 * same fields to fill the adapter. onDestroyView drops the view references while the adapter
 * stays. Arguments must therefore be set before onCreate, and onCreate must run before the loader
 * is scheduled.
 */
package com.bririnix.direct.fragment.thread;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.direct.adapter.ReactionsAdapter;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

public final class ReactionsFragment extends BaseFragment {
    /**
     * Public so ReactionsLoader can replace its items when loading finishes.
     */
    public ReactionsAdapter adapter;
    private View doneButton;
    public String messageId;
    public UserSession session;
    /**
     * Only set between onViewCreated and onDestroyView, and ReactionsLoader.onFinish dereferences
     * it.
     */
    public SpinnerImageView spinner;
    public String threadId;

    public ReactionsFragment() {
    }

    @Override
    public final String getModuleName() {
        return "direct_reaction_fragment";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The returned id is passed to the closing Logger.a call so the two calls mark one span of
        // this method.
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -2105748486);
        super.onCreate(bundle);
        // getArguments() must already be set here. The adapter is built in onCreate, not per view, so
        // it survives onDestroyView and is reattached in onViewCreated.
        this.session = UserSessionManager.instance.getSession(this.getArguments().getString("AuthHelper.USER_ID"));
        this.threadId = this.getArguments().getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_THREAD_ID");
        this.messageId = this.getArguments().getString("DirectFragment.DIRECT_FRAGMENT_ARGUMENT_MESSAGE_ID");
        this.adapter = new ReactionsAdapter();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1637177279, entryId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1271453526);
        // attachToRoot is false because the fragment manager adds the returned view itself. The
        // container only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.fragment_direct_recycler_view_with_header, viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1531565889, entryId);
        return inflate;
    }

    @Override
    public final void onDestroyView() {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 40738707);
        super.onDestroyView();
        // Removing the listener stops the destroyed view from keeping a DoneClickListener, and
        // through it this fragment.
        this.doneButton.setOnClickListener(null);
        this.doneButton = null;
        this.spinner = null;
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -2119739620, entryId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        getContext();
        // Orientation 1 is LinearLayoutManager.VERTICAL. The false argument keeps the normal
        // top-to-bottom order.
        android.support.v7.widget.RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        // Auto-measure makes the RecyclerView measure itself from its children.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(this.adapter);
        ((TextView) view.findViewById(R.id.header_title)).setText(R.string.direct_reactions_liked_by);
        this.spinner = (SpinnerImageView) view.findViewById(R.id.direct_recycler_view_spinner);
        this.doneButton = view.findViewById(R.id.header_done_button);
        this.doneButton.setOnClickListener(new DoneClickListener(this));
        // The loader reads session, threadId and messageId set in onCreate, and it later writes
        // into this adapter and spinner.
        schedule(new ReactionsLoader(this));
    }
}
