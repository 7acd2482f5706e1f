/*
 * Runs the video edit screen: a clip preview with a filter list, or a filmstrip for the trim and
 * cover tabs. onCreate builds the editor presenter from the host context, which must be a
 * CreationHost, PendingMediaStore and MediaCallback. onViewCreated puts the presenter behind the
 * preview, the filmstrip and the filter items. It also wires the tab buttons and the activity's
 * trim, mute and Next buttons. Between onResume and onPause, local broadcasts switch tabs, export
 * the cover frame or start sharing, and two EventBus listeners react to media changes. showTab
 * swaps the filter list for the filmstrip and gives the filmstrip the current frame extractor.
 */
package com.dalnera.creation.video.edit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.FilterType;
import com.bririnix.filterkit.filter.VideoFilter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaStore;
import com.bririnix.pendingmedia.service.callbacks.MediaCallback;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.util.BroadcastUtil;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.processing.ProcessingController;
import com.dalnera.creation.base.ui.ConstrainedTextureView;
import com.dalnera.creation.base.ui.effectpicker.EffectItemView;
import com.dalnera.creation.base.ui.effectpicker.EffectPickerItem;
import com.dalnera.creation.state.CreationStateStore;
import com.dalnera.creation.state.ShareEvent;
import com.dalnera.creation.video.frames.FrameExtractor;
import com.dalnera.creation.video.ui.FilmstripScrollView;
import com.dalnera.creation.video.ui.FilterStrengthController;
import com.dalnera.creation.video.ui.PreviewSurfaceListener;
import com.dalnera.creation.video.util.VideoEditorPresenter;
import com.dalnera.creation.video.util.VideoFilters;
import com.dalnera.ui.widget.tooltippopup.TooltipPopup;

/**
 * The VIDEO_EDIT screen: the clip's preview over three tabs (filters, trim, cover frame). Next
 * (NextClickListener) starts processing and posts a MediaChangeEvent: ToolEventListener commits
 * the open tab, ShareEventListener then opens the share screen (or returns to capture).
 */
public final class VideoEditFragment extends BaseFragment {
    /**
     * Boolean argument read in onCreate; when true, returnToCapture is set.
     */
    public static final String ARGUMENT_STANDALONE_MODE = "VideoEditFragment.standalone_mode";
    /**
     * Local broadcast actions, heard only while the fragment is resumed, because the receiver is
     * registered in onResume and removed in onPause.
     */
    static final String INTENT_ACTION_SELECT_TAB = "VideoEditFragment.INTENT_ACTION_SELECT_TAB";
    static final String INTENT_ACTION_START_SHARE_SCREEN = "VideoEditFragment.INTENT_ACTION_START_SHARE_SCREEN";
    static final String INTENT_ACTION_SAVE_COVER_FRAME = "VideoCoverFragmentBase.INTENT_ACTION_SAVE_COVER_FRAME";
    /**
     * Holds an EditTab name(), turned back into a tab by valueOf in onBroadcast.
     */
    static final String EXTRA_TAB = "VideoEditFragment.EXTRA_TAB";

    /**
     * Set in onCreateView and cleared in onDestroyView; onBroadcast ignores intents while it is
     * null.
     */
    public View rootView;
    /**
     * Found in the activity, not in this fragment's layout, like the mute and Next buttons.
     */
    public ImageView trimTab;
    /** True when the trim button is not shown in the activity's bar: tooltips anchor on the tabs. */
    public boolean useMediaTabBar;
    /**
     * Written only by showTab; refreshTabs reads it to mark exactly one of the three tabs as
     * selected.
     */
    public EditTab currentTab = EditTab.FILTER;
    public FilmstripEditor filmstrip;
    /**
     * When it differs from the filmstrip's extractor, showTab hands it over; onDestroyView cancels
     * and releases it.
     */
    public FrameExtractor frameExtractor;
    public ProcessingController processingController;
    /**
     * Dismissed and dropped in onPause, so a tooltip never outlives the resumed state.
     */
    public TooltipPopup tooltip;
    public Toast muteToast;
    public boolean resetOnReturn;
    /** Standalone editing goes back to the camera when done instead of on to sharing. */
    public boolean returnToCapture;
    /**
     * Created in onCreate; it is the preview's clip stack and click listener, the filmstrip's
     * presenter, and the target of filter taps.
     */
    private VideoEditorPresenter presenter;
    private ConstrainedTextureView textureView;
    private View filterList;
    private FilmstripScrollView filmstripView;
    /**
     * Recreated on each resume and kept, so onPause unregisters the same instances it registered.
     */
    private ToolEventListener toolEventListener;
    private ShareEventListener shareEventListener;
    /**
     * A single receiver instance, so registerLocalReceiver and unregisterLocalReceiver act on the
     * same object.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onBroadcast(intent);
        }
    };

    /**
     * The pending media being edited (the host is the media store): the one the session made for
     * its video, else the one stored under the current item's key.
     */
    public static PendingMedia getPendingMedia(Context context) {
        // Throws ClassCastException if the context is not a CreationHost, and likewise below if it
        // is not a PendingMediaStore.
        CreationSession session = ((CreationHost) context).getCreationSession();
        // Prefers the session's pending-media key and falls back to its media key only when that
        // is null.
        String key = session.getPendingMediaKey() != null ? session.getPendingMediaKey() : session.getMediaKey();
        return ((PendingMediaStore) context).getMedia(key);
    }

    /** Opens a tab on the shown editor. */
    public static void selectTab(EditTab tab) {
        // Sends a name() so that onBroadcast can rebuild the enum with valueOf.
        BroadcastUtil.send(new Intent(INTENT_ACTION_SELECT_TAB).putExtra(EXTRA_TAB, tab.name()));
    }

    /** Marks the open tab and lets the tabs be switched (enabled) or not, as while processing. */
    public static void refreshTabs(VideoEditFragment fragment, boolean enabled) {
        View filterTab = fragment.rootView.findViewById(R.id.button_mode_filter);
        View coverTab = fragment.rootView.findViewById(R.id.button_mode_cover);
        filterTab.setSelected(fragment.currentTab == EditTab.FILTER);
        coverTab.setSelected(fragment.currentTab == EditTab.COVER);
        fragment.trimTab.setSelected(fragment.currentTab == EditTab.TRIM);
        // The enabled flag applies to all three tabs alike.
        filterTab.setEnabled(enabled);
        coverTab.setEnabled(enabled);
        fragment.trimTab.setEnabled(enabled);
    }

    /** Shows or hides the open tab's tools (filter list or filmstrip). */
    public static void setEditTabVisible(VideoEditFragment fragment, boolean visible) {
        // INVISIBLE rather than GONE keeps the container's space, so the preview above does not
        // shift.
        fragment.rootView.findViewById(R.id.edit_tab_container).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final String getModuleName() {
        return "video_edit";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments count as non-standalone.
        this.returnToCapture = getArguments() != null && getArguments().getBoolean(ARGUMENT_STANDALONE_MODE);
        Context context = getContext();
        // The same host context serves as the media store and the media callback.
        this.presenter = new VideoEditorPresenter(context, (PendingMediaStore) context, (MediaCallback) context, null, false, false, ((CreationHost) context).getEditorConfig());
        // The presenter receives its media here, before any view or surface exists.
        this.presenter.setPendingMedia(getPendingMedia(context));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        this.rootView = inflater.inflate(R.layout.fragment_video_edit, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreviewSurfaceListener previewListener = new PreviewSurfaceListener(getContext());
        // The clip stack is set before the texture view and its surface listener are created.
        previewListener.clipStack = this.presenter;
        this.textureView = previewListener.createTextureView(getContext());
        this.textureView.setSurfaceTextureListener(previewListener);
        // A tap on the preview plays the clip, a second tap halts it.
        this.textureView.setOnClickListener(this.presenter);
        ((ViewGroup) view.findViewById(R.id.video_preview_container)).addView(this.textureView);
        this.processingController = new ProcessingController(view.findViewById(R.id.processing_spinner));
        this.filterList = view.findViewById(R.id.filter_list_scroll);
        this.filmstripView = (FilmstripScrollView) view.findViewById(R.id.filmstrip_scroll_view);
        // Must follow the filterList and filmstripView lookups, because showTab below uses all
        // three fields.
        this.filmstrip = new FilmstripEditor(getContext(), this.filmstripView, this.presenter, getPendingMedia(getContext()));
        bindFilters((LinearLayout) view.findViewById(R.id.filter_list));
        view.findViewById(R.id.button_mode_filter).setOnClickListener(new FilterTabClickListener(this));
        view.findViewById(R.id.button_mode_cover).setOnClickListener(new CoverTabClickListener(this));
        // The trim and mute buttons and Next sit in the activity's bars.
        this.trimTab = (ImageView) getActivity().findViewById(R.id.button_mode_trim);
        this.trimTab.setOnClickListener(new TrimTabClickListener(this));
        View secondaryActions = getActivity().findViewById(R.id.creation_secondary_actions);
        // Tooltips anchor on the tabs when the secondary actions bar is missing or not visible.
        this.useMediaTabBar = secondaryActions == null || secondaryActions.getVisibility() != View.VISIBLE;
        ImageView muteButton = (ImageView) getActivity().findViewById(R.id.button_mode_mute);
        // The mute button starts out selected exactly when the pending media is muted.
        muteButton.setSelected(getPendingMedia(getContext()).isMuted);
        muteButton.setOnClickListener(new MuteClickListener(this, muteButton));
        TextView nextButton = (TextView) getActivity().findViewById(R.id.next_button_textview);
        nextButton.setText(R.string.next);
        nextButton.setOnClickListener(new NextClickListener(this));
        // Runs last, after trimTab is set, because refreshTabs inside showTab calls methods on it.
        showTab(this.currentTab);
        // Posted so that both runnables run after the view has been laid out and its sizes are
        // known.
        view.post(new PreviewSizeRunnable(this));
        view.post(new TrimEducationRunnable(this));
    }

    /** One item per colour filter; FilterStrengthController keeps each filter's strength. */
    private void bindFilters(final LinearLayout list) {
        final FilterStrengthController strengths = new FilterStrengthController();
        for (final FilterPreset preset : FilterPreset.values()) {
            // Keeps NORMAL and the PRESET_COLOR presets, and skips every other filter type.
            if (preset != FilterPreset.NORMAL && preset.filterType != FilterType.PRESET_COLOR) {
                continue;
            }
            // Each item owns its own VideoFilter, whose strength is read on every tap.
            final VideoFilter filter = VideoFilters.createVideoFilter(getContext(), preset.id);
            EffectItemView item = new EffectItemView(getContext(), new EffectPickerItem(preset.id, preset.label, null, strengths));
            TextView label = new TextView(getContext());
            label.setText(preset.label);
            // The padding is in raw pixels, not dp.
            label.setPadding(24, 24, 24, 24);
            item.addView(label);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on the chosen filter opens its strength slider.
                    boolean adjust = strengths.onEffectClicked(v, list, filter, presenter);
                    // Applies the filter on every tap, including the tap that opens the slider,
                    // using the strength at that moment.
                    presenter.applyEffect(preset.id, filter.strength, null, false, null);
                    if (adjust) {
                        showStrength(strengths);
                    }
                }
            });
            list.addView(item);
        }
    }

    /** The strength slider in place of the filter list: Done keeps the strength, Cancel goes back to the kept one. */
    private void showStrength(final FilterStrengthController strengths) {
        final View adjuster = this.rootView.findViewById(R.id.filter_strength_container);
        final ViewGroup slot = (ViewGroup) adjuster.findViewById(R.id.filter_strength_slot);
        // A fresh adjust view each time; the close listener empties the slot, so views never pile
        // up.
        slot.addView(strengths.createAdjustView(getContext()));
        this.filterList.setVisibility(View.GONE);
        adjuster.setVisibility(View.VISIBLE);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons; only the Done id keeps the new strength.
                strengths.onAdjustFinished(v.getId() == R.id.filter_strength_done);
                // Cleared before the list returns, so the next showStrength starts from an empty
                // slot.
                slot.removeAllViews();
                adjuster.setVisibility(View.GONE);
                filterList.setVisibility(View.VISIBLE);
            }
        };
        adjuster.findViewById(R.id.filter_strength_done).setOnClickListener(close);
        adjuster.findViewById(R.id.filter_strength_cancel).setOnClickListener(close);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The same three actions that onBroadcast handles.
        IntentFilter filter = new IntentFilter(INTENT_ACTION_SELECT_TAB);
        filter.addAction(INTENT_ACTION_START_SHARE_SCREEN);
        filter.addAction(INTENT_ACTION_SAVE_COVER_FRAME);
        BroadcastUtil.registerLocalReceiver(this.receiver, filter);
        this.toolEventListener = new ToolEventListener(this);
        this.shareEventListener = new ShareEventListener(this);
        // Registered in this order, so the open tab is committed before sharing starts.
        EventBus.instance.register(MediaChangeEvent.class, this.toolEventListener);
        EventBus.instance.register(MediaChangeEvent.class, this.shareEventListener);
        // Re-enables the tabs and shows the tools on every resume, restoring them if they were
        // disabled or hidden.
        refreshTabs(this, true);
        setEditTabVisible(this, true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        BroadcastUtil.unregisterLocalReceiver(this.receiver);
        // Mirrors onResume, so no listener stays registered on the global EventBus while paused.
        EventBus.instance.unregister(MediaChangeEvent.class, this.toolEventListener);
        EventBus.instance.unregister(MediaChangeEvent.class, this.shareEventListener);
        if (this.tooltip != null) {
            this.tooltip.dismiss(false);
            this.tooltip = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.frameExtractor != null) {
            // Pending work is cancelled before release, then the field is cleared so showTab
            // cannot hand over a released extractor.
            this.frameExtractor.cancelPending();
            this.frameExtractor.release();
            this.frameExtractor = null;
        }
        this.filmstrip = null;
        // With rootView null, any broadcast that still arrives is ignored by onBroadcast.
        this.rootView = null;
    }

    void onBroadcast(Intent intent) {
        if (this.rootView == null) {
            return;
        }
        String action = intent.getAction();
        if (INTENT_ACTION_SELECT_TAB.equals(action)) {
            // The extra must be a name sent by selectTab; valueOf throws on anything else.
            showTab(EditTab.valueOf(intent.getStringExtra(EXTRA_TAB)));
        } else if (INTENT_ACTION_SAVE_COVER_FRAME.equals(action)) {
            // Exports the frame shown in the preview at scale 1.0.
            FrameExporter.exportFrame(getContext(), this.textureView, getPendingMedia(getContext()), 1.0f);
        } else if (INTENT_ACTION_START_SHARE_SCREEN.equals(action)) {
            CreationStateStore.dispatch(new ShareEvent());
        }
    }

    private void showTab(EditTab tab) {
        this.currentTab = tab;
        // TRIM and COVER both use the filmstrip; only FILTER shows the list.
        boolean strip = tab != EditTab.FILTER;
        this.filterList.setVisibility(strip ? View.GONE : View.VISIBLE);
        this.filmstripView.setVisibility(strip ? View.VISIBLE : View.GONE);
        this.filmstrip.tab = tab;
        // Reloads frames only when the extractor has changed, not on every tab switch.
        if (strip && this.frameExtractor != null && this.filmstrip.frameExtractor != this.frameExtractor) {
            this.filmstrip.frameExtractor = this.frameExtractor;
            this.filmstrip.reloadFrames();
        }
        // Leaves the tabs enabled after any switch, including one made by broadcast.
        refreshTabs(this, true);
    }
}
