package com.bririnix.video.live.ui.viewer;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.bririnix.hashtag.autocomplete.AutocompleteAdapter;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.ArrayList;

/**
 * The live viewer's @mention typeahead: the word typed last, when it starts with "@", is looked up
 * among users and the matches are listed over the comment field; picking one puts "@username " in
 * the word's place.
 */
final class MentionSearchController implements AdapterView.OnItemClickListener {
    private final EditText input;
    private final AutocompleteAdapter adapter;
    private final ListPopupWindow popup;

    MentionSearchController(EditText input, BaseFragment fragment, UserSession userSession) {
        this.input = input;
        this.adapter = AutocompleteAdapter.create(input.getContext(), userSession, fragment,
                new LoaderHelper(fragment.getContext(), fragment.getLoaderManager()), new ArrayList<User>());
        this.popup = new ListPopupWindow(input.getContext());
        this.popup.setAdapter(this.adapter);
        this.popup.setAnchorView(input);
        this.popup.setOnItemClickListener(this);
    }

    /** The word after the last "@" of the text, with the "@", or null when none is being typed. */
    static String mentionToken(String text) {
        int at = text.lastIndexOf('@');
        if (at < 0 || at == text.length() - 1) {
            return null;
        }
        String token = text.substring(at);
        for (int i = 1; i < token.length(); i++) {
            if (Character.isWhitespace(token.charAt(i))) {
                return null;
            }
        }
        return token;
    }

    /** Looks up the mention being typed at the end of the text, or puts the list away. */
    void search(String text) {
        String token = mentionToken(text);
        if (token == null) {
            dismiss();
            return;
        }
        this.adapter.getFilter().filter(token);
        if (!this.popup.isShowing()) {
            this.popup.show();
        }
    }

    void dismiss() {
        if (this.popup.isShowing()) {
            this.popup.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = this.adapter.getItem(position);
        if (item instanceof User) {
            Editable text = this.input.getText();
            int at = text.toString().lastIndexOf('@');
            if (at >= 0) {
                text.replace(at, text.length(), "@" + ((User) item).username + " ");
            }
        }
        dismiss();
    }
}
