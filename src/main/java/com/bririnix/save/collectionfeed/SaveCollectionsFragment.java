package com.bririnix.save.collectionfeed;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.save.analytics.SaveToCollectionsParentInsightsHost;
import com.bririnix.save.collection.CollectionApi;
import com.bririnix.save.collections.CollectionPickerAdapter;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.spinner.LoadingState;
import com.dalnera.ui.widget.spinner.SpinnerImageView;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The "save to collection" sheet: the user's collections (a tap adds the post to one, or takes it
 * out when it is there already, and closes the sheet), a box that narrows them by name, and a
 * footer that shows the load and, after a failure, retries it.
 */
public class SaveCollectionsFragment extends com.dalnera.base.fragment.BaseFragment {
    /** The post being saved, its feed position and its index in a carousel. */
    public FeedItem mediaItem;
    public int sourceModule;
    public int sourcePosition;
    /** The collection being viewed when the sheet opened, or null. */
    public String sessionInfo;
    public AnalyticsTracker saveRoute;
    public SaveToCollectionsParentInsightsHost insightsHost;

    public UserSession userSession;
    public CollectionSaveController saveHandler;
    /** Loads the pages of collections/list/. */
    public FeedLoader feedController;
    public CollectionPickerAdapter collectionsAdapter;
    /** The sheet's view; the keyboard is hidden from it. */
    public View activity;
    public EditText searchBox;
    /** The collections list. */
    public RecyclerView resultsView;
    /** Shown when no collection matches the box. */
    public TextView emptyView;
    /** Shown when the user has no collection at all. */
    private TextView noCollectionsView;
    public SpinnerImageView footer;
    private View clearButton;
    private ProgressBar progressView;
    /** Every collection loaded, whatever the box holds. */
    private final List<SavedCollection> allCollections = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
        this.saveHandler = new CollectionSaveController(getActivity(), this.saveRoute, this.insightsHost, this.userSession, null);
        this.feedController = new FeedLoader(getContext(), this.userSession.userId, getLoaderManager());
        this.collectionsAdapter = new CollectionPickerAdapter(getContext(), this);
        this.collectionsAdapter.selection = this.mediaItem;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.activity = root;

        LinearLayout searchRow = new LinearLayout(getContext());
        this.searchBox = new EditText(getContext());
        this.searchBox.setHint(R.string.search);
        this.searchBox.setSingleLine(true);
        this.searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                updateLayout();
            }
        });
        searchRow.addView(this.searchBox, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView clear = new TextView(getContext());
        clear.setText("\u00d7");
        clear.setOnClickListener(new ClearSearchClickListener(this));
        clear.setVisibility(View.GONE);
        this.clearButton = clear;
        searchRow.addView(clear);
        root.addView(searchRow);

        FrameLayout content = new FrameLayout(getContext());
        this.resultsView = new RecyclerView(getContext());
        this.resultsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.resultsView.setAdapter(this.collectionsAdapter);
        content.addView(this.resultsView);
        this.emptyView = new TextView(getContext());
        this.emptyView.setText(R.string.no_results_found);
        this.emptyView.setVisibility(View.GONE);
        content.addView(this.emptyView);
        this.noCollectionsView = new TextView(getContext());
        this.noCollectionsView.setText(R.string.save_home_collections_empty_collection_title);
        this.noCollectionsView.setVisibility(View.GONE);
        content.addView(this.noCollectionsView);
        this.progressView = new ProgressBar(getContext());
        this.progressView.setVisibility(View.GONE);
        content.addView(this.progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        this.footer = new SpinnerImageView(getContext());
        root.addView(this.footer);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        retryLoad(this);
    }

    /** Loads the first page of collections again, in place of those shown. */
    static void retryLoad(SaveCollectionsFragment fragment) {
        fragment.footer.setOnClickListener(null);
        // The answer replaces the list, so collections gone since are not kept.
        fragment.allCollections.clear();
        fragment.footer.setLoadingStatus(LoadingState.LOADING);
        fragment.progressView.setVisibility(fragment.collectionsAdapter.collections.isEmpty() ? View.VISIBLE : View.GONE);
        fragment.feedController.loadOnce(CollectionApi.listCollections(fragment.userSession, null).build(), new CollectionsLoadCallback(fragment, true));
    }

    /** The user has no collection: says so in place of the list. */
    static void showEmptyState(SaveCollectionsFragment fragment) {
        fragment.progressView.setVisibility(View.GONE);
        fragment.resultsView.setVisibility(View.GONE);
        fragment.noCollectionsView.setVisibility(View.VISIBLE);
    }

    static View getClearButton(SaveCollectionsFragment fragment) {
        return fragment.clearButton;
    }

    static View getProgressView(SaveCollectionsFragment fragment) {
        return fragment.progressView;
    }

    /**
     * Takes in the collections loaded since the last call and shows those whose name starts with
     * the box's text (all of them for an empty box), or emptyView when none does.
     */
    public void updateLayout() {
        for (SavedCollection collection : this.collectionsAdapter.collections) {
            if (!containsId(this.allCollections, collection.id)) {
                this.allCollections.add(collection);
            }
        }
        String query = this.searchBox.getText().toString().trim().toLowerCase(Locale.getDefault());
        this.collectionsAdapter.collections.clear();
        for (SavedCollection collection : this.allCollections) {
            if (TextUtils.isEmpty(query) || (collection.name != null && collection.name.toLowerCase(Locale.getDefault()).startsWith(query))) {
                this.collectionsAdapter.collections.add(collection);
            }
        }
        this.collectionsAdapter.notifyDataSetChanged();
        this.progressView.setVisibility(View.GONE);
        this.noCollectionsView.setVisibility(View.GONE);
        boolean none = this.collectionsAdapter.collections.isEmpty() && !this.allCollections.isEmpty();
        this.emptyView.setVisibility(none ? View.VISIBLE : View.GONE);
    }

    private static boolean containsId(List<SavedCollection> collections, String id) {
        for (SavedCollection collection : collections) {
            if (collection.id == null ? id == null : collection.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public String getModuleName() { return "collections_sheet"; }
}
