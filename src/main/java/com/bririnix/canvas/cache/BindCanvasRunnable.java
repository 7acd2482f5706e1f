/*
 * Binds canvas data that is already in CanvasDataCache to one OverlayController, and is run on the
 * main thread through CanvasDataCache.runOnMainThread. When the view's tag holds different data,
 * run() rebuilds the adapter's section list from the block list and appends a swipe-to-open item
 * when the feature is on and there is no footer. It then styles the background, header and footer
 * from the same data. Every run then sets up the swipe controller, counts pages, prefetches the
 * media of each section and attaches the tracking and layout listeners. The loading spinner is set
 * to done as the last step.
 */
package com.bririnix.canvas.cache;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.s.o;
import com.bririnix.android.R;
import com.bririnix.canvas.AudioTooltipRunnable;
import com.bririnix.canvas.CanvasLayoutListener;
import com.bririnix.canvas.CanvasMediaBinder;
import com.bririnix.canvas.CanvasState;
import com.bririnix.canvas.CanvasViewTag;
import com.bririnix.canvas.OverlayController;
import com.bririnix.canvas.TranslateAnimator;
import com.bririnix.canvas.adapter.CanvasAdapter;
import com.bririnix.canvas.adapter.SwipeToOpenController;
import com.bririnix.canvas.converter.CanvasBlockConverter;
import com.bririnix.canvas.section.ButtonSection;
import com.bririnix.canvas.section.ButtonSectionBuilder;
import com.bririnix.canvas.section.CarouselBuilder;
import com.bririnix.canvas.section.ComposedSection;
import com.bririnix.canvas.section.LinkSection;
import com.bririnix.canvas.section.LinkSectionBuilder;
import com.bririnix.canvas.section.ListSection;
import com.bririnix.canvas.section.ListSectionBuilder;
import com.bririnix.canvas.section.MediaSection;
import com.bririnix.canvas.section.MediaSectionBuilder;
import com.bririnix.canvas.section.SectionDraft;
import com.bririnix.canvas.section.StickerSection;
import com.bririnix.canvas.section.StickerSectionBuilder;
import com.bririnix.canvas.section.TextSection;
import com.bririnix.canvas.section.TextSectionBuilder;
import com.bririnix.canvas.section.VodSection;
import com.bririnix.canvas.section.VodSectionBuilder;
import com.bririnix.canvas.controller.ListTouchHandler;
import com.bririnix.canvas.playback.PlaybackFlags;
import com.bririnix.canvas.core.model.element.CanvasElement;
import com.bririnix.canvas.core.model.component.MediaItem;
import com.bririnix.canvas.core.model.data.ElementGroup;
import com.bririnix.canvas.core.data.block.ButtonBlock;
import com.bririnix.canvas.core.model.style.ButtonStyle;
import com.bririnix.canvas.core.model.style.TextStyle;
import com.bririnix.canvas.core.util.CanvasUtils;
import com.bririnix.canvas.core.view.style.ViewStyler;
import com.bririnix.canvas.state.CanvasPageState;
import com.bririnix.canvas.state.ImpressionTracker;
import com.bririnix.canvas.block.AudioButtonClickListener;
import com.bririnix.canvas.block.AudioIconHelper;
import com.bririnix.canvas.ui.CanvasCaptionHolder;
import com.bririnix.canvas.block.CanvasHeaderHolder;
import com.bririnix.canvas.ui.CaptionClickListener;
import com.bririnix.canvas.holder.ShowLocationEvent;
import com.bririnix.canvas.holder.OpenProfileEvent;
import com.bririnix.canvas.ui.HeaderBackClickListener;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.common.util.checks.Assertions;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.analytics.perf.PerfLogger;
import com.dalnera.common.perf.PerfMarkers;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.graphql.facebook.CanvasBlockEntry;
import com.dalnera.graphql.facebook.CanvasData;
import com.bririnix.canvas.core.data.block.type.BlockType;
import com.dalnera.graphql.facebook.enums.CanvasFeature;
import com.dalnera.model.image.ImageQuality;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.ui.widget.spinner.LoadingState;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only a weak reference to the target, so a queued bind does not keep a discarded view
 * alive; run() returns without doing anything once it has been cleared.
 */
final class BindCanvasRunnable implements Runnable {
    final WeakReference viewRef;
    final CanvasLoadRequest request;
    final CanvasDataCache cache;

    BindCanvasRunnable(CanvasDataCache canvasDataCache, WeakReference weakReference, CanvasLoadRequest canvasLoadRequest) {
        this.cache = canvasDataCache;
        this.viewRef = weakReference;
        this.request = canvasLoadRequest;
    }

    @Override
    public final void run() {
        CaptionClickListener captionClickListener;
        // The referent is cast to OverlayController, so every listener added to a
        // CanvasLoadRequest must be one.
        OverlayController canvas = (OverlayController) this.viewRef.get();
        if (canvas == null) {
            return;
        }
        String canvasId = this.request.canvasId;
        boolean dataReady = false;
        if (CanvasDataCache.INSTANCE.getData(canvasId) != null) {
            dataReady = true;
        }
        // Fails when the cache has no entry for this id; the data read below is used with no null
        // check, so this is a hard precondition.
        Assertions.checkState(dataReady, "Do not call bindCanvas without making sure Canvas data is ready");
        TranslateAnimator translateAnimator = canvas.animator;
        FeedRowListener feedCallback = canvas.feedCallback;
        CanvasData data = CanvasDataCache.INSTANCE.getData(canvasId);
        translateAnimator.feedCallback = feedCallback;
        translateAnimator.canvasId = canvasId;
        ((ViewGroup) translateAnimator.container).addView(translateAnimator.getView());
        translateAnimator.pageState.reset();
        translateAnimator.scrollHelper.prepare();
        boolean hasSwipeFeature = false;
        // Scans the content features and stops at the first ENABLE_SWIPE_TO_OPEN.
        if (!o.a(data.content.features)) {
            Iterator<CanvasFeature> it = data.content.features.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (CanvasFeature.ENABLE_SWIPE_TO_OPEN.equals(it.next())) {
                    hasSwipeFeature = true;
                    break;
                }
            }
        }
        // Swipe-to-open needs both the feature on the content and the experiment flag.
        boolean swipeToOpen = hasSwipeFeature && AccessExperiments.canvasSwipeToOpenEnabled.getValue().booleanValue();
        LinkSection linkSection = null;
        if (CanvasUtils.hasBlock(data, BlockType.FOOTER)) {
            // The footer section is always built from the last entry of the block list.
            LinkSectionBuilder linkSectionBuilder = new LinkSectionBuilder(data.content.blockList.entries.get(data.content.blockList.entries.size() - 1).block);
            linkSection = new LinkSection(linkSectionBuilder);
        }
        CanvasState canvasState = translateAnimator.state;
        View view = translateAnimator.getView();
        boolean hideBackground = translateAnimator.hideBackground;
        CanvasViewTag canvasViewTag = (CanvasViewTag) view.getTag();
        // Items and views are rebuilt only when the tag holds different data; rebinding equal data
        // keeps the current items and goes straight to the swipe setup below.
        if (!data.equals(canvasViewTag.data)) {
            canvasViewTag.canvasId = canvasId;
            canvasViewTag.data = data;
            boolean hasFooter = linkSection != null;
            CanvasAdapter canvasAdapter = canvasState.adapter;
            List<CanvasBlockEntry> entries = data.content.blockList.entries;
            // With a footer, the swipe gesture is tied to the footer view further down, so the
            // list only gets its own swipe item when there is none.
            boolean appendSwipeItem = swipeToOpen && !hasFooter;
            // Each handled block type maps to one section class; any other type, header and footer
            // included, adds no item to the list.
            canvasAdapter.items.clear();
            if (!o.a(entries)) {
                for (CanvasBlockEntry entry : entries) {
                    if (entry.block.type == BlockType.SLIDESHOW) {
                        canvasAdapter.items.add(new StickerSection(new StickerSectionBuilder(entry.block)));
                    } else if (entry.block.type == BlockType.VIDEO) {
                        canvasAdapter.items.add(new VodSection(new VodSectionBuilder(entry.block)));
                    } else if (entry.block.type == BlockType.BUTTON) {
                        canvasAdapter.items.add(new ListSection(new ListSectionBuilder(entry.block)));
                    } else if (entry.block.type == BlockType.RICH_TEXT) {
                        canvasAdapter.items.add(new CarouselBuilder(entry.block).build());
                    } else if (entry.block.type == BlockType.PHOTO) {
                        canvasAdapter.items.add(new MediaSection(new MediaSectionBuilder(entry.block)));
                    } else if (entry.block.type == BlockType.INSTAGRAM_PRODUCT) {
                        canvasAdapter.items.add(new TextSection(new TextSectionBuilder(entry.block)));
                    }
                }
                // Without a footer, the swipe-to-open item is built from the last component
                if (appendSwipeItem) {
                    ElementGroup componentList = canvasAdapter.items;
                    ComposedSection composedSection = null;
                    // An empty list, or a last item of any other kind, leaves composedSection
                    // null, so no swipe item is added.
                    if (componentList.size() > 0) {
                        CanvasElement lastComponent = componentList.get(componentList.size() - 1);
                        if (lastComponent instanceof StickerSection) {
                            StickerSection stickerSection = (StickerSection) lastComponent;
                            ElementGroup slideshowItems = stickerSection.items;
                            // Takes the first MediaItem slide that has actions; its actions, the
                            // whole slide list and the slideshow's id and action make up the swipe
                            // item.
                            int i = 0;
                            while (true) {
                                if (i >= slideshowItems.size()) {
                                    break;
                                }
                                CanvasElement slideshowItem = slideshowItems.get(i);
                                if (slideshowItem instanceof MediaItem) {
                                    MediaItem mediaItem = (MediaItem) slideshowItem;
                                    if (!o.a(mediaItem.getActions())) {
                                        SectionDraft sectionDraft = new SectionDraft();
                                        sectionDraft.items = mediaItem.getActions();
                                        sectionDraft.cursor = stickerSection.getId();
                                        sectionDraft.entries = slideshowItems;
                                        sectionDraft.action = stickerSection.getAction();
                                        sectionDraft.id = "slideshow";
                                        composedSection = new ComposedSection(sectionDraft);
                                        break;
                                    }
                                }
                                i++;
                            }
                        } else if (lastComponent instanceof ButtonBlock) {
                            composedSection = CanvasBlockConverter.convert(lastComponent, "button");
                        } else if (lastComponent instanceof MediaSection) {
                            composedSection = CanvasBlockConverter.convert(lastComponent, "image");
                        }
                    }
                    // The presenter is set even when null, which replaces one left from earlier
                    // data.
                    canvasAdapter.presenter = composedSection;
                    if (composedSection != null) {
                        canvasAdapter.items.add(composedSection);
                    }
                }
            }
            // A hidden background makes the view transparent and skips all header setup, so the
            // header container's visibility is left as it was.
            if (hideBackground) {
                view.setBackgroundColor(0);
            } else {
                view.setBackgroundColor(CanvasUtils.parseColor(data.content.backgroundColor));
                ButtonSection buttonSection = null;
                if (CanvasUtils.hasBlock(data, BlockType.HEADER)) {
                    // The header section is always built from the first entry of the block list.
                    buttonSection = new ButtonSection(new ButtonSectionBuilder(data.content.blockList.entries.get(0).block));
                }
                canvasViewTag.headerContainer.setVisibility(View.VISIBLE);
                // With no header or a header colour that is not fully opaque (for example alpha
                // 128), the header is aligned to the list's top (rule 6, ALIGN_TOP) and overlays
                // it; an opaque header pushes the list below it (rule 3, BELOW).
                if (buttonSection == null || Color.alpha(buttonSection.getTheme().backgroundColor) != 255) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) canvasViewTag.headerContainer.getLayoutParams();
                    layoutParams.addRule(6, R.id.listview);
                    canvasViewTag.headerContainer.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) canvasViewTag.listContainer.getLayoutParams();
                    listParams.addRule(3, R.id.header_container);
                    canvasViewTag.listContainer.setLayoutParams(listParams);
                }
                CanvasHeaderHolder canvasHeaderHolder = new CanvasHeaderHolder(canvasViewTag.headerContainer);
                // Any VIDEO block with autoPlay set makes the audio button visible.
                boolean hasAutoPlayVideo = false;
                if (!o.a(data.content.blockList.entries)) {
                    for (CanvasBlockEntry videoEntry : data.content.blockList.entries) {
                        if (videoEntry.block.type == BlockType.VIDEO && videoEntry.block.settings.autoPlay) {
                            hasAutoPlayVideo = true;
                        }
                    }
                }
                PlaybackFlags playbackFlags = canvasState.playbackFlags;
                TranslateAnimator stateAnimator = canvasState.animator;
                canvasHeaderHolder.backButton.setOnClickListener(new HeaderBackClickListener(stateAnimator));
                if (hasAutoPlayVideo) {
                    canvasHeaderHolder.audioButton.setVisibility(View.VISIBLE);
                    AudioIconHelper.setAudioIcon(canvasHeaderHolder, playbackFlags.audioEnabled);
                    canvasHeaderHolder.audioButton.setOnClickListener(new AudioButtonClickListener(stateAnimator, canvasHeaderHolder));
                    ImageView imageView = canvasHeaderHolder.audioButton;
                    AnalyticsPrefs analyticsPrefs = AnalyticsPrefs.getInstance(stateAnimator.userSession);
                    // The tooltip is scheduled 5000 ms later only while this stored int is below
                    // 3, reading 0 when it is unset.
                    if (analyticsPrefs.prefs.getInt("canvas_show_audio_button_tooltip", 0) < 3) {
                        stateAnimator.fragment.getView().postDelayed(new AudioTooltipRunnable(stateAnimator, analyticsPrefs, imageView), 5000L);
                    }
                } else {
                    DisplayUtil.hide(canvasHeaderHolder.audioButton);
                }
                // The header image, border and background colour are applied only when a header
                // block exists.
                if (buttonSection != null) {
                    Context context = canvasViewTag.root.getContext();
                    canvasHeaderHolder.headerImage.setUrl(buttonSection.image.select(context, ImageQuality.DEFAULT).url);
                    canvasHeaderHolder.headerImage.setAdjustViewBounds(true);
                    ViewStyler.applyBorder(canvasHeaderHolder.itemView, ((ButtonStyle) buttonSection.getTheme()).border);
                    canvasHeaderHolder.itemView.setBackgroundColor(buttonSection.getTheme().backgroundColor);
                }
            }
            if (hasFooter) {
                View footerView = canvasViewTag.footerContainer;
                footerView.setVisibility(View.VISIBLE);
                CanvasCaptionHolder canvasCaptionHolder = new CanvasCaptionHolder(footerView);
                Context footerContext = footerView.getContext();
                TranslateAnimator footerAnimator = canvasState.animator;
                canvasCaptionHolder.textView.setText(linkSection.getText());
                canvasCaptionHolder.textView.setTextDescriptor(linkSection.getTextDescriptor());
                // Without link actions the listener is null, which clears any listener set by an
                // earlier bind.
                if (!o.a(linkSection.getActions())) {
                    captionClickListener = new CaptionClickListener(footerAnimator, linkSection);
                } else {
                    captionClickListener = null;
                }
                canvasCaptionHolder.button.setOnClickListener(captionClickListener);
                DisplayUtil.setTint(canvasCaptionHolder.button, ViewStyler.createTint(footerContext, linkSection.getStyle().textColor, ((TextStyle) linkSection.getStyle()).border));
                canvasCaptionHolder.container.setBackgroundColor(linkSection.getStyle().backgroundColor);
            }
            if (swipeToOpen && hasFooter) {
                ((RelativeLayout.LayoutParams) canvasViewTag.swipeFooter().getLayoutParams()).addRule(12, R.id.swipe_to_open_container);
                ShowLocationEvent.bind(new OpenProfileEvent(canvasViewTag.swipeFooter()), CanvasBlockConverter.convert(linkSection, "footer"), null, canvasState.animator);
            }
            // Must follow the item rebuild so the list redraws with the new sections.
            canvasState.adapter.notifyDataSetChanged();
        }
        if (swipeToOpen) {
            // With a footer, the controller is built from the converted footer and also listens to
            // list scrolls; otherwise it is built from the adapter's presenter and gets no scroll
            // listener; if neither exists, no new controller is made here.
            if (linkSection != null) {
                translateAnimator.swipeController = new SwipeToOpenController(translateAnimator.context, translateAnimator.getView(), translateAnimator.recyclerView, true, CanvasBlockConverter.convert(linkSection, "footer"), translateAnimator);
                translateAnimator.recyclerView.addOnScrollListener(translateAnimator.swipeController);
            } else if (translateAnimator.adapter.presenter != null) {
                translateAnimator.swipeController = new SwipeToOpenController(translateAnimator.context, translateAnimator.getView(), translateAnimator.recyclerView, false, translateAnimator.adapter.presenter, translateAnimator);
            }
            if (translateAnimator.swipeController != null) {
                translateAnimator.pageDragController.callbacks.add(translateAnimator.swipeController);
            }
        }
        translateAnimator.attached = true;
        CanvasPageState canvasPageState = translateAnimator.pageState;
        CanvasAdapter boundAdapter = translateAnimator.adapter;
        // Looks for an item of type SWIPE_TO_OPEN and stops at the first one.
        BlockType componentType = BlockType.SWIPE_TO_OPEN;
        boolean hasSwipeItem = false;
        int index = 0;
        while (true) {
            if (index >= boundAdapter.items.size()) {
                break;
            } else if (boundAdapter.items.get(index).getType().equals(componentType)) {
                hasSwipeItem = true;
                break;
            } else {
                index++;
            }
        }
        // The swipe-to-open item is not counted as a page
        canvasPageState.pageCount = hasSwipeItem ? translateAnimator.adapter.items.size() - 1 : translateAnimator.adapter.items.size();
        // A trailing page adds one more, so the 4 pages in the example become 5.
        translateAnimator.pageState.pageCount = translateAnimator.pageState.hasTrailingPage ? translateAnimator.pageState.pageCount + 1 : translateAnimator.pageState.pageCount;
        // Prefetches media for every section; section types not listed in the switch are skipped.
        for (int position = 0; position < translateAnimator.adapter.items.size(); position++) {
            CanvasMediaBinder mediaBinder = translateAnimator.mediaBinder;
            CanvasElement component = translateAnimator.adapter.items.get(position);
            switch (component.getType()) {
                case SLIDESHOW:
                    StickerSection slideshow = (StickerSection) component;
                    // Only the first four slides are loaded: a slideshow of 6 loads indexes 0 to
                    // 3. Each slide is cast to MediaSection, so slides must be that type.
                    for (int imageIndex = 0; imageIndex < 4 && imageIndex < slideshow.items.size(); imageIndex++) {
                        MediaSection mediaSection = (MediaSection) slideshow.items.get(imageIndex);
                        mediaBinder.loadImage(mediaSection.image.select(mediaBinder.context, ImageQuality.DEFAULT).url);
                    }
                    break;
                case VIDEO:
                    VodSection vodSection = (VodSection) component;
                    if (vodSection.image != null) {
                        BitmapLoader.prefetch(vodSection.image.select(mediaBinder.context, ImageQuality.DEFAULT).url, mediaBinder.fragment.getModuleName());
                    }
                    // The video source and the fragment's module name go into a playback request
                    // that is handed to VideoAnalytics with the binder's analytics.
                    VideoPlaybackRequest videoPlaybackRequest = new VideoPlaybackRequest(vodSection.videoSource);
                    videoPlaybackRequest.moduleName = mediaBinder.fragment.getModuleName();
                    VideoAnalytics.play(videoPlaybackRequest, mediaBinder.analytics);
                    break;
                case HEADER:
                    ButtonSection headerSection = (ButtonSection) component;
                    if (headerSection.image != null) {
                        mediaBinder.loadImage(headerSection.image.select(mediaBinder.context, ImageQuality.DEFAULT).url);
                        break;
                    } else {
                        break;
                    }
                case PHOTO:
                    MediaSection photoSection = (MediaSection) component;
                    if (photoSection.image != null) {
                        mediaBinder.loadImage(photoSection.image.select(mediaBinder.context, ImageQuality.DEFAULT).url);
                        break;
                    } else {
                        break;
                    }
                default:
                    break;
            }
        }
        translateAnimator.impressionTracker = new ImpressionTracker(translateAnimator.canvasId, translateAnimator.source);
        translateAnimator.scrollHelper.tracker.canvasId = canvasId;
        // The perf marker is keyed by the hash code of the canvas id.
        PerfLogger.getInstance().logger.markerPoint(PerfMarkers.CANVAS_LOAD, translateAnimator.canvasId.hashCode(), "bound");
        translateAnimator.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new CanvasLayoutListener(translateAnimator));
        if (canvas.touchEnabled) {
            ListTouchHandler touchHandler = canvas.touchHandler;
            // The list view is looked up again from the root view on each bind before the scroll
            // and touch listeners are attached.
            touchHandler.recyclerView = (RecyclerView) touchHandler.rootView.findViewById(R.id.listview);
            touchHandler.recyclerView.addOnScrollListener(touchHandler.scrollListener);
            touchHandler.recyclerView.setOnTouchListener(touchHandler.touchListener);
        }
        // Runs last, so the spinner is marked done only after all binding above has finished.
        canvas.spinner.setLoadingStatus(LoadingState.DONE);
    }
}
