package com.bririnix.tagging.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bririnix.android.R;
import com.bririnix.people.picker.UserPickerListener;
import com.bririnix.search.ui.FollowPeopleFragment;
import com.dalnera.user.account.User;

/**
 * The people picker that TaggingNavigator opens: the people search, where a tap on a user picks
 * them, with Skip and Remove buttons when offered. Leaving without a choice is a cancel.
 */
public final class UserPickerFragment extends FollowPeopleFragment {
    UserPickerListener listener;
    boolean showSkip;
    /** The user tagged already, or null; Remove is offered only then. */
    String currentName;
    private boolean answered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout buttons = new LinearLayout(getContext());
        if (this.showSkip) {
            Button skip = new Button(getContext());
            skip.setText(R.string.skip);
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer();
                    listener.onSkip();
                }
            });
            buttons.addView(skip);
        }
        if (this.currentName != null) {
            Button remove = new Button(getContext());
            remove.setText(R.string.remove);
            remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    answer();
                    listener.onUserRemoved();
                }
            });
            buttons.addView(remove);
        }
        root.addView(buttons, 0);
        return root;
    }

    @Override
    public void onUserClicked(User user, int position) {
        answer();
        this.listener.onUserSelected(user);
    }

    @Override
    public void onDestroy() {
        if (!this.answered && this.listener != null) {
            this.listener.onCancel();
        }
        super.onDestroy();
    }

    /** Marks the choice made and closes the picker. */
    private void answer() {
        this.answered = true;
        getFragmentManager().popBackStack();
    }

    @Override
    public String getModuleName() {
        return "tagging_user_picker";
    }
}
