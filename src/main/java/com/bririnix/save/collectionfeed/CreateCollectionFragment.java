package com.bririnix.save.collectionfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.collection.SavedMediaPage;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.Toasts;

/**
 * Names a new collection. Create (the action bar button) makes it empty (SaveButtonClickListener);
 * "Add from saved" goes on to pick saved posts for it (OpenNewCollectionListener), shown only when
 * the user has saved posts (SavedPostsLoadCallback). Both wait until a name is typed.
 */
public class CreateCollectionFragment extends BaseFragment implements ActionBarConfigurer {
    public UserSession userSession;
    /** The name field; titleInput is the same view. */
    EditText titleField;
    EditText titleInput;
    View contentView;
    View emptyView;
    private View addFromSavedButton;
    private View createButton;

    @Override
    public String getModuleName() {
        return "collection_create";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_collection_create, container, false);
        this.titleField = (EditText) view.findViewById(R.id.collection_create_title);
        this.titleInput = this.titleField;
        this.titleField.addTextChangedListener(new SearchTextWatcher(this));
        this.contentView = view.findViewById(R.id.collection_create_content);
        this.emptyView = view.findViewById(R.id.collection_create_empty);
        this.addFromSavedButton = view.findViewById(R.id.collection_create_add_from_saved);
        this.addFromSavedButton.setOnClickListener(new OpenNewCollectionListener(this));
        // Whether there are saved posts to add decides which of content and empty shows.
        ApiRequest<SavedMediaPage> request = CollectionApi.fetchCollectionItems("feed/saved/", null, this.userSession);
        request.callback = new SavedPostsLoadCallback(this);
        schedule(request);
        return view;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.save_home_collection_feed_create_collection);
        actionBar.setBackButtonVisible(true);
        ActionBarService.prepareActionButton(actionBar);
        this.createButton = ActionBarService.addActionButton(actionBar, new SaveButtonClickListener(this), 0);
        updateLoadState(this);
    }

    /** The buttons that go on are enabled only while a name is typed. */
    static void updateLoadState(CreateCollectionFragment fragment) {
        if (fragment.titleField == null) {
            return;
        }
        boolean named = !TextUtils.isEmpty(fragment.titleField.getText().toString().trim());
        if (fragment.createButton != null) {
            fragment.createButton.setEnabled(named);
        }
        if (fragment.addFromSavedButton != null) {
            fragment.addFromSavedButton.setEnabled(named);
        }
    }

    /** Called after each edit of the name. */
    static void updateSearchResults(CreateCollectionFragment fragment) {
        updateLoadState(fragment);
    }

    /** The request could not be sent: says the named collection was not made. */
    static void showError(CreateCollectionFragment fragment) {
        String title = fragment.titleField.getText().toString().trim();
        Toasts.showToastText(fragment.getContext(), fragment.getString(R.string.create_collection_failure_notification, title));
        fragment.endRequest();
    }

    /** The server refused or failed: a general error. */
    static void showUnknownError(CreateCollectionFragment fragment) {
        if (fragment.getContext() != null) {
            Toasts.showToastResId(fragment.getContext(), R.string.request_error);
            fragment.endRequest();
        }
    }

    /** Gives the name back to the user after a failed create. */
    private void endRequest() {
        this.titleField.setEnabled(true);
        if (getActivity() instanceof ActionBarActivity) {
            ((ActionBarActivity) getActivity()).getActionBarService().setIsLoading(false);
        }
    }
}
