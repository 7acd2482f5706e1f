/*
 * Holds one tray cell with a background image, an avatar target and a touch-bound container, and
 * implements ReelItemView so the viewer's transitions can hide, show and locate the avatar. The
 * constructor finds views and stubs, sizes the container either to the screen's aspect ratio or to
 * fixed top-tray dimensions, binds touch through ReelTouchBinder with this holder as the
 * ReelBindable, and in preview mode adds a colour gradient whose colours GradientColorListener
 * fills from the loaded image. avatarHolder, contentHolder and model are not assigned here, so the
 * ReelItemView methods and getModel depend on other code setting them after construction.
 */
package com.bririnix.reels.ui.tray;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.reels.gesture.binding.ReelBindable;
import com.bririnix.reels.gesture.binding.ReelModel;
import com.bririnix.reels.gesture.binding.ReelTouchBinder;
import com.bririnix.reels.prefetch.ReelAvatarBinder;
import com.dalnera.common.ui.widget.imageview.IgImageView;
import com.dalnera.common.ui.widget.imageview.ImageListener;
import com.dalnera.common.ui.widget.touch.DragState;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class ReelItemViewHolder extends RecyclerView.ViewHolder implements ReelBindable, ReelItemView
{
    public final FrameLayout itemContainer;
    public IgImageView backgroundImage;
    public ReelTarget avatarHolder;
    public ReelTrayViewHolder contentHolder;
    /**
     * Returned by getModel; stays null until assigned from outside the constructor.
     */
    ReelModel model;
    final DragState touchHandler;
    View storyUnitView;
    View replayUnitView;
    View liveUnitView;
    View placeholderView;
    final Context context;
    /**
     * Only set in the full-size, non-preview layout; it stays zero otherwise.
     */
    int trayItemWidth;
    /**
     * Created for every holder; when it runs, it writes into blurredBitmap, blurCanvas and
     * blurSourceRect.
     */
    final ImageListener blurListener;
    final boolean isCompact;
    final boolean isPreviewMode;
    final String mode;
    View gradientView;
    final View blackGradientView;
    TextView titleView;
    final ViewStub storyUnitStub;
    final ViewStub replayUnitStub;
    final ViewStub liveUnitStub;
    ViewStub placeholderStub;
    final ViewStub contextStub;
    final ViewStub whiteGradientStub;
    final ViewStub colorGradientStub;
    final LinearLayout avatarContainer;
    /**
     * Downscaled, blurred copy of the last loaded background, with its canvas and full-area
     * rectangle; BlurListener creates all three on the first load and reuses them afterwards.
     */
    Bitmap blurredBitmap;
    Canvas blurCanvas;
    Rect blurSourceRect;
    
    public ReelItemViewHolder(final View view, final Context context, final boolean isCompact, final boolean isPreviewMode, final String mode) {
        super(view);
        this.context = context;
        this.storyUnitStub = (ViewStub)view.findViewById(R.id.story_unit_stub);
        this.replayUnitStub = (ViewStub)view.findViewById(R.id.replay_unit_stub);
        this.liveUnitStub = (ViewStub)view.findViewById(R.id.livewith_unit_stub);
        this.contextStub = (ViewStub)view.findViewById(R.id.reel_item_with_background_context_stub);
        this.backgroundImage = (IgImageView)view.findViewById(R.id.background_content);
        this.blackGradientView = view.findViewById(R.id.background_content_black_gradient);
        this.whiteGradientStub = (ViewStub)view.findViewById(R.id.reel_item_with_background_content_white_gradient_stub);
        this.colorGradientStub = (ViewStub)view.findViewById(R.id.background_content_color_gradient_stub);
        this.itemContainer = (FrameLayout)view.findViewById(R.id.in_feed_item_container);
        this.avatarContainer = (LinearLayout)view.findViewById(R.id.reel_item_with_background_avatar_container);
        this.isCompact = isCompact;
        this.isPreviewMode = isPreviewMode;
        this.mode = mode;
        this.blurListener = new BlurListener(this);
        // Preview or compact cells take the else branch and get the fixed top-tray width and
        // height.
        if (!this.isPreviewMode && !isCompact) {
            // Keep the screen's aspect ratio at the tray item's width
            this.trayItemWidth = context.getResources().getDimensionPixelSize(R.dimen.tray_item_background_content_width);
            // Height is the screen height divided by how many tray widths fit across the screen: a
            // 1080 x 1920 screen and a 120 px item give 1080 / 120 = 9, then 1920 / 9 ≈ 213 px.
            final int height = (int)(DisplayUtil.getScreenHeight(context) / ((float)DisplayUtil.getScreenWidth(context) / this.trayItemWidth));
            DisplayUtil.setSize(this.itemContainer, this.trayItemWidth, height);
        }
        else {
            final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_height);
            DisplayUtil.setSize(this.itemContainer, context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_width), dimensionPixelSize);
        }
        // Touch handling goes on the item container, not the whole item view, with this holder
        // passed as the ReelBindable.
        this.touchHandler = ReelTouchBinder.bind(this.itemContainer, (ReelBindable)this);
        // Both must hold: preview mode and a mode string equal to "preview".
        if (this.isPreviewMode && this.mode.equals("preview")) {
            this.gradientView = this.inflateGradientView();
            // Starts with no colours; GradientColorListener sets them, bottom to top, from the
            // image's average colour once a bitmap arrives.
            final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, (int[])null);
            this.gradientView.setBackground(gradientDrawable);
            // The black gradient covers a third and the colour gradient half of the top-tray
            // height, e.g. 300 px gives 100 and 150.
            DisplayUtil.setHeight(this.blackGradientView, context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_height) / 3);
            DisplayUtil.setHeight(this.gradientView, context.getResources().getDimensionPixelSize(R.dimen.top_tray_item_background_content_height) / 2);
        }
        if (this.isPreviewMode && this.mode.equals("preview")) {
            // Installed under the same condition as the GradientDrawable above, to which
            // applyAverageColor casts the background.
            this.backgroundImage.bitmapListener = new GradientColorListener(this);
        }
    }
    
    @Override
    public final void setTransitionProgress(final float progress) {
        // The avatar container and black gradient fade out as progress rises: 0.25 leaves alpha
        // 0.75, and 1 hides them.
        this.contentHolder.avatarContainer.setAlpha(1.0f - progress);
        this.blackGradientView.setAlpha(1.0f - progress);
        // Hidden at every progress value, including 0.
        this.backgroundImage.setAlpha(0.0f);
    }
    
    @Override
    public final void setReelItem(final ReelAvatarBinder reelItem) {
        this.contentHolder.viewTracker = reelItem;
    }
    
    @Override
    public final View getView() {
        // Resolved on each call, so it follows whatever avatarHolder is assigned at that time.
        return this.avatarHolder.getTarget();
    }
    
    @Override
    public final RectF getBounds() {
        // Screen bounds of the avatar target, computed at call time.
        return DisplayUtil.getViewBounds(this.avatarHolder.getTarget());
    }
    
    @Override
    public final GradientSpinner getSpinner() {
        return this.avatarHolder.getSpinner();
    }
    
    @Override
    public final View getContentView() {
        return this.contentHolder.avatarContainer;
    }
    
    @Override
    public final void startPulse() {
        // startPulse and stopPulse only toggle the avatar target between VISIBLE and INVISIBLE;
        // INVISIBLE keeps its layout space.
        this.avatarHolder.getTarget().setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void stopPulse() {
        this.avatarHolder.getTarget().setVisibility(View.INVISIBLE);
    }
    
    @Override
    public final View getRootView() {
        return this.itemView;
    }
    
    final View inflateGradientView() {
        // A ViewStub can be inflated only once, since it removes itself from its parent;
        // afterwards the cached view is returned.
        if (this.gradientView == null) {
            this.gradientView = this.colorGradientStub.inflate();
        }
        return this.gradientView;
    }
    
    @Override
    public final String getReelId() {
        // Read from contentHolder, so it needs contentHolder to be set.
        return this.contentHolder.reelId;
    }
    
    @Override
    public final ReelModel getModel() {
        return this.model;
    }
}
