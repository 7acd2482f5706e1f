/*
 * A preview layer for a feed item, inflated from a ViewStub the first time it is shown. It fills
 * in a likes line and a caption or comments layout, over a tinted blurred background. It creates
 * its spring with itself registered on it. Method a turns the spring value into alpha, and b and c
 * set visibility by comparing the spring's configuration with OverlayHelper's constants.
 * initSpring and inflate2 must run before bindItem or any spring callback, since those read
 * overlayView and the views it holds.
 */
package com.bririnix.explore.viewer2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;
import com.bririnix.android.R;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.ui.BouncyButtonBinder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.text.CommentLayouts;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextFlags;
import com.dalnera.common.ui.text.TextLayoutParamsBuilder;
import com.dalnera.ui.theme.ThemeUtils;
import com.dalnera.ui.widget.textview.IgTextLayoutView;

public final class PreviewOverlay implements h {
    /**
     * Null until inflate2 runs; hide and OverlayHelper.showOverlay both check for null before
     * using it.
     */
    View overlayView;
    final ViewStub stub;
    public e spring;
    public ImageView background;
    final View headerView;
    TextView likesText;
    IgTextLayoutView captionView;
    private final CommentRenderCache commentCache;
    BouncyButtonBinder state;

    public PreviewOverlay(ViewStub parent, View appBar, CommentRenderCache cache) {
        this.stub = parent;
        this.headerView = appBar;
        this.commentCache = cache;
    }

    public final void inflate2() {
        // The guard makes inflation happen only once, since a ViewStub removes itself from its
        // parent on inflate and cannot be inflated again.
        if (this.overlayView == null) {
            this.overlayView = this.stub.inflate();
            // A nested stub inside the overlay is inflated right away, and its content is drawn at
            // 0.95 alpha.
            View context_overlay = ((ViewStub) this.overlayView.findViewById(R.id.context_overlay)).inflate();
            context_overlay.setAlpha(0.95f);
            this.likesText = (TextView) context_overlay.findViewById(R.id.row_feed_textview_likes);
            this.captionView = (IgTextLayoutView) context_overlay.findViewById(R.id.row_feed_textview_caption_with_view_all);
            this.background = (ImageView) this.overlayView.findViewById(R.id.background);
            // Applies a color resource as a SRC_OVER color filter, drawn over whatever bitmap the
            // background shows.
            this.background.setColorFilter(this.background.getResources().getColor(com.gb.atnfas.R.color.black_40_transparent), PorterDuff.Mode.SRC_OVER);
        }
    }

    public final void bindItem(FeedItem item, BouncyButtonBinder attached, ExploreFragment fragment) {
        // A new listener on each bind captures this binder and fragment, so a tap clears the
        // binder that was bound most recently.
        this.overlayView.setOnClickListener(new CancelClickListener(this, attached, fragment));
        TextView likes = this.likesText;
        // Shown when likeCount is non-null and either likeCount or viewCount is positive.
        // Otherwise the next branch still shows it for a positive viewCount; e.g. a null likeCount
        // with viewCount 12 is shown, and null with 0 is hidden.
        boolean likesVisible = (item.likeCount == null || (item.likeCount.intValue() <= 0 && item.viewCount <= 0)) ? false : true;
        Context context = likes.getContext();
        if (likesVisible) {
            likes.setText(CommentLayouts.getLikesText(context, item, true));
            // LinkMovementMethod lets links inside the likes text respond to taps.
            likes.setMovementMethod(LinkMovementMethod.getInstance());
            likes.setVisibility(View.VISIBLE);
        } else if (item.viewCount > 0) {
            likes.setText(CommentLayouts.getLikesText(context, item, true));
            likes.setMovementMethod(LinkMovementMethod.getInstance());
            likes.setVisibility(View.VISIBLE);
        } else {
            likes.setVisibility(View.GONE);
        }
        IgTextLayoutView caption = this.captionView;
        int textFlags = TextFlags.combineFlags(false, false, false);
        CommentRenderCache cache = this.commentCache;
        if (item.getCommentCount() > 0 || item.hasCaption()) {
            Context commentContext = caption.getContext();
            int textColor = ThemeUtils.resolveColor(commentContext.getTheme(), R.attr.textColorPrimary);
            int linkTextColor = ThemeUtils.resolveColor(commentContext.getTheme(), R.attr.textColorRegularLink);
            Resources resources = commentContext.getResources();
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            TextPaint paint = new TextPaint(1);
            paint.density = resources.getDisplayMetrics().density;
            paint.linkColor = linkTextColor;
            paint.setTextSize(resources.getDimension(R.dimen.font_medium));
            paint.setColor(textColor);
            // Screen width minus the content padding on both sides; e.g. 1080 px with 32 px
            // padding gives 1016 px.
            int deviceWidth = resources.getDisplayMetrics().widthPixels - (resources.getDimensionPixelSize(R.dimen.feed_content_padding) * 2);
            float extraSpacing = resources.getDimension(R.dimen.feed_comment_text_extra_spacing);
            TextLayoutParamsBuilder builder = new TextLayoutParamsBuilder();
            builder.paint = paint;
            builder.width = deviceWidth;
            builder.lineSpacingExtra = extraSpacing;
            builder.includePad = true;
            caption.setTextLayout(CommentLayouts.createCommentsLayout(item, textFlags, builder.build(), commentContext, cache));
            caption.setVisibility(View.VISIBLE);
            return;
        }
        caption.setVisibility(View.GONE);
    }

    @Override
    public final void a(e spring) {
        // Alpha is 1 minus spring.d.a, clamped to the range 0 to 1; e.g. 0.3 gives 0.7, -0.2 gives
        // 1 and 1.4 gives 0.
        double value = spring.d.a;
        this.overlayView.setAlpha((float) Math.min(Math.max(1.0d - value, 0.0d), 1.0d));
    }

    @Override
    public final void b(e spring) {
        // Identity comparison, so only the exact HIDE_SPRING_CONFIG instance hides the view.
        if (spring.a == OverlayHelper.HIDE_SPRING_CONFIG) {
            this.overlayView.setVisibility(View.GONE);
        }
    }

    public final void hide(BouncyButtonBinder state) {
        if (this.overlayView != null) {
            // The binder flag is cleared only when the overlay exists; if it was never inflated,
            // the binder is left as it was.
            state.attached = false;
            this.overlayView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void c(e spring) {
        if (spring.a == OverlayHelper.SHOW_SPRING_CONFIG) {
            this.overlayView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void d(e spring) {
    }

    public final void initSpring() {
        if (this.spring == null) {
            // Created once and registered with this overlay, so its a, b, c and d callbacks reach
            // this instance.
            this.spring = v.c().a().a(this);
        }
    }
}
