package com.bririnix.direct.fragment.thread;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bririnix.direct.inbox.ThreadLoader;
import com.bririnix.direct.inbox2.ThreadMenuAdapter;
import com.bririnix.direct.ui.DirectUserRowAdapter;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

/**
 * The details of a thread opened from its header: the settings menu (group name, mute, members,
 * block / report, leave) that ThreadMenuLoader builds from the loaded thread. A member row opens
 * that member's profile (DirectUserRowAdapter).
 */
public final class DirectThreadDetailsFragment extends ThreadFragment {

    @Override
    public String getModuleName() {
        return "direct_thread_details";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        this.canLeave = arguments.getBoolean("DirectThreadDetailsFragment.ARGUMENT_CAN_LEAVE", true);
        this.menuAdapter = new ThreadMenuAdapter(getContext(), new DirectUserRowAdapter(getContext(), this.userSession, this));
        // No menu is built yet: the first load builds it (ThreadMenuLoader compares with this key).
        this.threadKey = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        // Below the modal's action bar (ThreadFragment.configureActionBar).
        root.setPadding(0, getResources().getDimensionPixelSize(com.gb.atnfas.R.dimen.action_bar_height), 0, 0);
        ListView list = new ListView(context);
        list.setAdapter(this.menuAdapter);
        root.addView(list);
        this.loadingView = new SpinnerImageView(context);
        root.addView(this.loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ThreadLoader.fetchThread(this.userSession, this.threadId, false, new ThreadMenuLoader(this, this.threadKey == null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.loadingView = null;
    }
}
