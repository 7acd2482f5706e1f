package com.bririnix.reels.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.archive.entry.ArchiveEntryPoint;
import com.bririnix.archive.fragment.MediaPreviewFragment;
import com.bririnix.archive.manager.ReelArchiveManager;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingReelEdit;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelStoryType;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * "Add to highlights" for a story being shared (the direct recipient picker's row, in a bottom
 * sheet): the story itself on top (MediaPreviewFragment), under it the owner's highlights. Checking
 * one adds the story to it, unchecking takes it out again; the session's ReelArchiveManager keeps
 * the edits and sends them once the story is posted. The row names the checked highlights when
 * the sheet closes.
 */
public final class ArchiveReelShareFragment extends BaseFragment {
    static final String ARG_MEDIA_URL = "media_url";
    static final String ARG_IS_VIDEO = "is_video";
    static final String ARG_WIDTH = "width";
    static final String ARG_HEIGHT = "height";
    static final String ARG_LOOP = "loop";

    public UserSession userSession;
    /** The owner's highlights, as shareAdapter lists them in sharePanel. */
    final List<CachedReel> highlights = new ArrayList<>();
    public ArrayAdapter<String> shareAdapter;
    public ListView sharePanel;

    /** Takes the same arguments as the plain preview; mediaUrl is the story's file. */
    public static ArchiveReelShareFragment newInstance(String userId, String mediaUrl, boolean isVideo, int width, int height, boolean loop) {
        Bundle args = new Bundle();
        args.putString("AuthHelper.USER_ID", userId);
        args.putString(ARG_MEDIA_URL, mediaUrl);
        args.putBoolean(ARG_IS_VIDEO, isVideo);
        args.putInt(ARG_WIDTH, width);
        args.putInt(ARG_HEIGHT, height);
        args.putBoolean(ARG_LOOP, loop);
        ArchiveReelShareFragment fragment = new ArchiveReelShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getModuleName() {
        return "archive_reel_share";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.userSession = UserSessionManager.instance.getSession(getArguments().getString("AuthHelper.USER_ID"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setId(View.generateViewId());
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.recipient_picker_add_to_highlights);
        root.addView(title);
        this.sharePanel = new ListView(inflater.getContext());
        this.sharePanel.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(this.sharePanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Bundle args = getArguments();
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(preview.getId(), MediaPreviewFragment.newInstance(
                    userSession.userId, args.getString(ARG_MEDIA_URL), args.getBoolean(ARG_IS_VIDEO),
                    args.getInt(ARG_WIDTH), args.getInt(ARG_HEIGHT), args.getBoolean(ARG_LOOP))).commit();
        }

        // The owner's highlights the app has, checked when the story is already going into them.
        this.highlights.clear();
        List<String> titles = new ArrayList<>();
        for (CachedReel reel : ReelCache.forSession(userSession).reels.values()) {
            if (reel.storyType == ReelStoryType.HIGHLIGHT && userSession.userId.equals(reel.getOwnerId())) {
                this.highlights.add(reel);
                titles.add(reel.title != null ? reel.title : "");
            }
        }
        this.shareAdapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_multiple_choice, titles);
        this.sharePanel.setAdapter(this.shareAdapter);
        ReelArchiveManager manager = ReelArchiveManager.forSession(userSession);
        for (int i = 0; i < this.highlights.size(); i++) {
            this.sharePanel.setItemChecked(i, manager.reelIds.contains(this.highlights.get(i).id));
        }
        this.sharePanel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggleHighlight(position, sharePanel.isItemChecked(position));
            }
        });
        return root;
    }

    /** Adds the story to the highlight at the position, or takes it out. */
    void toggleHighlight(int position, boolean add) {
        CachedReel highlight = this.highlights.get(position);
        PendingReelEdit edit = new PendingReelEdit(highlight.id, getStoryKey(), highlight.title,
                ArchiveEntryPoint.DIRECT_RECIPIENT_PICKER.key);
        ReelArchiveManager manager = ReelArchiveManager.forSession(userSession);
        if (add) {
            manager.addReel(getContext(), edit);
        } else {
            manager.removeReel(getContext(), edit);
        }
    }

    /** The key of the pending story whose file is shown, or its file when no upload holds it. */
    String getStoryKey() {
        String mediaUrl = getArguments().getString(ARG_MEDIA_URL);
        for (PendingMedia media : new ArrayList<>(PendingMediaStore.getInstance(getContext()).pendingMediaMap.values())) {
            String file = media.stitchedVideoInfo != null ? media.stitchedVideoInfo.filePath : media.imageFilePath;
            if (mediaUrl != null && mediaUrl.equals(file)) {
                return media.key;
            }
        }
        return mediaUrl;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ArchiveReelShareFragmentLifecycleUtil.cleanupReferences(this);
    }
}
