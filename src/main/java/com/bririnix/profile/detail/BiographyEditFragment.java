/*
 * Builds its view in code: the bio field above a list of suggestions. Each edit re-derives the @
 * or # word ending at the cursor and either clears the list or searches for that word. A search
 * answer is shown only while that word is still the query. A tapped suggestion replaces the word,
 * found by counting the query's length back from the cursor. Done sends the whole text, copies the
 * saved value onto the session's user and pops the screen.
 */
package com.bririnix.profile.detail;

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
import com.bririnix.profile.analytics.ProfileTaggingAnalytics;
import com.bririnix.profile.api.model.TaggingSearchResponse;
import com.bririnix.profile.api.model.TaggingSearchResponseParser;
import com.bririnix.profile.api.model.TaggingSearchResult;
import com.bririnix.profile.api.model.UserResponse;
import com.bririnix.profile.feed.ProfileBiographyApi;
import com.bririnix.profile.grid.ProfileSectionAdapter;
import com.bririnix.reels.model.Reel;
import com.bririnix.search.common.rows.HashtagRowAdapter;
import com.bririnix.search.ui.SearchResultsCallbacks;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.model.profile.BiographyChangedEvent;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.account.User;

import java.util.Collections;

/**
 * The biography editor that edit profile opens while the biography links people and hashtags
 * (ProfileNavigation.createFragment): the biography's text, saved with Done through
 * accounts/set_biography/, after which the new biography is posted (BiographyChangedEvent) and the
 * screen closes. While a word that starts with @ or # is
 * typed, the people or hashtags it may link show under the text (users/tagging_search/); a tap
 * puts the picked one in the word's place.
 */
public class BiographyEditFragment extends BaseListFragment implements ActionBarConfigurer, SearchResultsCallbacks, HashtagRowAdapter.Listener {
    private UserSession session;
    private EditText bioField;
    private ProfileSectionAdapter suggestions;
    /** The @ or # word being typed, as last searched; null when none. */
    private String query;

    @Override
    public String getModuleName() {
        return "edit_biography";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is looked up by the AuthHelper.USER_ID argument, and getSession receives
        // null when there are no arguments. onCreateView reads session.user, so it needs a session
        // to be found.
        this.session = UserSessionManager.instance.getSession(getArguments() != null ? getArguments().getString("AuthHelper.USER_ID") : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.bioField = new EditText(inflater.getContext());
        this.bioField.setHint(R.string.bio);
        // The field starts from session.user.profileName, the same field that a successful save
        // overwrites.
        this.bioField.setText(this.session.user.profileName);
        root.addView(this.bioField);
        this.suggestions = new ProfileSectionAdapter(inflater.getContext(), this.session, this, this);
        ListView list = new ListView(inflater.getContext());
        list.setId(android.R.id.list);
        list.setAdapter(this.suggestions);
        // A height of 0 with a weight of 1 lets the list take whatever height the text field
        // leaves.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        this.bioField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                // This runs after every edit, including the replacement that pick makes, so each
                // keystroke may start a request.
                search(typedWord());
            }
        });
        return root;
    }

    /** The word before the cursor when it starts with @ or # and has more after it; else null. */
    private String typedWord() {
        // getSelectionEnd can be -1 when the field has no selection; clamping it to 0 yields an
        // empty word.
        int end = Math.max(0, this.bioField.getSelectionEnd());
        String text = this.bioField.getText().toString().substring(0, end);
        // The word starts after the later of the last space or newline, and lastIndexOf gives -1
        // when neither occurs, so the word then starts at 0. Example: "hi @jo" with the cursor at
        // the end gives "@jo".
        String word = text.substring(Math.max(text.lastIndexOf(' '), text.lastIndexOf('\n')) + 1);
        // A length above 1 rules out a bare @ or #, so typing only "@" clears the suggestions
        // instead of searching.
        return word.length() > 1 && (word.charAt(0) == '@' || word.charAt(0) == '#') ? word : null;
    }

    private void search(final String word) {
        this.query = word;
        if (word == null) {
            this.suggestions.update(Collections.<TaggingSearchResult>emptyList(), null, false);
            return;
        }
        ApiRequest<TaggingSearchResponse> request = new ApiRequest<>(this.session);
        request.method = HttpMethod.GET;
        request.path = "users/tagging_search/";
        // The q parameter keeps the word's leading @ or #.
        request.params.add("q", word);
        request.responseHandler = new JsonResponseHandler<>(TaggingSearchResponseParser.class);
        request = request.build();
        request.callback = new ApiCallback<TaggingSearchResponse>() {
            @Override
            public void onSuccess(TaggingSearchResponse response) {
                // An answer for a word no longer typed is dropped.
                if (word.equals(query) && response.getItems() != null) {
                    suggestions.update(response.getItems(), response.getNextCursor(), false);
                }
            }
        };
        schedule(request);
    }

    /** Puts the picked link in place of the word being typed, and logs the pick. */
    private void pick(String link, String linkType, String linkId, int position) {
        // The pick is logged with the list's cursor and the current query before the text changes.
        ForwardingAnalyticsLogger.getInstance().log(ProfileTaggingAnalytics.buildSearchResultClickEvent(linkType, position, this.suggestions.cursor, linkId, this.query, this));
        int end = this.bioField.getSelectionEnd();
        // The word is taken to end at the cursor. Example: "hi @jo" with the cursor at 6 and query
        // "@jo" gives start 3, and picking a user named jordan makes "hi @jordan ". With no query,
        // the link is inserted at the cursor.
        int start = end - (this.query != null ? this.query.length() : 0);
        // The trailing space ends the word, so the text watcher then finds no word and clears the
        // suggestions.
        this.bioField.getText().replace(start, end, link + " ");
    }

    @Override
    public void onUserClicked(User user, int position) {
        pick("@" + user.username, "user", user.pk, position);
    }

    @Override
    public void onHashtagClick(Hashtag hashtag, int position) {
        pick("#" + hashtag.name, "hashtag", hashtag.id, position);
    }

    /**
     * Long clicks on users are not handled here.
     */
    @Override
    public boolean onUserLongClick(User user) {
        return false;
    }

    /**
     * Avatar taps and reel headers have no effect on this screen.
     */
    @Override
    public void onUserAvatarClicked(User user, int position) {
    }

    @Override
    public void onReelHeaderClick(Reel reel, GradientSpinner spinner, CircularImageView avatar, int position) {
    }

    @Override
    public boolean onHashtagLongClick(Hashtag hashtag) {
        return false;
    }

    @Override
    public void retry() {
        // This repeats the search for the last query; a null query only clears the list again.
        search(this.query);
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.bio);
        actionBar.setBackButtonVisible(true);
        actionBar.addTextButton(R.string.done, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done sends the text exactly as shown, links included and untrimmed.
                ApiRequest<UserResponse> request = ProfileBiographyApi.createSetBiographyRequest(session, bioField.getText().toString());
                request.callback = new ApiCallback<UserResponse>() {
                    @Override
                    public void onSuccess(UserResponse response) {
                        // The value is copied from the server's reply rather than from the typed
                        // text, so the session holds what the server stored.
                        session.user.profileName = response.user.profileName;
                        EventBus.instance.post(new BiographyChangedEvent(response.user.username, response.user.getBiographyText(), response.user.biography));
                        // When the fragment is no longer attached, there is no manager and the
                        // screen is not popped.
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                };
                schedule(request);
            }
        });
    }
}
