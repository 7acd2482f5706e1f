package com.dalnera.common.ui.widget.mediapicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.dalnera.common.gallery.Draft;
import com.dalnera.common.gallery.GalleryItem;
import com.dalnera.common.image.cache.BitmapLoader;
import com.dalnera.common.image.loader.ImageLoadListener;
import com.dalnera.common.image.loader.ImageRequest;
import com.dalnera.common.ui.widget.mediagrid.MediaGridItemView;

/**
 * A cell of the media picker: a grid cell (thumbnail, duration, frame while picked) that, in
 * multi-select mode, also shows the item's place in the pick order, and a frame while highlighted.
 * A medium's thumbnail comes from the image cache; a draft's is handed in by the thumbnail loader.
 */
public class MediaItemView extends MediaGridItemView implements ImageLoadListener {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint badgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint();
    private SelectionState state = new SelectionState();
    private boolean multiSelect;
    private ImageRequest request;

    public MediaItemView(Context context, ItemViewFactory factory) {
        super(context, factory);
        float density = context.getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.rgb(56, 151, 240));
        badgeTextPaint.setColor(Color.WHITE);
        badgeTextPaint.setTextAlign(Paint.Align.CENTER);
        badgeTextPaint.setTextSize(12 * density);
        highlightPaint.setColor(Color.argb(100, 255, 255, 255));
    }

    /** Shows a medium of the gallery, loading its picture from its file through the image cache. */
    public void bindMedium(GalleryItem galleryItem, SelectionState selection, boolean isMultiSelect, BitmapLoader loader) {
        bindState(galleryItem, selection, isMultiSelect);
        onMediumBound(galleryItem.medium);
        if (request != null) {
            request.cancel();
        }
        request = loader.newRequest("file://" + galleryItem.medium.path);
        request.listener = new java.lang.ref.WeakReference<ImageLoadListener>(this);
        request.submit();
        invalidate();
    }

    /** Shows a draft; its thumbnail is loaded by the caller. */
    public void bindDraft(GalleryItem galleryItem, SelectionState selection, boolean isMultiSelect, Draft draft) {
        bindState(galleryItem, selection, isMultiSelect);
        onMediumBound(draft.medium);
    }

    private void bindState(GalleryItem galleryItem, SelectionState selection, boolean isMultiSelect) {
        this.item = galleryItem;
        this.state = selection;
        this.selected = selection.selected;
        this.multiSelect = isMultiSelect;
    }

    @Override
    public void onLoaded(ImageRequest loaded, Bitmap bitmap) {
        if (loaded == request && item != null) {
            setThumbnail(item.medium, false, bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state.highlighted) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), highlightPaint);
        }
        if (multiSelect && state.selected && state.position >= 0) {
            // A numbered dot in the top right corner: the first pick shows 1.
            float radius = badgeTextPaint.getTextSize();
            float cx = getWidth() - radius * 1.5f;
            float cy = radius * 1.5f;
            canvas.drawCircle(cx, cy, radius, badgePaint);
            canvas.drawText(String.valueOf(state.position + 1), cx, cy - (badgeTextPaint.descent() + badgeTextPaint.ascent()) / 2, badgeTextPaint);
        }
    }
}
