package com.dalnera.creation.capture.quickcapture;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.facebook.l.e;
import com.facebook.l.v;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

/**
 * The gradient behind the text of the text capture mode. A long press on the background steps to
 * the next gradient of its config, a long press on the opacity toggle makes it opaque or see-through
 * (the text can only be edited over a see-through one while the text mode is active), and a long
 * press on the text panel realigns the text. Both choices are kept in the user's prefs. The view
 * fades in and out with a spring, up to maxAlpha.
 */
public class GradientBackground {
    /** The alpha of the background when it is not opaque: the camera shows through. */
    static final double TRANSLUCENT_ALPHA = 0.6d;

    /** A named set of gradients, each the colours of one GradientDrawable (top to bottom). */
    public static final class Config {
        public final String name;
        public final int[][] gradients;

        public Config(String name, int[]... gradients) {
            this.name = name;
            this.gradients = gradients;
        }
    }

    /** The text mode the background is shown for. */
    public static final class Holder {
        public final TextOverlayController controller;

        public Holder(TextOverlayController controller) {
            this.controller = controller;
        }

        public boolean isActive() {
            return this.controller.isTextModeActive();
        }
    }

    /** Told when the user picks another gradient. */
    public interface Listener {
        void onGradientChanged(int index);
    }

    final View view;
    final Config config;
    final Holder holder;
    final AnalyticsPrefs analytics;
    final e spring;
    Listener listener;
    int index;
    boolean changed;
    boolean opaque;
    double maxAlpha;

    public GradientBackground(UserSession userSession, View view, View opacityToggle, View textPanel,
                              TextOverlayController controller, Config config) {
        this.view = view;
        this.config = config;
        this.holder = new Holder(controller);
        this.analytics = AnalyticsPrefs.getInstance(userSession);
        this.index = this.analytics.prefs.getInt("text_to_camera_gradient_background_index_" + config.name, 0)
                % config.gradients.length;
        this.opaque = this.analytics.prefs.getBoolean("text_to_camera_gradient_is_opaque", true);
        this.spring = v.c().a().a(new FadeSpringListener(this));
        attach(view, new BackgroundIndexLongClick(this));
        if (opacityToggle != null) {
            attach(opacityToggle, new OpaqueToggleLongClick(this));
        }
        if (textPanel != null) {
            attach(textPanel, new TextPanelClick(this));
        }
        refreshOpaque();
        applyGradient();
    }

    private static void attach(View view, com.dalnera.common.ui.widget.touch.DragCallbacks callbacks) {
        DragStateBuilder builder = new DragStateBuilder(view);
        builder.listener = callbacks;
        builder.build();
    }

    /** Fades the background in (true) or out (false). */
    public final void setVisible(boolean visible) {
        this.spring.b(visible ? 1.0d : 0.0d);
    }

    /** Draws the selected gradient on the view. */
    final void applyGradient() {
        this.view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                this.config.gradients[this.index]));
    }

    /** The alpha that the fade reaches follows the opacity: a see-through one lets the camera show. */
    final void refreshOpaque() {
        this.maxAlpha = this.opaque ? 1.0d : TRANSLUCENT_ALPHA;
        if (this.view.getVisibility() == View.VISIBLE) {
            this.view.setAlpha((float) (this.spring.d.a * this.maxAlpha));
        }
    }

    /** Lets the user type over the background, or not. */
    final void setTextEnabled(boolean enabled) {
        if (this.holder.controller.editText != null) {
            this.holder.controller.editText.setEnabled(enabled);
        }
    }

    final void notifyChanged() {
        if (this.listener != null) {
            this.listener.onGradientChanged(this.index);
        }
    }
}
