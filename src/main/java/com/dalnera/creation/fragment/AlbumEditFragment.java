package com.dalnera.creation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.FilterType;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaStore;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.ui.widget.reboundhorizontalscrollview.ReboundHorizontalScrollView;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.MediaSession;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.VideoSession;
import com.dalnera.creation.base.processing.ProcessingHost;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.photo.edit.controls.EditFilterRegistry;
import com.dalnera.creation.photo.edit.effectfilter.PhotoFilter;
import com.dalnera.creation.photo.edit.filter.FilterFactory;
import com.dalnera.creation.preview.AlbumCarousel;
import com.dalnera.creation.preview.FilterEffectItem;
import com.dalnera.creation.preview.FilterPickerState;
import com.dalnera.creation.preview.FollowedByTextCache;
import com.dalnera.creation.state.BackEvent;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ALBUM_EDIT screen: the album's items in an AlbumCarousel (drag to reorder or to the trash,
 * tap the last tile to add), a filter list under it that applies a filter to every item (tapping
 * the chosen filter again opens its strength editor, the ADJUST state), mute for all the videos,
 * and Next (ShareClickListener), which has every item rendered before sharing.
 */
public class AlbumEditFragment extends BaseFragment {
    public static final String ARGUMENT_STANDALONE_MODE = "standalone_mode";
    static final String PREF_FILTER_TOOLTIP_SHOWN = "album_filter_tooltip_shown";
    /** The keys of the shown album's videos, in album order (one album editor at a time). */
    private static final List<String> videoKeys = new ArrayList<>();

    /** Says which of the album's videos the sound controls stand for. */
    public final class VideoControls {
        public int currentIndex = -1;

        public void setCurrentIndex(int index) {
            this.currentIndex = index;
            if (muteToggle != null) {
                muteToggle.setSelected(isMuted(AlbumEditFragment.this));
            }
        }
    }

    /** The Next action: waits for processing under way, else shares. */
    public interface ActionListener {
        void onActionClick(View button);
    }

    public CreationSession creationSession;
    public CreationSession sessionStore;
    public CreationSession albumState;
    public PendingMediaStore pendingMediaStore;
    public ProcessingHost host;
    public AlbumCarousel carousel;
    public FilterPickerState filterPicker;
    public ViewAnimator viewSwitcher;
    public ViewGroup filterContainer;
    public ImageView muteToggle;
    public View nextButton;
    public View tooltipAnchor;
    public TooltipPopup tooltipPopup;
    public final VideoControls videoControls = new VideoControls();
    public ActionListener actionListener;
    /** The share screen, once it took over Next. */
    public CreationShareFragment shareController;
    public boolean sharing;
    /** Next was tapped once: the items are being rendered. */
    public boolean started;
    public boolean isProcessing;
    /** Next was tapped while processing: it runs once processing is done. */
    public boolean pendingNext;

    /** Whether the album's videos play without sound (all of them are muted together). */
    public static boolean isMuted(AlbumEditFragment fragment) {
        for (VideoSession video : fragment.sessionStore.getVideoSessions()) {
            PendingMedia media = fragment.pendingMediaStore.getPendingMedia(video.mediaKey);
            if (media != null) {
                return media.isMuted;
            }
        }
        return false;
    }

    /** The current item's place among the album's videos; -1 when it is not a video. */
    public static int getCurrentVideoIndex(AlbumEditFragment fragment) {
        List<MediaSession> items = Collections.unmodifiableList(fragment.sessionStore.mediaSessions);
        int position = fragment.carousel.currentPosition;
        if (position < 0 || position >= items.size() || items.get(position).video == null) {
            return -1;
        }
        int index = 0;
        for (int i = 0; i < position; i++) {
            if (items.get(i).video != null) {
                index++;
            }
        }
        return index;
    }

    public static List<String> getVideoKeys() {
        return videoKeys;
    }

    static void updateVideoKeys(CreationSession session) {
        videoKeys.clear();
        for (VideoSession video : session.getVideoSessions()) {
            videoKeys.add(video.mediaKey);
        }
    }

    /** Opens (true) or closes (false) the filter strength editor; closing keeps the strength. */
    public static void setToggleState(AlbumEditFragment fragment, boolean open) {
        if (open) {
            fragment.viewSwitcher.setDisplayedChild(1);
            return;
        }
        if (fragment.filterPicker != null) {
            fragment.filterPicker.onAdjustFinished(true);
            fragment.filterPicker = null;
        }
        fragment.filterContainer.removeAllViews();
        fragment.viewSwitcher.setDisplayedChild(0);
        if (fragment.carousel.addItemView != null && fragment.carousel.addItemView.getParent() == null) {
            fragment.carousel.addAddItemView();
        }
        fragment.carousel.carouselView.scrollEnabled = true;
        // Leaves ADJUST; the router keeps the back stack as it is for that.
        CreationStateStore.dispatch(new BackEvent());
    }

    /** Draws the items again after a filter change. */
    public void refreshFilters() {
        this.carousel.refreshSlots();
    }

    @Override
    public String getModuleName() {
        return "album_edit";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreationHost creationHost = (CreationHost) getContext();
        this.creationSession = creationHost.getCreationSession();
        this.sessionStore = this.creationSession;
        this.albumState = this.creationSession;
        this.pendingMediaStore = (PendingMediaStore) getContext();
        this.host = (ProcessingHost) getContext();
        updateVideoKeys(this.creationSession);
        // Each photo gets its filter group (the photo editor makes one only for the photo it edits),
        // with the filter it was left with: the filters picked here are applied to it.
        for (PhotoSession photo : this.creationSession.getPhotoSessions()) {
            if (photo.filterGroup == null) {
                photo.filterGroup = FilterFactory.createFilterGroup(com.dalnera.model.filter.FilterType.DEFAULT,
                        ((EditFilterRegistry) getContext()).getLuxFilter(photo.filterKey), null, photo.filterType, photo.orientation);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReboundHorizontalScrollView carouselView = (ReboundHorizontalScrollView) view.findViewById(R.id.album_carousel);
        this.carousel = new AlbumCarousel(getActivity(), getContext(), (EditFilterRegistry) getContext(), this.pendingMediaStore, carouselView, this, this.creationSession, new FollowedByTextCache(), this);
        this.viewSwitcher = (ViewAnimator) getActivity().findViewById(R.id.album_edit_filter_view_switcher);
        this.filterContainer = (ViewGroup) getActivity().findViewById(R.id.album_filter_container);
        getActivity().findViewById(R.id.album_filter_done).setOnClickListener(new ToggleClickListener(this));
        LinearLayout filterList = (LinearLayout) getActivity().findViewById(R.id.album_filter_list);
        bindFilters(filterList);
        this.tooltipAnchor = filterList;
        this.muteToggle = (ImageView) getActivity().findViewById(R.id.button_mode_mute);
        this.muteToggle.setOnClickListener(new MuteToggleClickListener(this));
        this.muteToggle.setVisibility(this.creationSession.getVideos().isEmpty() ? View.GONE : View.VISIBLE);
        this.muteToggle.setSelected(isMuted(this));
        final ShareClickListener shareClickListener = new ShareClickListener(this);
        this.actionListener = new ActionListener() {
            @Override
            public void onActionClick(View button) {
                if (isProcessing) {
                    pendingNext = true;
                } else {
                    shareClickListener.onClick(button);
                }
            }
        };
        this.nextButton = getActivity().findViewById(R.id.next_button_textview);
        ((android.widget.TextView) this.nextButton).setText(R.string.next);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionListener.onActionClick(v);
            }
        });
        if (!AnalyticsPrefs.getInstance().prefs.getBoolean(PREF_FILTER_TOOLTIP_SHOWN, false)) {
            AnalyticsPrefs.getInstance().prefs.edit().putBoolean(PREF_FILTER_TOOLTIP_SHOWN, true).apply();
            view.post(new FilterTooltipRunnable(this, filterList));
        }
    }

    /** One item per colour filter; the picker state is shared, so the choice holds album-wide. */
    private void bindFilters(LinearLayout list) {
        list.removeAllViews();
        FilterPickerState pickerState = new FilterPickerState();
        List<FilterPreset> presets = new ArrayList<>();
        for (FilterPreset preset : FilterPreset.values()) {
            if (preset == FilterPreset.NORMAL || preset.filterType == FilterType.PRESET_COLOR) {
                presets.add(preset);
            }
        }
        for (int i = 0; i < presets.size(); i++) {
            FilterPreset preset = presets.get(i);
            PhotoFilter filter = new PhotoFilter(preset, com.dalnera.model.filter.FilterType.DEFAULT, com.bririnix.filterkit.filter.FilterFactory.create(preset));
            FilterEffectItem item = new FilterEffectItem(preset.id, preset.label, filter, pickerState);
            item.setIndex(i);
            final EffectItemView itemView = new EffectItemView(getContext(), item);
            android.widget.TextView label = new android.widget.TextView(getContext());
            label.setText(preset.label);
            label.setPadding(24, 24, 24, 24);
            itemView.addView(label);
            final EffectPickerListener listener = new EffectPickerListener(this, -1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(itemView, true);
                }
            });
            list.addView(itemView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.viewSwitcher.setVisibility(View.VISIBLE);
        this.carousel.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.viewSwitcher.setVisibility(View.GONE);
        this.carousel.pauseCurrentVideo();
        if (this.tooltipPopup != null) {
            this.tooltipPopup.dismiss(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.carousel.onDetach();
        this.carousel.release();
        this.muteToggle.setOnClickListener(null);
    }
}
