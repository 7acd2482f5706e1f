/*
 * Builds a photo editor from the creation session in onCreate, then, in onViewCreated, attaches it
 * to a square texture view and wires the filter swipes, the filter list, the tool buttons and
 * Next. The photo's filter group is shared by the editor, the FilterSwitcher and the session's
 * photo, so a filter chosen here stays on the photo. openTool and closeTool swap the panels for a
 * tool's controls and move the photo's gestures off and back onto the swipe controller. The static
 * helpers reach views through rootView, so they work only between onCreateView and onDestroyView.
 * onCreate must run before onViewCreated, which uses editHost and filterGroup.
 */
package com.dalnera.creation.photo.edit.controls;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.filterkit.filter.FilterPreset;
import com.bririnix.filterkit.filter.FilterType;
import com.bririnix.filterkit.filter.IgFilterGroup;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.base.CreationHost;
import com.dalnera.creation.base.CreationSession;
import com.dalnera.creation.base.PhotoSession;
import com.dalnera.creation.base.processing.ProcessingHost;
import com.dalnera.creation.base.processing.ProcessingState;
import com.dalnera.creation.base.state.ProcessingStateListener;
import com.dalnera.creation.base.ui.effectpicker.EffectTool;
import com.dalnera.creation.base.ui.filterview.FilterViewContainer;
import com.dalnera.creation.capture.filter.FilterPhotoController;
import com.dalnera.creation.photo.edit.editor.PhotoEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * The PHOTO_EDIT screen: the session's photo with its filter group, a filter list (swiping the
 * photo changes the filter too) and the edit tools (adjust, straighten, tilt-shift), each opening
 * its controls with Cancel and Done. Next (ShareClickListener) renders the photo and goes on to
 * sharing, to the album in carousel mode, or hands a new profile photo back.
 */
public final class PhotoEditFragment extends BaseFragment {
    /**
     * When this argument is true, carouselMode stays false even if the session has an album.
     */
    public static final String ARGUMENT_STANDALONE_MODE = "standalone_mode";

    public PhotoEditSession session;
    public PhotoEditor editHost;
    public IgFilterGroup filterGroup;
    public ProcessingHost processingHost;
    public FilterViewContainer effectView;
    public FilterController effectSelector;
    public View straightenView;
    public View straighteningOverlay;
    public View tiltShiftOverlay;
    /** The photo is one item of an album: Next goes back to the album editor. */
    public boolean carouselMode;
    /**
     * Starts at 0; a finished swipe and a tap on the list both set it to the shown filter's id.
     */
    public int selectedEffectId;
    /**
     * Starts on the filter panel, which applyEditMode shows at the end of onViewCreated.
     */
    public EditMode editMode = EditMode.SELECT_MODE_ONE;
    private FilterPhotoController photoController;
    /**
     * Null while no tool is open.
     */
    private EffectTool openTool;
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    private View rootView;

    /** Opens a tool's controls in place of the panels; the photo's swipes go to the tool meanwhile. */
    static void openTool(PhotoEditFragment fragment, EffectTool tool) {
        // Kept so that closeTool can close this same tool later.
        fragment.openTool = tool;
        // Both steps are needed: the controller stops reacting and the photo view stops passing it
        // touches.
        fragment.effectSelector.hide();
        fragment.effectView.gestureListener = null;
        ViewGroup container = (ViewGroup) fragment.rootView.findViewById(R.id.tool_controls_container);
        // The container holds one tool's controls at a time.
        container.removeAllViews();
        container.addView(tool.createControls(fragment.getContext()));
        // Both panels hide whatever editMode is; closeTool brings the right one back through
        // applyEditMode.
        fragment.rootView.findViewById(R.id.filter_panel).setVisibility(View.GONE);
        fragment.rootView.findViewById(R.id.tools_panel).setVisibility(View.GONE);
        fragment.rootView.findViewById(R.id.tool_controls_panel).setVisibility(View.VISIBLE);
    }

    /** Closes the open tool (Done keeps its change, Cancel drops it) and shows the panel again. */
    static void closeTool(PhotoEditFragment fragment, boolean save) {
        // With no tool open, Cancel and Done still reset the panels.
        if (fragment.openTool != null) {
            fragment.openTool.close(save);
            // Cleared so a second close does not close the tool again.
            fragment.openTool = null;
        }
        ((ViewGroup) fragment.rootView.findViewById(R.id.tool_controls_container)).removeAllViews();
        fragment.rootView.findViewById(R.id.tool_controls_panel).setVisibility(View.GONE);
        // Undoes openTool's two steps, so swipes change the filter again.
        fragment.effectSelector.show();
        fragment.effectView.gestureListener = fragment.effectSelector;
        // Returns to the panel of the current editMode, not always to the filters.
        applyEditMode(fragment);
    }

    /** Shows the panel of the chosen mode: filters, or tools. */
    static void applyEditMode(PhotoEditFragment fragment) {
        // SELECT_MODE_ONE means filters, any other mode means tools; the two mode buttons'
        // selected state follows.
        boolean filters = fragment.editMode == EditMode.SELECT_MODE_ONE;
        fragment.rootView.findViewById(R.id.filter_panel).setVisibility(filters ? View.VISIBLE : View.GONE);
        fragment.rootView.findViewById(R.id.tools_panel).setVisibility(filters ? View.GONE : View.VISIBLE);
        fragment.rootView.findViewById(R.id.button_select_mode_one).setSelected(filters);
        fragment.rootView.findViewById(R.id.button_select_mode_two).setSelected(!filters);
    }

    /** Hides the panels under the photo (to see it larger) or shows them again. */
    static void setPanelVisible(PhotoEditFragment fragment, boolean visible) {
        // The hide button shows only with the panel and the show button only without it, so
        // exactly one of them is visible.
        fragment.rootView.findViewById(R.id.photo_edit_panel).setVisibility(visible ? View.VISIBLE : View.GONE);
        fragment.rootView.findViewById(R.id.button_hide_panel).setVisibility(visible ? View.VISIBLE : View.GONE);
        fragment.rootView.findViewById(R.id.button_show_panel).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public final String getModuleName() {
        return "photo_edit";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a CreationHost and, for the cast after it, a
        // ProcessingHost, or the casts throw.
        CreationHost host = (CreationHost) getContext();
        CreationSession creationSession = host.getCreationSession();
        // Reads the activity's intent extras, not the fragment's arguments; PhotoEditSession turns
        // null extras into an empty Bundle.
        this.session = new PhotoEditSession(creationSession, getActivity().getIntent().getExtras());
        // Without arguments the screen is not standalone.
        boolean standalone = getArguments() != null && getArguments().getBoolean(ARGUMENT_STANDALONE_MODE);
        // Not standalone and the session has carouselInfo: carousel mode; either one missing turns
        // it off.
        this.carouselMode = !standalone && creationSession.carouselInfo != null;
        this.processingHost = (ProcessingHost) getContext();
        // Forwards each processing state entered or left to the host's processing controller.
        this.photoController = new FilterPhotoController(getActivity(), host, new ProcessingStateListener() {
            @Override
            public void enterState(ProcessingState state) {
                processingHost.getProcessingController().startProcessing(state);
            }

            @Override
            public void exitState(ProcessingState state) {
                processingHost.getProcessingController().stopProcessing(state);
            }
        });
        // The editor is created and then fetched under the same key, taken from photoData.
        String path = this.session.photoData.getKey();
        this.photoController.createEditor(path);
        this.editHost = this.photoController.getEditor(path);
        PhotoSession photo = this.session.photoData.photo;
        // Reuses a group already on the photo; otherwise photo.filter must be an IgFilterGroup for
        // this cast.
        this.filterGroup = photo.filterGroup != null ? photo.filterGroup : (IgFilterGroup) photo.filter;
        // Stored back so the photo keeps the same group the editor and switcher change.
        photo.filterGroup = this.filterGroup;
        this.editHost.setFilterGroup(this.filterGroup);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the fragment framework adds the returned view.
        this.rootView = inflater.inflate(R.layout.fragment_photo_edit, container, false);
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.effectView = (FilterViewContainer) view.findViewById(R.id.photo_effect_view);
        TextureView textureView = (TextureView) view.findViewById(R.id.photo_texture_view);
        // The editor draws a square, screen width by screen width.
        int width = DisplayUtil.getScreenWidth(getContext());
        this.editHost.attachTo(textureView, width, width);
        this.effectView.setProgressVisible(false, null);
        this.straightenView = view.findViewById(R.id.straighten_grid);
        this.tiltShiftOverlay = view.findViewById(R.id.tilt_shift_overlay);
        // This holds the straighten button, which gets the straighten click listener below.
        this.straighteningOverlay = view.findViewById(R.id.button_straighten);

        // NORMAL plus every PRESET_COLOR preset, in FilterPreset's order; index i here is both
        // swipe position i in the switcher and entry i in the filter list.
        List<Integer> filterIds = new ArrayList<>();
        for (FilterPreset preset : FilterPreset.values()) {
            if (preset == FilterPreset.NORMAL || preset.filterType == FilterType.PRESET_COLOR) {
                filterIds.add(preset.id);
            }
        }
        FilterSwitcher switcher = new FilterSwitcher(getContext(), this.filterGroup, this.editHost, filterIds, new SparseArray<Integer>());
        // Swipes are measured against the screen width: on a 1080-pixel-wide screen a release past
        // 360 pixels changes the filter.
        this.effectSelector = new FilterController(switcher, width);
        // Only a finished swipe matters here: it records the chosen filter's id.
        this.effectSelector.listener = new FilterSwitchListener() {
            @Override
            public void onFilterSwipe(int filterId) {
            }

            @Override
            public void onFilterSelected(int filterId) {
                selectedEffectId = filterId;
            }

            @Override
            public void onGestureEnd() {
            }
        };
        // Gestures on the photo reach the swipe controller until a tool opens.
        this.effectView.gestureListener = this.effectSelector;
        bindFilterList((LinearLayout) view.findViewById(R.id.photo_filter_list), switcher, filterIds);

        ImageView adjustButton = (ImageView) view.findViewById(R.id.button_adjust);
        adjustButton.setOnClickListener(new AdjustClickListener(this, adjustButton));
        this.straighteningOverlay.setOnClickListener(new StraighteningClickListener(this));
        view.findViewById(R.id.button_tilt_shift).setOnClickListener(new TiltShiftClickListener(this));
        view.findViewById(R.id.button_tool_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTool(PhotoEditFragment.this, false);
            }
        });
        view.findViewById(R.id.button_tool_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTool(PhotoEditFragment.this, true);
            }
        });
        view.findViewById(R.id.button_select_mode_one).setOnClickListener(new SelectModeOneClickListener(this));
        view.findViewById(R.id.button_select_mode_two).setOnClickListener(new SelectModeTwoClickListener(this));
        view.findViewById(R.id.button_hide_panel).setOnClickListener(new HidePanelClickListener(this));
        view.findViewById(R.id.button_show_panel).setOnClickListener(new ShowPanelClickListener(this));
        // Next lives in the activity's layout, so its text and listener are set again each time
        // this view is created.
        TextView nextButton = (TextView) getActivity().findViewById(R.id.next_button_textview);
        nextButton.setText(R.string.next);
        nextButton.setOnClickListener(new ShareClickListener(this));
        applyEditMode(this);
    }

    /** One entry per filter; a tap shows that filter, as a finished swipe to it would. */
    private void bindFilterList(LinearLayout list, final FilterSwitcher switcher, final List<Integer> filterIds) {
        for (int i = 0; i < filterIds.size(); i++) {
            // Copied to a final local so each click listener keeps its own position.
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(FilterPreset.fromId(filterIds.get(i)).label);
            item.setPadding(24, 24, 24, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are written under the switcher's lock, so a reader holding the
                    // lock sees them change together.
                    synchronized (switcher.lock) {
                        switcher.currentIndex = index;
                        // NONE leaves no swipe in progress, so the tap jumps straight to the
                        // filter.
                        switcher.direction = SwipeDirection.NONE;
                    }
                    switcher.applyPendingTransition();
                    // filterIds and the switcher share one order, so this id matches the filter
                    // now shown.
                    selectedEffectId = filterIds.get(index);
                    // Ignored by PhotoEditor while paused.
                    editHost.requestRender();
                }
            });
            list.addView(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the pause and asks for a render at once.
        this.editHost.resume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Until onResume, render requests are dropped.
        this.editHost.pause();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaches the editor from the view being destroyed; onViewCreated attaches it again to
        // the next one.
        this.editHost.detach();
        this.openTool = null;
        // The destroyed layout is no longer held; onCreateView sets rootView again.
        this.rootView = null;
    }
}
