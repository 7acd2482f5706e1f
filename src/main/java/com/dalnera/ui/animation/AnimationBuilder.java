package com.dalnera.ui.animation;

import android.view.View;

import com.facebook.l.e;
import com.facebook.l.f;
import com.facebook.l.h;
import com.facebook.l.v;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Spring-driven property animation of one view: collect the properties to move (alpha, translation,
 * scale) with their start and end values, then {@link #start()} runs a spring from 0 to 1 and
 * places every property at its share of the way on each frame. Also the static show and hide
 * helpers that fade views in and out.
 */
public class AnimationBuilder {
    private static final com.facebook.l.a SPRINGS = v.c();
    /** The animation that runs on each view, so a new one can cancel it. */
    private static final WeakHashMap<View, AnimationBuilder> RUNNING = new WeakHashMap<>();
    private static final int ALPHA = 0;
    private static final int TRANSLATION_X = 1;
    private static final int TRANSLATION_Y = 2;
    private static final int SCALE_X = 3;
    private static final int SCALE_Y = 4;

    /** How the animation runs. */
    public static final class Config {
        /** Stops the animation already running on the view when this one starts. */
        public boolean cancelPrevious;
        /** Draws the view on a hardware layer while it moves. */
        public boolean hardwareLayer;
        /** Starts over each time the spring comes to rest, until cancelled. */
        public boolean loop;
        /** Keeps the end values; when false the view returns to the start values at the end. */
        public boolean fillAfter = true;
    }

    private static final class Property {
        final int kind;
        final float from;
        final float to;
        final float pivot;

        Property(int kind, float from, float to, float pivot) {
            this.kind = kind;
            this.from = from;
            this.to = to;
            this.pivot = pivot;
        }
    }

    public final View view;
    public Config config = new Config();
    /** The spring that drives the progress from 0 to 1; its config (a) and clamping (b) may be set. */
    public final e spring;
    /** Visibility given to the view when it starts, or -1. */
    public int startVisibility = -1;
    /** Visibility given to the view when it ends, or -1. */
    public int endVisibility = -1;
    /** Milliseconds before the spring starts. */
    public long delay;
    public AnimationEndListener endListener;
    public AnimationFinishedListener finishedListener;
    public AnimationUpdateListener updateListener;

    private final List<Property> properties = new ArrayList<>();
    private final h springListener = new h() {
        @Override
        public void a(e s) {
            apply((float) s.d.a);
        }

        @Override
        public void b(e s) {
            finish();
        }

        @Override
        public void c(e s) {
        }

        @Override
        public void d(e s) {
        }
    };
    private final Runnable startSpring = new Runnable() { public void run() { spring.b(1.0); } };
    private boolean running;
    private int savedLayerType;

    private AnimationBuilder(View view) {
        this.view = view;
        this.spring = SPRINGS.a();
    }

    /** A new animation of the view. */
    public static AnimationBuilder of(View view) {
        return new AnimationBuilder(view);
    }

    /** Stops what runs on the view and clears this animation's properties, listeners and settings. */
    public AnimationBuilder reset() {
        cancel();
        properties.clear();
        startVisibility = -1;
        endVisibility = -1;
        endListener = null;
        finishedListener = null;
        updateListener = null;
        return this;
    }

    /** Back to the default settings and spring, with no delay. */
    public AnimationBuilder withDefaults() {
        config = new Config();
        spring.a(f.c);
        spring.b = false;
        delay = 0;
        return this;
    }

    public AnimationBuilder alpha(float to) {
        return alpha(view.getAlpha(), to);
    }

    public AnimationBuilder alpha(float from, float to) {
        properties.add(new Property(ALPHA, from, to, -1f));
        return this;
    }

    public AnimationBuilder translateX(float from, float to) {
        properties.add(new Property(TRANSLATION_X, from, to, -1f));
        return this;
    }

    public AnimationBuilder translateY(float from, float to) {
        properties.add(new Property(TRANSLATION_Y, from, to, -1f));
        return this;
    }

    /** Scales horizontally; a pivot of 0 or more is the fraction of the width to scale around. */
    public AnimationBuilder scaleX(float from, float to, float pivot) {
        properties.add(new Property(SCALE_X, from, to, pivot));
        return this;
    }

    /** Scales vertically; a pivot of 0 or more is the fraction of the height to scale around. */
    public AnimationBuilder scaleY(float from, float to, float pivot) {
        properties.add(new Property(SCALE_Y, from, to, pivot));
        return this;
    }

    public AnimationBuilder scale(float from, float to, float pivot) {
        return scaleX(from, to, pivot).scaleY(from, to, pivot);
    }

    /** Puts the view at the start values and lets the spring carry it to the end values. */
    public void start() {
        AnimationBuilder previous = RUNNING.get(view);
        if (previous != null && previous != this && previous.config.cancelPrevious | config.cancelPrevious) {
            previous.cancel();
        }
        RUNNING.put(view, this);
        running = true;
        if (startVisibility != -1) {
            view.setVisibility(startVisibility);
        }
        if (config.hardwareLayer) {
            savedLayerType = view.getLayerType();
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        spring.a(springListener);
        spring.a(0.0, true);
        apply(0f);
        if (delay > 0) {
            view.postDelayed(startSpring, delay);
        } else {
            startSpring.run();
        }
    }

    /** Stops the animation that runs on the view where it stands, without its end listeners. */
    public void cancel() {
        AnimationBuilder current = RUNNING.get(view);
        if (current != null) {
            current.stop();
        }
        stop();
    }

    private void stop() {
        if (!running) {
            return;
        }
        running = false;
        view.removeCallbacks(startSpring);
        spring.b(springListener);
        spring.c();
        restoreLayer();
        if (RUNNING.get(view) == this) {
            RUNNING.remove(view);
        }
    }

    private void apply(float progress) {
        if (!running) {
            return;
        }
        for (Property p : properties) {
            float value = p.from + (p.to - p.from) * progress;
            switch (p.kind) {
                case ALPHA:
                    view.setAlpha(value);
                    break;
                case TRANSLATION_X:
                    view.setTranslationX(value);
                    break;
                case TRANSLATION_Y:
                    view.setTranslationY(value);
                    break;
                case SCALE_X:
                    if (p.pivot >= 0f) {
                        view.setPivotX(p.pivot * view.getWidth());
                    }
                    view.setScaleX(value);
                    break;
                default:
                    if (p.pivot >= 0f) {
                        view.setPivotY(p.pivot * view.getHeight());
                    }
                    view.setScaleY(value);
                    break;
            }
        }
        if (updateListener != null) {
            updateListener.onAnimationUpdate(progress);
        }
    }

    private void finish() {
        if (!running || spring.h != 1.0) {
            return;
        }
        apply(1f);
        if (config.loop) {
            spring.a(0.0, true);
            apply(0f);
            spring.b(1.0);
            return;
        }
        if (!config.fillAfter) {
            apply(0f);
        }
        stop();
        if (endVisibility != -1) {
            view.setVisibility(endVisibility);
        }
        if (endListener != null) {
            endListener.onAnimationEnd();
        }
        if (finishedListener != null) {
            finishedListener.onAnimationFinished();
        }
    }

    private void restoreLayer() {
        if (config.hardwareLayer) {
            view.setLayerType(savedLayerType, null);
        }
    }

    /** Makes the views visible, fading them in from their current alpha when animate is set. */
    public static void show(boolean animate, View... views) {
        for (View v : views) {
            if (v == null) {
                continue;
            }
            AnimationBuilder animation = of(v).reset();
            if (animate) {
                animation.startVisibility = View.VISIBLE;
                float from = v.getVisibility() == View.VISIBLE ? v.getAlpha() : 0f;
                animation.alpha(from, 1f).start();
            } else {
                v.setAlpha(1f);
                v.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Hides the views (GONE), fading them out first when animate is set. */
    public static void hide(boolean animate, View... views) {
        hide(animate, null, views);
    }

    /** Hides the views like {@link #hide(boolean, View...)}; the listener hears when they are gone. */
    public static void hide(boolean animate, AnimationEndListener listener, View... views) {
        List<AnimationBuilder> animations = new ArrayList<>();
        for (View v : views) {
            if (v == null) {
                continue;
            }
            AnimationBuilder animation = of(v).reset();
            if (animate && v.getVisibility() == View.VISIBLE) {
                animation.endVisibility = View.GONE;
                animations.add(animation.alpha(v.getAlpha(), 0f));
            } else {
                v.setVisibility(View.GONE);
            }
        }
        if (animations.isEmpty()) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
            return;
        }
        animations.get(animations.size() - 1).endListener = listener;
        for (AnimationBuilder animation : animations) {
            animation.start();
        }
    }
}
