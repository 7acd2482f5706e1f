/*
 * Holds the parts of a share screen's metadata section (session, owning fragment, root view,
 * pending media and an optional thumbnail path) and fills its thumbnail area. When a path was
 * given, bindMetadata shows the decoded thumbnail and sizes its frame to it; otherwise it shows a
 * tinted loading spinner. captionView and hashtagSuggestions are public and mutable, and the
 * constructor does not set them.
 */
package com.dalnera.creation.metadata;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;

import com.bririnix.android.R;
import com.bririnix.hashtag.autocomplete.AutocompleteAdapter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.bitmap.BitmapDecoder;
import com.dalnera.common.ui.colorfilter.ColorFilters;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.textview.IgAutoCompleteTextView;

public final class ShareMetadataHolder {
    public IgAutoCompleteTextView captionView;
    public AutocompleteAdapter hashtagSuggestions;
    public final UserSession userSession;
    public final boolean showMetadata;
    public final View rootView;
    public final PendingMedia pendingMedia;
    private final String thumbnailPath;
    public final BaseFragment fragment;

    public ShareMetadataHolder(UserSession userSession, BaseFragment baseFragment, View view, PendingMedia pendingMedia, String thumbnailPath, boolean showMetadata) {
        this.userSession = userSession;
        this.pendingMedia = pendingMedia;
        this.rootView = view;
        this.fragment = baseFragment;
        this.showMetadata = showMetadata;
        this.thumbnailPath = thumbnailPath;
    }

    /**
     * A static lookup from any view that contains the caption field; it does not use captionView.
     */
    public static String getCaptionText(View view) {
        return ((IgAutoCompleteTextView) view.findViewById(R.id.caption_text_view)).getText().toString();
    }

    public final void bindMetadata(FrameLayout frameLayout) {
        int dimensionPixelSize = this.fragment.getResources().getDimensionPixelSize(R.dimen.metadata_imageview_size);
        // 16:9 width for the given thumbnail height
        int thumbnailWidth = (int) ((((float) dimensionPixelSize) * 1.7777778f) + 0.5f);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.metadata_imageview);
        ImageView imageView2 = (ImageView) this.rootView.findViewById(R.id.metadata_loading_spinner);
        if (this.thumbnailPath != null) {
            Bitmap bitmap = BitmapDecoder.decodeFile(this.thumbnailPath, thumbnailWidth, dimensionPixelSize);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
            // The frame takes the decoded bitmap's actual size, which can differ from the bounds
            // requested from BitmapDecoder.
            frameLayout.setLayoutParams(new LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
            imageView2.setVisibility(View.GONE);
            return;
        }
        // INVISIBLE, unlike GONE, keeps the image view's space in the layout while the spinner
        // shows.
        imageView.setVisibility(View.INVISIBLE);
        imageView2.setVisibility(View.VISIBLE);
        // mutate gives this view its own drawable state, so the colour filter does not spread to
        // other users of the same drawable resource.
        imageView2.getDrawable().mutate().setColorFilter(ColorFilters.create(this.fragment.getResources().getColor(R.color.grey_5)));
    }
}
