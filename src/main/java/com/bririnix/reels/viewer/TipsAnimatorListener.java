/*
 * Listens to the tips fade-in animation. At its start it logs a "dialog" tap event when a viewer
 * fragment exists, then blurs a snapshot of blurSource over white and fades it in as the
 * background. At its end it adds one SlideSpringListener per view to a chain, in the order title,
 * tap forward, pause, tap backward and swipe. Only the swipe entry gets the true flag, and the
 * chain is then driven from its first element.
 */
package com.bririnix.reels.viewer;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.bririnix.android.R;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.dalnera.common.ui.blur.BlurUtil;

import java.util.Iterator;

final class TipsAnimatorListener implements Animator.AnimatorListener {
    final TipsOverlayController controller;
    
    TipsAnimatorListener(TipsOverlayController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void onAnimationCancel(Animator animator) {
    }
    
    @Override
    public final void onAnimationEnd(Animator animator) {
        TipsOverlayController controller = this.controller;
        com.facebook.l.u chain = new com.facebook.l.u();
        chain.a(new SlideSpringListener(controller, controller.containerView.findViewById(R.id.title), false));
        chain.a(new SlideSpringListener(controller, controller.containerView.findViewById(R.id.tip_tap_forward), false));
        chain.a(new SlideSpringListener(controller, controller.containerView.findViewById(R.id.tip_pause), false));
        chain.a(new SlideSpringListener(controller, controller.containerView.findViewById(R.id.tip_tap_backward), false));
        chain.a(new SlideSpringListener(controller, controller.containerView.findViewById(R.id.tip_swipe), true));
        Iterator<com.facebook.l.e> springs = chain.b.iterator();
        while(springs.hasNext()) {
            springs.next().b = true;
        }
        
        chain.c = 0;
        if(chain.b.get(chain.c) != null) {
            Iterator<com.facebook.l.e> allSprings = chain.a.b().iterator();
            while(allSprings.hasNext()) {
                allSprings.next().a(chain.e);
            }
            
            chain.b.get(chain.c).a(chain.d);
        }
        
        chain.b.get(chain.c).b(1.0);
    }
    
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
    
    @Override
    public final void onAnimationStart(Animator animator) {
        if(this.controller.viewerFragment != null) {
            ReelViewerFragment.logTapEvent(this.controller.viewerFragment, "dialog");
        }
        
        TipsOverlayController controller = this.controller;
        // The drawing cache is enabled and built so getDrawingCache has a bitmap to blur. It is
        // destroyed and disabled again once the blurred copy exists.
        controller.blurSource.setDrawingCacheEnabled(true);
        controller.blurSource.buildDrawingCache();
        Bitmap blurred = BlurUtil.blur(controller.blurSource.getDrawingCache(), 0.1f, 9);
        // DST_OVER paints white only behind the existing pixels, so transparent parts of the
        // snapshot come out white rather than see-through.
        new Canvas(blurred).drawColor(ContextCompat.getColor(controller.context, R.color.white), PorterDuff.Mode.DST_OVER);
        BitmapDrawable background = new BitmapDrawable(controller.context.getResources(), blurred);
        controller.blurSource.destroyDrawingCache();
        controller.blurSource.setDrawingCacheEnabled(false);
        controller.blurredBackground.setBackground(background);
        // The background starts transparent and reaches full opacity over 200 ms, the same length
        // as the overlay's own fade.
        controller.blurredBackground.setAlpha(0f);
        controller.blurredBackground.setVisibility(View.VISIBLE);
        ViewPropertyAnimator fadeIn = controller.blurredBackground.animate();
        fadeIn.withLayer();
        fadeIn.setDuration(200).alpha(1f);
    }
}
