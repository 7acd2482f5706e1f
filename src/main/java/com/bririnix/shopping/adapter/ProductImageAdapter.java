/*
 * Backs an image carousel in which each entry of the image list becomes one square page as wide as
 * the screen. Pages are inflated once and their views kept in a tag holder; each bind resets the
 * image view and touch handling before applying the current image. A non-square image gets a
 * custom renderer. When the zoom experiment is on, touches on the page frame go to a zoom gesture
 * detector whose tap handler reports to the product actions object.
 */
package com.bririnix.shopping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.shopping.destination.FeedProductActions;
import com.dalnera.common.ui.widget.framelayout.MediaFrameLayout;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.image.ImageInfo;
import com.dalnera.ui.touch.ZoomGestureDetector;

import java.util.List;

/**
 * PDP image carousel adapter.
 */
public final class ProductImageAdapter extends BaseAdapter {
    private final List<ImageInfo> items;
    private Context context;
    private FeedProductActions listener;

    public ProductImageAdapter(Context context, List items, FeedProductActions listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        ImageInfo item = this.items.get(i);
        // A null entry gets id 0; other ids come from the image's hashCode, so two images with
        // equal hashes share an id.
        return item == null ? 0 : (long) item.hashCode();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.product_image, viewGroup, false);
            ProductImageViewHolder holder = new ProductImageViewHolder();
            holder.frameLayout = (MediaFrameLayout) view.findViewById(R.id.product_image_frame);
            holder.imageView = (IgProgressImageView) view.findViewById(R.id.product_imageview);
            view.setTag(holder);
        }

        ProductImageViewHolder holder = (ProductImageViewHolder) view.getTag();
        IgProgressImageView imageView = holder.imageView;
        int width = DisplayUtil.getScreenWidth(context);
        // Width and height both take the screen width, so a 1080-pixel screen gives a 1080 by 1080
        // page.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(width, width));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ImageInfo image = this.items.get(i);
        // INVISIBLE rather than GONE keeps the square's space for a null entry.
        imageView.setVisibility(image == null ? View.INVISIBLE : View.VISIBLE);
        // The renderer and touch listener are cleared first because a recycled page may still
        // carry the ones set for an earlier image.
        imageView.setImageRenderer(null);
        holder.frameLayout.setOnTouchListener(null);
        if (image != null) {
            String url = image.getImageUrl(context);
            imageView.setUrl(url);

            // Only exactly 1.0 counts as square; any other ratio, such as 0.8, is drawn through
            // ProductImageRenderer with the same URL.
            if (image.getAspectRatio() != 1.0f) {
                imageView.setImageRenderer(new ProductImageRenderer(this, url));
            }

            if (AccessExperiments.shoppingPdpImageZoomEnabled.get().booleanValue()) {
                ZoomGestureDetector gestureHandler = new ZoomGestureDetector(context);
                gestureHandler.listeners.add(new ProductTapHandler(listener, holder.frameLayout));
                holder.frameLayout.setOnTouchListener(new ProductZoomTouchListener(gestureHandler));
            }
        }

        return view;
    }
}
