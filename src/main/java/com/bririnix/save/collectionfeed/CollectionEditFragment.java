/*
 * onCreate reads the session and the collection from the arguments, and onCreateView puts the
 * current name in the field and wires up the title watcher and the delete button.
 * configureActionBar adds Done and sets its first enabled state through onTitleChanged, which runs
 * again after each edit. Done calls submitTitle, which POSTs the trimmed name, updates the shared
 * collection object in place, posts an EDITED event and leaves the screen. The view and the action
 * bar can be set up in either order, so onTitleChanged does nothing until both exist.
 */
package com.bririnix.save.collectionfeed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bririnix.android.R;
import com.bririnix.save.model.CollectionCreatedEvent;
import com.bririnix.save.model.CollectionEventType;
import com.bririnix.save.model.CollectionResponse;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.actionbar.ActionBarConfigurer;
import com.dalnera.actionbar.ActionBarService;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.util.Toasts;

/**
 * Renames or deletes a saved collection. Done sends the new name (enabled while the name is not
 * empty and differs); delete asks first (DeleteConfirmListener) and then leaves the collection's
 * screens (DeleteCollectionCallback).
 */
public class CollectionEditFragment extends BaseFragment implements ActionBarConfigurer {
    /**
     * The argument key under which the caller passes the collection as a Parcelable.
     */
    public static final String ARG_COLLECTION = "CollectionEditFragment.COLLECTION";

    public UserSession userSession;
    /**
     * A successful rename changes this instance in place, and the same instance goes out in the
     * EDITED event.
     */
    public SavedCollection collection;
    /**
     * onTitleChanged reads this field, so it is left package-visible.
     */
    EditText titleField;
    /**
     * Stays null until configureActionBar runs.
     */
    private View doneButton;

    @Override
    public String getModuleName() {
        return "collection_edit";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is looked up by the user id stored in the arguments.
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.collection = getArguments().getParcelable(ARG_COLLECTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.save_collection_edit, container, false);
        this.titleField = (EditText) view.findViewById(R.id.collection_edit_title);
        // The field starts with the current name, so Done starts disabled until the name changes.
        this.titleField.setText(this.collection.name);
        this.titleField.addTextChangedListener(new TitleTextWatcher(this));
        view.findViewById(R.id.collection_edit_delete).setOnClickListener(new DeleteConfirmListener(this));
        return view;
    }

    @Override
    public void configureActionBar(ActionBarService actionBar) {
        actionBar.setTitle(R.string.save_collection_edit_title);
        actionBar.setBackButtonVisible(true);
        ActionBarService.prepareActionButton(actionBar);
        this.doneButton = ActionBarService.addActionButton(actionBar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitTitle();
            }
        }, 0);
        // Sets Done's first state. With the name still unchanged, it is disabled.
        onTitleChanged(this);
    }

    /** Done is enabled while the typed name is not empty and is not the current name. */
    static void onTitleChanged(CollectionEditFragment fragment) {
        // Calls can arrive before the view or the action bar exists. The watcher may fire first,
        // or the action bar may be configured first.
        if (fragment.doneButton == null || fragment.titleField == null) {
            return;
        }
        // The text is trimmed, so "  Trips " on a collection named "Trips" keeps Done disabled,
        // and a name of only spaces does too.
        String title = fragment.titleField.getText().toString().trim();
        fragment.doneButton.setEnabled(!TextUtils.isEmpty(title) && !title.equals(fragment.collection.name));
    }

    private void submitTitle() {
        // Trimmed in the same way as in onTitleChanged, so the name sent is exactly the one that
        // enabled Done.
        final String title = this.titleField.getText().toString().trim();
        ApiRequest<SavedCollection> builder = new ApiRequest<>(this.userSession);
        builder.method = HttpMethod.POST;
        // For a collection id "123" the path is "collections/123/edit/".
        builder.setPath("collections/%s/edit/", this.collection.id);
        builder.params.add("name", title);
        // The reply is parsed as a CollectionResponse into a SavedCollection.
        builder.responseHandler = new JsonResponseHandler<>(CollectionResponse.class);
        builder.signed = true;
        ApiRequest<SavedCollection> request = builder.build();
        request.callback = new ApiCallback<SavedCollection>() {
            @Override
            public void onSuccess(SavedCollection response) {
                // When the server returns the collection, all of its fields are copied in.
                // Otherwise only the new name is set locally.
                if (response != null) {
                    collection.copyFrom(response);
                } else {
                    collection.name = title;
                }
                // Other screens learn of the rename through the event bus, whether or not this
                // screen is still showing.
                EventBus.instance.post(new CollectionCreatedEvent(collection, CollectionEventType.EDITED));
                // The screen is left only while it is in the foreground, because popping the back
                // stack after the state has been saved throws.
                if (isResumed()) {
                    getFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFail(ApiError<SavedCollection> error) {
                // No toast is shown once the fragment is detached and has no context.
                if (getContext() != null) {
                    Toasts.showToastResId(getContext(), R.string.request_error);
                }
            }
        };
        schedule(request);
    }
}
