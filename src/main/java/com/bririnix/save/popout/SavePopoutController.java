/*
 * Shows a small image of a feed item when it is bound while not yet saved, and animates it from
 * bounce progress. onViewCreated must run before bindMedia, because bindMedia inflates the stub
 * found there on first use. bindMedia measures the image at a fixed size, places it and starts the
 * bounce controller's spring. onResume registers this controller and the bounce listener with the
 * BounceController. onPause puts the image back at its collapsed base position and unregisters
 * both. onDestroyView drops the image, so the next bind inflates a new one.
 */
package com.bririnix.save.popout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.facebook.l.e;
import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.state.SaveState;
import com.dalnera.common.lifecycle.base.ViewModelBase;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.ui.widget.bouncyufibutton.BounceController;
import com.dalnera.ui.widget.bouncyufibutton.BounceListener;
import com.dalnera.ui.widget.bouncyufibutton.BounceProgressListener;

public final class SavePopoutController extends ViewModelBase implements SavePopoutBinder {
    private final BounceController bounceController = new BounceController();
    private final BounceListener bounceListener;
    /**
     * Read once when the controller is built.
     */
    private final int bottomMargin;
    private final Fragment fragment;
    private IgImageView imageView;
    private ViewStub popoutStub;

    public SavePopoutController(Fragment fragment, BounceListener bounceListener) {
        this.fragment = fragment;
        this.bounceListener = bounceListener;
        this.bottomMargin = fragment.getResources().getDimensionPixelSize(R.dimen.save_popout_margin_bottom);
    }

    // Centers the popout in the rightmost fifth of the view, above the bottom margin, collapsed.
    private void updatePosition() {
        int width = this.fragment.getView().getWidth();
        int height = this.fragment.getView().getHeight();
        int measuredWidth = this.imageView.getMeasuredWidth();
        int measuredHeight = this.imageView.getMeasuredHeight();
        // Integer math on the measured size. For example, a view width of 1000 and an image width
        // of 100 give (200 - 100) / 2 = 50, so x = 1000 - 50 - 100 = 850. The image then spans 850
        // to 950, centered on 900.
        this.imageView.setX((float) (width - ((width / 5) - measuredWidth) / 2 - measuredWidth));
        // A view height of 2000, an image height of 100 and a margin of 40 give y = 1860.
        this.imageView.setY((float) ((height - measuredHeight) - this.bottomMargin));
        this.imageView.setScaleX(0.0f);
        this.imageView.setScaleY(0.0f);
    }

    @Override
    public final void onResume() {
        BounceController controller = this.bounceController;
        controller.setProgressListener(this);
        controller.listeners.add(this.bounceListener);
        if (!controller.spring.b()) {
            controller.a(controller.spring);
        }
    }

    @Override
    public final void onPause() {
        if (this.imageView != null) {
            // Collapses the image to zero scale at its base position, then unregisters, so later
            // progress can no longer move it.
            updatePosition();
        }
        this.bounceController.setProgressListener((BounceProgressListener) null);
        this.bounceController.listeners.clear();
    }

    @Override
    public final void onDestroyView() {
        this.imageView = null;
    }

    @Override
    public final void onBounceProgress(float progress, boolean scaleOnly) {
        if (this.imageView != null) {
            // In scale-only mode the progress value itself is the scale, so 0.5 gives half size.
            if (scaleOnly) {
                this.imageView.setScaleX(progress);
                this.imageView.setScaleY(progress);
                return;
            }
            // Maps progress 0 to 0.5 and progress 1 to 1.0, so progress 0.5 gives 0.75.
            float scale = (progress / 2.0f) + 0.5f;
            this.imageView.setScaleX(scale);
            this.imageView.setScaleY(scale);
            // Adds to the base Y that updatePosition sets. The added offset shrinks to zero at progress 1.
            updatePosition();
            // For example, with a bottom margin of 40, an image width of 100 and progress 0.5, the
            // image sits 70 pixels below its base Y.
            this.imageView.setY(this.imageView.getY() + ((float) (this.bottomMargin + this.imageView.getWidth())) * (1.0f - progress));
        }
    }

    @Override
    public final void bindMedia(FeedItem feedItem, Context context) {
        // Items already in the SAVED state get no popout.
        if (!(feedItem.saveState == SaveState.SAVED)) {
            if (this.imageView == null) {
                this.imageView = (IgImageView) this.popoutStub.inflate();
                // The same EXACTLY spec is used for both dimensions, so the image is a square of
                // save_popout_size. It must be measured before updatePosition reads the measured
                // size.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.imageView.getResources().getDimensionPixelSize(R.dimen.save_popout_size), View.MeasureSpec.EXACTLY);
                this.imageView.measure(makeMeasureSpec, makeMeasureSpec);
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            updatePosition();
            this.imageView.setUrl(feedItem.getImageUrl(context).url);
            e spring = this.bounceController.spring.a(BounceController.SPRING_CONFIG);
            spring.b = false;
            spring.a(0.0d, true).b(1.0d);
        }
    }

    @Override
    public final void onViewCreated(View view) {
        // bindMedia inflates this stub, so it must be found before any item is bound.
        this.popoutStub = (ViewStub) view.findViewById(R.id.save_popout_image_stub);
    }
}
