/*
 * A list fragment that previews thumbnails of pending album media. onCreate resolves the creation
 * session and, from the arguments, the user session. It casts the host context to the edit
 * registry and pending media store, then builds the adapter and feed loader. onViewCreated
 * captures the container and empty view, registers a pending-media listener and hides the edit
 * controls. showPreview later attaches the adapter, and the host must implement CreationHost,
 * EditFilterRegistry and PendingMediaStore.
 */
package com.dalnera.creation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.bririnix.feed.prefetch.FeedLoader;
import com.bririnix.pendingmedia.model.PendingMediaStore;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.photo.edit.controls.EditFilterRegistry;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.EmptyStateView;
import com.dalnera.ui.widget.preview.PreviewStyle;

import java.util.Iterator;
import com.dalnera.service.session.UserSessionManager;

public final class ThumbnailPreviewFragment extends BaseListFragment {
    /**
     * The same style is passed to every adapter this fragment builds.
     */
    public static final PreviewStyle previewStyle = PreviewStyle.DEFAULT;
    private PendingMediaStore pendingMediaStore;
    EmptyStateView emptyStateView;
    public LinearLayout thumbnailContainer;
    public PreviewSectionAdapter thumbnailAdapter;
    public EditFilterRegistry photoEditHost;
    public FeedLoader mediaLoader;
    public View rootView;
    public UserSession userSession;
    private CreationSession creationSession;

    // Attaches the adapter to the list and hides the edit controls.
    static void showPreview(ThumbnailPreviewFragment fragment) {
        // Centres thumbnails vertically, and the clip flags below let previews draw past the
        // list's bounds.
        fragment.thumbnailContainer.setGravity(Gravity.CENTER_VERTICAL);
        fragment.rootView.setOnClickListener(new RootViewClickListener(fragment));
        fragment.setListAdapter(fragment.thumbnailAdapter);
        // Reload runs after the adapter is attached, so the list shows the refreshed data.
        fragment.thumbnailAdapter.reload();
        fragment.getListView().setClipChildren(false);
        fragment.getListView().setClipToPadding(false);
        // Controls are hidden here as well as in onViewCreated, so they stay hidden once the
        // preview shows.
        fragment.photoEditHost.getControlsView().setVisibility(View.GONE);
    }

    @Override
    public final String getModuleName() {
        return "metadata_thumbnail_preview";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1504068968);
        super.onCreate(bundle);
        // Throws if the host context does not implement CreationHost.
        CreationSession creationSession = ((CreationHost) getContext()).getCreationSession();
        this.creationSession = creationSession;

        // Missing arguments are treated as an empty bundle, giving a null user id.
        Bundle arguments = (getArguments() == null) ? new Bundle() : getArguments();
        String userId = arguments.getString("AuthHelper.USER_ID");
        this.userSession = UserSessionManager.instance.getSession(userId);

        // The same host context must also implement EditFilterRegistry and PendingMediaStore.
        this.photoEditHost = (EditFilterRegistry) getContext();
        this.pendingMediaStore = (PendingMediaStore) getContext();

        UserSession session = this.userSession;

        // Built in onCreate, before any view exists, so onPause and onResume can always reach
        // mediaAdapter.
        this.thumbnailAdapter = new PreviewSectionAdapter(getContext(), this.creationSession, session, this.pendingMediaStore,
                previewStyle, this);

        Context context = getContext();
        String sessionUserId = this.userSession.userId;
        LoaderManager loaderManager = getLoaderManager();
        // The loader is tied to this session's user id and this fragment's LoaderManager.
        mediaLoader = new FeedLoader(context, sessionUserId, loaderManager);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -858169238, traceId);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1484800811);
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = layoutInflater.inflate(R.layout.fragment_thumbnail_preview, viewGroup, false);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 1575442222, traceId);
        return view;
    }

    @Override
    public final void onDestroyView() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1707289080);
        super.onDestroyView();
        // View references are released through the helper after the superclass tears down the
        // view.
        ThumbnailPreviewFragmentLifecycleUtil.cleanupReferences(this);
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 536000550, traceId);
    }

    @Override
    public final void onPause() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, -1326168773);
        super.onPause();
        // Every video presenter in the adapter is paused when the fragment pauses.
        Iterator<VideoEditorPresenter> videoIterator = thumbnailAdapter.mediaAdapter.items.iterator();
        while (videoIterator.hasNext()) {
            videoIterator.next().pauseVideo();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1133041808, traceId);
    }

    @Override
    public final void onResume() {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1933910440);
        super.onResume();
        // Resume also pauses each presenter, so no video is playing when the fragment returns.
        Iterator<VideoEditorPresenter> videoIterator = thumbnailAdapter.mediaAdapter.items.iterator();
        while (videoIterator.hasNext()) {
            videoIterator.next().pauseVideo();
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 963987410, traceId);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.rootView = view;
        this.thumbnailContainer = (LinearLayout) this.rootView.findViewById(R.id.thumbnail_preview_container);
        this.emptyStateView = (EmptyStateView) getListView().getEmptyView();
        // A new listener is registered each time the view is created.
        this.pendingMediaStore.addListener(new PendingMediaListener(this));
        this.photoEditHost.getControlsView().setVisibility(View.GONE);
    }
}
