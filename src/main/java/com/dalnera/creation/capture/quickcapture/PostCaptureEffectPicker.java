/*
 * Drives the post-capture effect picker from capture state machine transitions. The constructor
 * registers the picker as a listener and resolves its views and height. Entering
 * POST_CAPTURE_SELECT_EFFECT inflates the picker once, fills its RecyclerView from
 * EffectPickerAdapter, shows it and hides the done button. MEDIA_EDIT and HIDDEN reverse that. The
 * value read from slideSpring sets the list's vertical offset in a(), and b() hides the picker
 * view once that value is no longer positive. Each show and hide is reported to the
 * PickerVisibilityTracker.
 */
package com.dalnera.creation.capture.quickcapture;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;
import com.bririnix.android.R;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.statemachine.StateMachine;
import com.bririnix.statemachine.TransitionGuard;
import com.bririnix.statemachine.TransitionListener;
import com.dalnera.common.capture.CaptureAction;
import com.dalnera.creation.capture.quickcapture.faceeffectui.EffectPickerAdapter;
import com.dalnera.creation.capture.quickcapture.faceeffectui.EffectPickerDelegate;
import com.dalnera.creation.capture.quickcapture.faceeffectui.EffectPickerLayoutManager;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.text.FittingTextView;

public final class PostCaptureEffectPicker implements h, EffectPickerDelegate, TransitionGuard, TransitionListener {
    private final e slideSpring;
    private final View rootView;
    private final PickerVisibilityTracker visibilityTracker;
    private final EffectPickerAdapter effectAdapter;
    private final StateMachine<CaptureAction> stateMachine;
    private final ViewStub pickerStub;
    private final FittingTextView doneButton;
    /**
     * Pixel height that a() uses to scale slideSpring's value into a translation.
     */
    private final int pickerHeight;
    /**
     * Null until the first POST_CAPTURE_SELECT_EFFECT transition inflates the stub, and
     * recyclerView is set at the same moment.
     */
    private View pickerView;
    private RecyclerView recyclerView;

    public PostCaptureEffectPicker(StateMachine<CaptureAction> eventBus, View rootView, PickerVisibilityTracker stateListener) {
        this.stateMachine = eventBus;
        // Registration happens in the constructor. MEDIA_EDIT and HIDDEN touch only slideSpring
        // and the done button, so they run safely before any inflation.
        this.stateMachine.addListener(this);
        this.rootView = rootView;
        this.visibilityTracker = stateListener;
        this.pickerStub = (ViewStub) this.rootView.findViewById(R.id.post_capture_effect_picker_view_stub);
        this.effectAdapter = new EffectPickerAdapter(this, this.rootView.getContext());
        this.pickerHeight = rootView.getResources().getDimensionPixelSize(R.dimen.face_effect_picker_height);
        this.doneButton = (FittingTextView) rootView.findViewById(R.id.done_button);
        e spring = v.c().a();
        spring.b = true;
        this.slideSpring = spring;
    }

    @Override
    public final boolean allow(Object state) {
        CaptureAction stateEnum = (CaptureAction) state;
        // Approves POST_CAPTURE_SELECT_EFFECT and throws for every other state. This guard must
        // therefore be consulted only for that state.
        switch (stateEnum) {
            case POST_CAPTURE_SELECT_EFFECT:
                return true;
            default:
                throw new UnsupportedOperationException("Unexpected filtered state");
        }
    }

    @Override
    public final void onTransition(Object oldState, Object newState, Object eventSource) {
        CaptureAction stateEnum = (CaptureAction) newState;
        switch (stateEnum) {
            case POST_CAPTURE_SELECT_EFFECT:
                // A ViewStub can be inflated only once. The null check makes inflation, list setup
                // and effect loading happen on the first visit alone.
                if (this.pickerView == null) {
                    this.pickerView = this.pickerStub.inflate();
                    this.recyclerView = (RecyclerView) this.pickerView.findViewById(R.id.effect_recycler_view);
                    android.support.v7.widget.RecyclerView.LayoutManager layoutManager = new EffectPickerLayoutManager(this.rootView.getContext());
                    layoutManager.setAutoMeasureEnabled(true);
                    this.recyclerView.setLayoutManager(layoutManager);
                    FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) this.recyclerView.getLayoutParams();
                    llp.setMargins(llp.leftMargin, llp.topMargin, llp.rightMargin, llp.bottomMargin);
                    this.recyclerView.setLayoutParams(llp);
                    this.recyclerView.setBackgroundColor(this.recyclerView.getResources().getColor(R.color.white_50_transparent));
                    this.effectAdapter.loadEffects();
                    this.recyclerView.setAdapter(this.effectAdapter);
                    this.slideSpring.a(this).a(this.rootView.getHeight(), true);
                }
                // Runs on every visit to the state, including the first.
                this.slideSpring.a(0.0d, true).b(1.0d);
                this.pickerView.setVisibility(View.VISIBLE);
                AnimationBuilder.hide(true, this.doneButton);
                this.visibilityTracker.onPickerShown(this);
                return;
            case MEDIA_EDIT:
                hidePicker();
                this.visibilityTracker.onPickerHidden(this);
                return;
            case HIDDEN:
                hidePicker();
                this.visibilityTracker.onPickerHidden(this);
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(e spring) {
        // recyclerView is assigned only in onTransition's inflation branch, so this method relies
        // on that branch having run. Example: with pickerHeight 300 and a value of 0.25, offset is
        // 75 and translationY is 225. A value of 1 gives 0, and a value of 0 gives the full 300.
        float offset = (float) spring.d.a * this.pickerHeight;
        this.recyclerView.setTranslationY(this.pickerHeight - offset);
    }

    @Override
    public final void b(e spring) {
        // Once the spring has settled at the collapsed position, hide the picker.
        boolean isVisible = this.slideSpring.d.a > 0.0d;
        // Reads slideSpring rather than the spring passed in. Zero or negative values make the
        // picker GONE, while making it visible again is left to onTransition.
        if (!isVisible) {
            this.pickerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void c(e spring) {
    }

    @Override
    public final void d(e spring) {
    }

    @Override
    public final void onEffectSelected(CameraEffect effect, int position) {
    }

    private void hidePicker() {
        // pickerView's visibility is not changed here. b() sets it to GONE once slideSpring's
        // value is no longer positive.
        this.slideSpring.b(0.0d);
        AnimationBuilder.show(true, this.doneButton);
    }
}
