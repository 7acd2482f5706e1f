package com.dalnera.creation.capture.quickcapture.hashtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.HashtagSpan;

/**
 * The hashtag suggestions of a quick capture caption: the adapter of the shown tags and the
 * controller that searches the server for the tag being typed. The server's answers replace the
 * shown tags; the adapter's filter looks the typed tag up in the controller's cache.
 */
public class HashtagSink {
    public final HashtagAdapter hashtags;
    public final HashtagController autocomplete;

    public HashtagSink(Context context, UserSession session) {
        this.hashtags = new HashtagAdapter(context, this);
        this.autocomplete = new HashtagController(session, this);
    }

    /**
     * The field suggests hashtags: the tag being typed is searched on the server, the tags found
     * are listed in the list, and a tapped tag completes the one typed.
     */
    public final void bind(final EditText field, final ListView list) {
        list.setAdapter(this.hashtags);
        this.hashtags.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                list.setVisibility(hashtags.getCount() > 0 && HashtagController.extractHashtag(field) != null
                        ? View.VISIBLE : View.GONE);
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                autocomplete.setEditText(field);
                if (HashtagController.extractHashtag(field) == null) {
                    list.setVisibility(View.GONE);
                }
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                String typed = HashtagController.extractHashtag(field);
                int end = field.getSelectionEnd();
                if (typed != null && end >= typed.length()) {
                    // The picked tag is marked with its span, which the placed text keeps for the story's hashtag.
                    Hashtag picked = hashtags.getItem(position);
                    int start = end - typed.length();
                    field.getText().replace(start, end, "#" + picked.name + " ");
                    field.getText().setSpan(new HashtagSpan(picked, field.getCurrentTextColor()), start,
                            start + picked.name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        });
    }
}
