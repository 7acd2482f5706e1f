package com.dalnera.creation.capture.quickcapture.faceeffectui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bririnix.android.R;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.CaptureSurface;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionListener;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.creation.capture.quickcapture.state.QuickCaptureState;
import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

import java.util.ArrayList;
import java.util.List;

/**
 * The face effect tray of a camera screen: a row of effects along the bottom of the view that
 * slides up while the state machine is in SELECT_FACE_EFFECT and down when it leaves it. A tap on
 * an effect applies nothing itself: the listener is told, and the delegate shows its name.
 */
public class FaceEffectTrayController implements h, EffectPickerDelegate, TransitionListener<CaptureAction> {
    static final long LABEL_DURATION_MS = 1500L;

    protected final StateMachine<CaptureAction> stateMachine;
    protected final CameraEffectFacade effectFacade;
    protected final CaptureSurface surface;
    private final FaceEffectTrayListener trayListener;
    private final FaceEffectTrayDelegate trayDelegate;
    public final EffectPickerAdapter effectPicker;
    private final RecyclerView trayView;
    private final e slideSpring;
    /** The tray's height in pixels: how far it slides. */
    protected final int trayHeight;
    private QuickCaptureState captureState;
    private boolean trayShown;

    public FaceEffectTrayController(StateMachine<CaptureAction> stateMachine, View view, CameraEffectFacade effectFacade, FaceEffectTrayListener trayListener, int backgroundColor, CaptureSurface surface, FaceEffectTrayDelegate trayDelegate) {
        this.stateMachine = stateMachine;
        this.effectFacade = effectFacade;
        this.trayListener = trayListener;
        this.surface = surface;
        this.trayDelegate = trayDelegate;
        this.trayHeight = view.getResources().getDimensionPixelSize(R.dimen.face_effect_picker_height);
        this.effectPicker = new EffectPickerAdapter(this, view.getContext());
        this.trayView = new RecyclerView(view.getContext());
        this.trayView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.trayView.setAdapter(this.effectPicker);
        this.trayView.setBackgroundColor(backgroundColor);
        this.trayView.setVisibility(View.GONE);
        this.trayView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                FaceEffectTrayController.this.trayListener.onTrayScrolled(recyclerView.computeHorizontalScrollOffset(), layout.findFirstVisibleItemPosition());
            }
        });
        ((ViewGroup) view).addView(this.trayView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.trayHeight, Gravity.BOTTOM));
        e spring = v.c().a();
        spring.b = true;
        this.slideSpring = spring.a(this);
        this.stateMachine.addListener(this);
    }

    /** The effects the tray offers out of all the camera has: those that are shown and ready. */
    protected List<CameraEffect> filterEffects(List<CameraEffect> list) {
        List<CameraEffect> shown = new ArrayList<>();
        for (CameraEffect effect : list) {
            if (!effect.isHidden && !effect.isPlaceholder() && !effect.isNullEffect()) {
                shown.add(effect);
            }
        }
        return shown;
    }

    /** The camera's face effect state, which the tray keeps up to date with what it shows. */
    public final void setCaptureState(QuickCaptureState captureState) {
        this.captureState = captureState;
    }

    /** Fills the tray with the camera's effects. */
    public static void loadEffects(FaceEffectTrayController controller) {
        List<CameraEffect> effects = controller.filterEffects(controller.effectFacade.getEffects());
        controller.effectPicker.setEffects(effects);
        if (controller.captureState != null) {
            controller.captureState.faceEffects = effects;
            controller.captureState.numEffectsInTray = effects.size();
        }
    }

    /** Slides the tray up (shown) or down. */
    public static void setTrayShown(FaceEffectTrayController controller, boolean shown) {
        if (shown == controller.trayShown) {
            return;
        }
        controller.trayShown = shown;
        if (shown) {
            controller.trayView.setVisibility(View.VISIBLE);
            controller.trayListener.onTrayOpened();
        }
        controller.slideSpring.b(shown ? 1.0d : 0.0d);
        controller.trayListener.onTrayVisibilityChanged(shown);
    }

    @Override
    public void onTransition(CaptureAction fromState, CaptureAction toState, Object event) {
        if (toState == CaptureAction.SELECT_FACE_EFFECT) {
            setTrayShown(this, true);
        } else if (fromState == CaptureAction.SELECT_FACE_EFFECT) {
            setTrayShown(this, false);
        }
    }

    @Override
    public void onEffectSelected(CameraEffect effect, int position) {
        if (this.captureState != null) {
            this.captureState.currentFaceEffect = effect;
        }
        this.trayListener.onEffectSelected(effect);
        if (effect != null && effect.name != null) {
            this.trayDelegate.showLabel(effect.name, LABEL_DURATION_MS);
        }
    }

    /** The slide moved: 0 is the tray below the view, 1 fully up. */
    @Override
    public void a(e spring) {
        float offset = (float) spring.d.a * this.trayHeight;
        this.trayView.setTranslationY(this.trayHeight - offset);
    }

    /** At rest down, the tray leaves the layout. */
    @Override
    public void b(e spring) {
        if (spring.d.a <= 0.0d) {
            this.trayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void c(e spring) {
    }

    @Override
    public void d(e spring) {
    }
}
