package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.util.SparseArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.statemachine.StateMachine;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.creation.capture.assets.model.StickerGroup;
import com.dalnera.creation.capture.assets.model.catalog.StickerCatalog;
import com.dalnera.creation.capture.quickcapture.events.ShowCommentsEvent;
import com.dalnera.common.util.FontUtil;
import com.dalnera.creation.capture.quickcapture.hashtag.HashtagSink;
import com.dalnera.creation.capture.quickcapture.preview.DrawingHolder;
import com.dalnera.creation.capture.quickcapture.preview.InteractiveState;
import com.dalnera.creation.capture.quickcapture.preview.MediaState;
import com.dalnera.creation.capture.quickcapture.preview.PreviewSnapshot;
import com.dalnera.creation.capture.quickcapture.preview.SparseArrayCopy;
import com.dalnera.creation.capture.quickcapture.selfiesticker.SelfieStickerController;
import com.dalnera.creation.capture.quickcapture.state.CaptureSession;
import com.dalnera.creation.capture.quickcapture.textoverlay.MediaStack;
import com.dalnera.creation.capture.sticker.asset.StickerAsset;
import com.dalnera.model.sticker.Sticker;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.text.HashtagSpan;
import com.dalnera.ui.text.MentionSpan;
import com.dalnera.ui.text.ShadowSpan;
import com.dalnera.ui.text.SpanUtil;
import com.dalnera.ui.text.StrokeSpan;
import com.dalnera.ui.text.TextColorSpan;
import com.dalnera.ui.text.TextDrawable;
import com.dalnera.ui.text.TextEffectSpan;
import com.dalnera.ui.text.TextStyle;
import com.dalnera.ui.widget.interactive.DrawableInteractionListener;
import com.dalnera.ui.widget.interactive.DrawableItem;
import com.dalnera.ui.widget.interactive.DrawableParams;
import com.dalnera.ui.widget.interactive.DrawableParamsBuilder;
import com.dalnera.ui.widget.interactive.InteractiveDrawableContainer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The sticker layer of post-capture editing: the stickers, texts and other drawables placed on the
 * captured media in an InteractiveDrawableContainer, which sticker of the catalog each one is, and
 * the region tracking that pins them to the video. Sticker pickers post their events here: a
 * compose makes the layer the edit target, a placed sticker ends it.
 */
public final class StickerEventBus implements QuickCaptureCallbacks, DrawableInteractionListener {
    /** What the bus knows of one placed drawable. */
    public static final class DrawableInfo {
        /** The catalog id of the sticker (null for a text or drawing). */
        public final String stickerId;
        /** The frame an animated sticker was placed on. */
        public int frameIndex;

        DrawableInfo(String stickerId) {
            this.stickerId = stickerId;
        }
    }

    public final Context context;
    public final MediaStack mediaSource;
    final StateMachine<CaptureAction> stateMachine;
    final UserSession userSession;
    final PostCaptureEditor host;
    /** The layer's container; drawableContainer and container are one object. */
    public final InteractiveDrawableContainer drawableContainer;
    public final InteractiveDrawableContainer container;
    /** The view that a video's preview controls are looked up in. */
    public final View videoView;
    public final ReaderCallbacks readerCallbacks;
    /** The region tracker: the same object as readerCallbacks. */
    public final ReaderCallbacks tracker;
    /** The catalog stickers placed, by drawable id. */
    public final SparseArray<Sticker> stickers = new SparseArray<>();
    public final SparseArray<DrawableInfo> drawableInfos = new SparseArray<>();
    public VideoPreviewController videoPreviewController;
    public boolean trackingEnabled;
    /** Whether gallery media gets its date sticker on its own. */
    public boolean autoStickersEnabled;
    public long mediaTimestamp;
    /** The text overlay carried over from the capture screen, if any. */
    public TextDrawable textDrawable;
    public TimestampStickerRunnable timestampRunnable;
    public StickerEvent state = StickerEvent.HIDDEN;
    /** The nearby sticker groups last fetched (PostCaptureEditor.prefetchMedia), which the tray offers. */
    public volatile List<StickerGroup> stickerGroups = new ArrayList<>();
    /** The sticker tray, inflated on its first opening. */
    RecyclerView tray;
    /** The selfie sticker's camera view, made when the tray's selfie is first picked. */
    public SelfieStickerController selfieSticker;
    /** The drawable last touched, which a palette colour goes to. */
    Drawable selectedDrawable;

    public StickerEventBus(boolean isCaptureFunctional, MediaStack mediaStack, StateMachine<CaptureAction> stateMachine,
                           UserSession userSession, android.support.v4.app.LoaderManager loaderManager, View rootView,
                           InteractiveDrawableContainer container, com.dalnera.common.ui.widget.viewstub.LazyView textLayoutStub,
                           com.dalnera.common.ui.widget.adapter.AdapterCallback adapterCallback, PostCaptureEditor host,
                           com.bririnix.cache.store.PageSource userSource, com.dalnera.base.fragment.BaseFragment fragment,
                           com.dalnera.util.orientation.OrientationListener orientationListener,
                           ContactMyPicClickListener contactMyPicClickListener) {
        this.context = rootView.getContext();
        this.mediaSource = mediaStack;
        this.stateMachine = stateMachine;
        this.userSession = userSession;
        this.host = host;
        this.drawableContainer = container;
        this.container = container;
        this.videoView = rootView;
        this.autoStickersEnabled = isCaptureFunctional;
        // The host hears the tracking once its delegate is set, so it is not told of the attach.
        this.readerCallbacks = new ReaderCallbacks(rootView, null, 100.0f);
        this.readerCallbacks.listener = host;
        this.tracker = this.readerCallbacks;
        container.listeners.add(this);
        // The story's text suggests people to mention and hashtags as it is typed.
        android.widget.EditText text = (android.widget.EditText) rootView.findViewById(R.id.text_overlay_edit_text);
        new CaptionEditor(text).bindSuggestions(userSource, (android.support.v7.widget.RecyclerView) rootView.findViewById(R.id.text_overlay_mention_suggestions));
        new HashtagSink(this.context, userSession).bind(text, (android.widget.ListView) rootView.findViewById(R.id.text_overlay_hashtag_suggestions));
    }

    /** The overlay text as the drawable shows it: the text with its styling spans only. */
    public static Editable formatText(Editable text) {
        return SpanUtil.copySpans(text, new Class[]{TextColorSpan.class, StrokeSpan.class, ShadowSpan.class,
                MentionSpan.class, HashtagSpan.class, TextStyle.class, TextEffectSpan.class});
    }

    /** A text drawable in the style's font, as wide as the style's box. */
    public final TextDrawable createTextDrawable(Context context, TextStyle style) {
        TextDrawable drawable = new TextDrawable(context, (int) (style.metrics.scale * DisplayUtil.getDensity(context)));
        if (Build.VERSION.SDK_INT >= 21) {
            drawable.setTypeface(FontUtil.getDefaultTypeface());
        } else {
            drawable.setFallbackTypeface(android.graphics.Typeface.SANS_SERIF);
        }
        drawable.initialize();
        return drawable;
    }

    /** Sizes the text to its content and centres it in the container. */
    public final void positionText(TextDrawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        int id = findId(drawable);
        if (id != -1) {
            this.drawableContainer.moveDrawable(id, drawable.getIntrinsicWidth(),
                    this.drawableContainer.getWidth() / 2.0f, this.drawableContainer.getHeight() / 2.0f);
        }
    }

    private int findId(Drawable drawable) {
        for (DrawableItem item : this.drawableContainer.items) {
            if (item.drawable == drawable) {
                return item.id;
            }
        }
        return -1;
    }

    /** Places a catalog sticker's drawable; returns its id. */
    public final int placeDrawable(Sticker sticker, Drawable drawable, DrawableParams params) {
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        int id = this.drawableContainer.addDrawable(drawable, params);
        this.stickers.put(id, sticker);
        this.drawableInfos.put(id, new DrawableInfo(null));
        getSession().dirty = true;
        updateControls();
        return id;
    }

    /** Places a sticker known by its catalog id (one the bus makes itself, as a poll). */
    public final int addSticker(String stickerId, Drawable drawable, DrawableParams params) {
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        int id = this.drawableContainer.addDrawable(drawable, params);
        this.drawableInfos.put(id, new DrawableInfo(stickerId));
        getSession().dirty = true;
        updateControls();
        return id;
    }

    /** A picker's event: a compose makes the layer the edit target, a placed sticker ends it. */
    public final void post(StickerEvent event) {
        switch (event) {
            case COMPOSE_STARTED:
                this.host.setCurrentTarget(this);
                break;
            case STICKER_ADDED:
                this.host.onExit(this);
                break;
            default:
                setState(event);
                break;
        }
    }

    /** Shown, the layer's drawables take touches; hidden (another target edited), they do not. */
    public final void setState(StickerEvent state) {
        this.state = state;
        updateControls();
    }

    /** The sticker button: the tray opens over the media, the poll sticker first, then the nearby groups' stickers, then the selfie. */
    public final void openTray() {
        if (this.tray == null) {
            this.tray = (RecyclerView) ((ViewStub) this.videoView.findViewById(R.id.asset_picker_stub)).inflate();
            this.tray.setLayoutManager(new GridLayoutManager(this.context, 4));
        }
        List<Object> entries = new ArrayList<>();
        entries.add(StickerAsset.POLLING);
        for (StickerGroup group : this.stickerGroups) {
            entries.addAll(group.items);
        }
        entries.add(StickerCatalog.selfieSticker());
        this.tray.setAdapter(new TrayAdapter(entries));
        this.tray.setVisibility(View.VISIBLE);
    }

    /**
     * A tray entry is picked and the tray closes: the poll opens its composer (PollingStickerController),
     * the selfie its camera view (SelfieStickerController); a sticker's image is fetched and placed
     * in the middle of the media.
     */
    final void pick(Object entry) {
        this.tray.setVisibility(View.GONE);
        if (entry == StickerAsset.POLLING) {
            BackgroundExecutor.execute(new QueuedEvent<CaptureAction>(this.stateMachine, new ShowCommentsEvent(null)));
            return;
        }
        if (entry == StickerCatalog.selfieSticker()) {
            if (this.selfieSticker == null) {
                this.selfieSticker = new SelfieStickerController(this.videoView, this);
            }
            this.selfieSticker.show();
            return;
        }
        StickerGroup.Item item = (StickerGroup.Item) entry;
        BackgroundExecutor.getInstance().execute(() -> {
            try (InputStream in = new URL(item.imageUrl).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    BackgroundExecutor.postOnUiThread(() -> placeSticker(item, bitmap));
                }
            } catch (IOException e) {
                // The image can't be had: the sticker is not placed.
            }
        });
    }

    private void placeSticker(StickerGroup.Item item, Bitmap bitmap) {
        Sticker sticker = new Sticker();
        sticker.id = item.id;
        sticker.location = item.location;
        DrawableParamsBuilder params = new DrawableParamsBuilder();
        params.isSticker = true;
        BitmapDrawable drawable = new BitmapDrawable(this.context.getResources(), bitmap);
        int id = placeDrawable(sticker, drawable, new DrawableParams(params));
        this.drawableContainer.moveDrawable(id, drawable.getIntrinsicWidth(),
                this.drawableContainer.getWidth() / 2.0f, this.drawableContainer.getHeight() / 2.0f);
        post(StickerEvent.STICKER_ADDED);
    }

    /** The tray's tiles: the poll's or the selfie's word, or a sticker's image. */
    final class TrayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<Object> entries;

        TrayAdapter(List<Object> entries) {
            this.entries = entries;
        }

        @Override
        public int getItemViewType(int position) {
            Object entry = this.entries.get(position);
            return entry == StickerAsset.POLLING ? 0 : entry == StickerCatalog.selfieSticker() ? 2 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            View tile;
            if (viewType != 1) {
                TextView word = new TextView(parent.getContext());
                word.setText(viewType == 0 ? R.string.sticker_tray_poll : R.string.sticker_tray_selfie);
                word.setTextColor(Color.WHITE);
                word.setGravity(Gravity.CENTER);
                tile = word;
            } else {
                tile = new IgImageView(parent.getContext());
            }
            tile.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(tile) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            Object entry = this.entries.get(position);
            if (entry instanceof StickerGroup.Item) {
                ((IgImageView) holder.itemView).setUrl(((StickerGroup.Item) entry).imageUrl);
            }
            holder.itemView.setOnClickListener(view -> pick(entry));
        }

        @Override
        public int getItemCount() {
            return this.entries.size();
        }
    }

    /** Lets the drawables be moved while the layer is shown and holds any. */
    public final void updateControls() {
        this.drawableContainer.editingEnabled = this.state == StickerEvent.VISIBLE && this.drawableContainer.getDrawableCount() > 0;
        this.drawableContainer.invalidate();
    }

    public final void clearSelection() {
        this.selectedDrawable = null;
    }

    /** Gives the palette's colour to the touched text. */
    public final void setColour(int colour) {
        if (this.selectedDrawable instanceof TextDrawable) {
            ((TextDrawable) this.selectedDrawable).setTextColour(colour);
        } else if (this.selectedDrawable == null && this.textDrawable != null) {
            this.textDrawable.setTextColour(colour);
        }
        this.drawableContainer.invalidate();
    }

    /** A drawable pinned by tracking follows its region and cannot be dragged. */
    public final void refreshTracking() {
        Set<Integer> pinned = this.readerCallbacks.getActiveIds();
        for (DrawableItem item : this.drawableContainer.items) {
            item.active = !pinned.contains(item.id);
        }
        this.drawableContainer.invalidate();
    }

    /** The layer's placed drawables and their tracking, kept when another media is shown. */
    public final MediaState getMediaState() {
        InteractiveState interactive = new InteractiveState(this.drawableContainer.getItems(),
                new SparseArrayCopy(this.readerCallbacks.values));
        return new MediaState(new PreviewSnapshot(interactive, new DrawingHolder(null), null), null, null);
    }

    public final CaptureSession getCaptureSession() {
        return this.mediaSource.getSession();
    }

    public final CaptureSession getSession() {
        return this.mediaSource.getSession();
    }

    @Override
    public final PendingMedia getMedia() {
        return this.host.getMedia();
    }

    @Override
    public final void onAspectModeChanged(VideoPreviewController controller, boolean fill, int position) {
        this.host.onAspectModeChanged(controller, fill, position);
    }

    @Override
    public final void onPreviewAttached(VideoPreviewController controller) {
        this.host.onPreviewAttached(controller);
    }

    @Override
    public final void onPreviewSeek(VideoPreviewController controller, long position) {
        this.host.onPreviewSeek(controller, position);
    }

    @Override
    public final void setDisplayMode(int mode) {
        this.host.setDisplayMode(mode);
    }

    @Override
    public final void onDrawableAdded(int id, Drawable drawable) {
    }

    @Override
    public final void onDrawableRemoved(Drawable drawable) {
        if (this.selectedDrawable == drawable) {
            this.selectedDrawable = null;
        }
        if (this.textDrawable == drawable) {
            this.textDrawable = null;
        }
    }

    /** Forgets what the bus knew of a removed drawable, its tracking included. */
    @Override
    public final void onDrawableRemovedAt(int id, Drawable drawable) {
        this.stickers.remove(id);
        this.drawableInfos.remove(id);
        this.readerCallbacks.values.remove(id);
        this.readerCallbacks.trackedRegions.remove(id);
        getSession().dirty = true;
        updateControls();
    }

    @Override
    public final void onDrawableChanged(int id, Drawable drawable) {
        this.selectedDrawable = drawable;
    }

    @Override
    public final void onDrawableMoved(int id, Drawable drawable) {
        getSession().dirty = true;
    }

    @Override
    public final void onDrawableScaled(Drawable drawable, float amount) {
    }

    @Override
    public final void onDrawableAnimated(int id, Drawable drawable, boolean completed) {
    }

    @Override
    public final void onKeyboardShown() {
    }
}
