/*
 * Wraps an effects camera controller that is loaded by class name the first time it is needed, and
 * passes calls on to it. While no controller exists, most calls do nothing or return empty, null
 * or false. Every facade is made through create, which also stores the user session in a static
 * field that all facades share and that is read when a controller initializes. Calls that change
 * the current effect first go through isSupported, which checks the device, initializes the
 * controller if needed and asks whether it is ready. The active flag, under three names, makes
 * sure the controller hears only changes in recording state.
 */
package com.bririnix.camera.mpfacade;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.cameracore.mediapipeline.render.OutputSurface;
import com.facebook.optic.de_2;
import com.bririnix.camera.capture.CaptureController;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectOrientation;
import com.bririnix.camera.effect.model.EffectType;
import com.bririnix.camera.effect.encoding.IgCameraAudioControllerImpl;
import com.bririnix.camera.effect.encoding.IgCameraControllerImpl;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraEffectFacade {
    /**
     * Each facade made by create is registered here through a weak reference, so the set does not
     * keep a facade from being collected. The copy-on-write set allows iteration while other
     * threads add to it.
     */
    private static final CopyOnWriteArraySet<WeakReference<CameraEffectFacade>> instances = new CopyOnWriteArraySet<WeakReference<CameraEffectFacade>>();

    /**
     * Static, so the session passed to the latest create is the one used by every later
     * initController of any facade, and the one getController reuses.
     */
    private static UserSession userSession;
    public IgCameraControllerImpl controller = null;
    /**
     * Set before the load is attempted, so a failed class load or instantiation is never retried
     * and leaves controller null for this facade.
     */
    private boolean initialized = false;
    public IgCameraAudioControllerImpl audioController = null;
    private boolean audioInitialized = false;
    private final Context appContext;
    /**
     * Starts false and is changed only by setActive, directly or through setRecording and
     * setCameraLocked. busy and recording are this same object, so a change made under any name is
     * seen under all three.
     */
    public final AtomicBoolean active = new AtomicBoolean(false);
    /** The same flag as active, under the name the preview's touch dispatcher reads. */
    public final AtomicBoolean busy = active;
    /** The same flag as active, under the quick capture screen's name: an effect video records. */
    public final AtomicBoolean recording = active;

    private CameraEffectFacade(Context context) {
        // Keeping the application context rather than the passed one means the facade does not
        // hold on to an activity.
        this.appContext = context.getApplicationContext();
        // The controller is loaded here, at construction; later initController calls return at
        // once.
        initController();
    }

    public final de_2 attachView(CaptureController captureController, View view) {
        initController();
        return this.controller != null ? this.controller.createCoordinator(captureController, view) : null;
    }

    public static CameraEffectFacade create(Context context, UserSession session) {
        // The shared session is overwritten before the constructor runs, because the constructor's
        // initController reads it.
        userSession = session;
        CameraEffectFacade instance = new CameraEffectFacade(context);
        instances.add(new WeakReference<CameraEffectFacade>(instance));
        return instance;
    }

    public final void dispatchPipelineEvent(OutputSurface outputSurface) {
        if (controller != null) {
            controller.submitEvent(outputSurface);
        }
    }

    public final void dispatchAnalyticsEvent(AnalyticsSession analyticsSession) {
        if (controller != null) {
            controller.setAnalyticsConsumer(analyticsSession);
        }
    }

    /** Refreshes the effects and their assets in the background, so they are ready when picked. */
    public final void prefetchAssets() {
        if (controller != null) {
            controller.scheduleRefresh(false);
        }
    }

    public final void setEffectFilters(List<String> effectFilters, List<String> cameraFilters){
        if (controller != null) {
            controller.downloadAssets(effectFilters, cameraFilters);
        }
    }

    public final void setActive(boolean active){
        // compareAndSet(!active, active) succeeds only when the flag actually changes. Example:
        // with the flag false, setActive(true) swaps it and calls setRecording(true); a second
        // setActive(true) finds true, fails, and the controller is not called again. The flag
        // changes even when controller is null.
        if(this.active.compareAndSet(!active, active) && controller != null) {
            controller.setRecording(active);
        }
    }

    public final boolean hasActiveEffect() {
        CameraEffect currentEffect = getCurrentEffect();
        // An effect object that reports isNullEffect counts as no effect, the same as a null
        // effect.
        return currentEffect != null && !currentEffect.isNullEffect();
    }

    public final boolean handleTouch(MotionEvent motionEvent) {
        return controller != null ? controller.handleTouch(motionEvent) : false;
    }

    public final boolean applyEffect(CameraEffect currentEffect) {
        // isSupported returns true only with a non-null controller, so the dereference is guarded.
        return isSupported() ? controller.setCurrentEffect(currentEffect) : false;
    }

    public final boolean isEffectActive(EffectOrientation effectOrientation) {
        CameraEffect effect = findEffect(effectOrientation);
        return effect != null && effect.isAvailable();
    }

    public final void resetController() {
        // Unlike prefetchAssets, this checks the device first and initializes the controller if
        // needed before scheduling the refresh.
        if(DeviceSupportChecker.isDeviceSupported(appContext)){
            initController();
            if (controller != null) {
                controller.scheduleRefresh(false);
            }
        }
    }

    public final void setPaused(boolean paused) {
        if(controller != null) {
            controller.finishRecording(paused);
        }
    }

    public final void applyEffectType(EffectOrientation effectOrientation) {
        CameraEffect effect = findEffect(effectOrientation);
        if (effect != null && effect.isAvailable()) {
            applyEffect(effect);
        }
    }

    public final void setVisible(boolean visible) {
        if (this.controller != null) {
            this.controller.finishLoading(visible);
        }
    }

    public final CameraEffect findEffect(EffectOrientation effectOrientation) {
        // Linear scan in list order where the first effect with a matching orientation wins.
        // Without a controller the list is empty, so the result is null.
        for (CameraEffect effect : getEffects()) {
            if (effect.orientation == effectOrientation) {
                return effect;
            }
        }
        return null;
    }

    public static IgCameraControllerImpl getController(Context context){
        // Builds and registers a new facade on every call, reusing the last stored session, then
        // returns that facade's controller, which is null if loading failed.
        CameraEffectFacade facade = create(context, userSession);
        facade.initController();
        return facade.controller;
    }

    public final boolean isSupported() {
        // The device check comes first, so on unsupported devices the result is false even when a
        // controller has loaded.
        if(DeviceSupportChecker.isDeviceSupported(appContext)){
            initController();
            if(controller != null){
                return controller.isReady();
            }
        }
        return false;
    }

    public final CameraEffect getCurrentEffect(){
        return controller != null ? controller.getActiveEffect() : null;
    }

    /** The controller's active effect (getCurrentEffect), under the controller's own name. */
    public final CameraEffect getActiveEffect(){
        return getCurrentEffect();
    }

    public final CameraEffect getSelectedEffect(){
        // Reads the controller's currentEffect field directly, not getActiveEffect as
        // getCurrentEffect does.
        return controller != null ? controller.currentEffect : null;
    }

    public final boolean canApplyDefault(){
        // Short-circuit: setCurrentEffect(null) runs only when isSupported is true, which also
        // ensures controller is non-null. The result is the return value of that call, which asks
        // the controller to set no effect.
        return isSupported() && controller.setCurrentEffect((CameraEffect) null);
    }

    public final synchronized void initAudio(){
        // The flag is set before the attempt, so a failed load leaves audioController null and is
        // not retried.
        if (!audioInitialized) {
            audioInitialized = true;
            try {
                Class<?> clazz = Class.forName("com.bririnix.camera.effect.encoding.IgCameraAudioControllerImpl");
                audioController = (IgCameraAudioControllerImpl) clazz.newInstance();
            } catch (Exception e) {
                com.facebook.c.a.a.b("CameraEffectFacade", "Failed to initialize AudioController", e);
            }
        }
    }

    public final void stopAudio(){
        if(audioController != null){
            audioController.release();
        }
    }

    public final List<CameraEffect> getEffects() {
        return controller == null ? Collections.<CameraEffect>emptyList() : controller.getEffectList();
    }

    public final boolean isEffectOptional() {
        CameraEffect currentEffect = getSelectedEffect();
        // True when nothing is selected, when the selected effect has SUPERZOOM or PORTRAIT
        // orientation, or when it is a null effect. Example: without a controller the selection is
        // null, so the result is true.
        return currentEffect == null || (currentEffect.orientation == EffectOrientation.SUPERZOOM || currentEffect.orientation == EffectOrientation.PORTRAIT || currentEffect.isNullEffect());
    }

    private synchronized void initController(){
        // synchronized together with the flag means only one thread performs the load, even if
        // attachView and other callers race.
        if (!initialized) {
            initialized = true;
            try {
                Class<?> clazz = Class.forName("com.bririnix.camera.effect.encoding.IgCameraControllerImpl");
                controller = (IgCameraControllerImpl) clazz.newInstance();
                if (controller != null){
                    // If initialize throws, the exception is caught below, but controller keeps
                    // the instance already assigned to it.
                    controller.initialize(appContext, userSession);
                }
            } catch (Exception e) {
                com.facebook.c.a.a.b("CameraEffectFacade", "Failed to initialize MQController", e);
            }
        }
    }

    // The quick capture screen's names: its built-in effects by EffectType, the effect kind of the same name.

    public final boolean supportsEffect(EffectType type) {
        // valueOf maps by constant name, so an EffectType whose name has no EffectOrientation
        // constant throws IllegalArgumentException. The same holds for applyEffect and getEffect
        // below.
        return isEffectActive(EffectOrientation.valueOf(type.name()));
    }

    public final void applyEffect(EffectType type) {
        applyEffectType(EffectOrientation.valueOf(type.name()));
    }

    public final CameraEffect getEffect(EffectType type) {
        return findEffect(EffectOrientation.valueOf(type.name()));
    }

    /** Whether effects can be shown now (a supported device with a ready controller). */
    public final boolean isReady() {
        return isSupported();
    }

    public final void setRecording(boolean recording) {
        setActive(recording);
    }

    /**
     * The GL boomerang's name for setActive: while its frames are taken the effect pipeline runs
     * as for a recording, so the effect stays on the frames.
     */
    public final void setCameraLocked(boolean locked) {
        setActive(locked);
    }

    /** The camera is back: the effect pipeline runs again. */
    public final void resume() {
        setPaused(false);
    }

    /** No effect is shown any more (the enhancements included). */
    public final void clearEffects() {
        if (isSupported()) {
            // isSupported ensures controller is non-null here. Unlike canApplyDefault, the boolean
            // result of setCurrentEffect is dropped.
            controller.setCurrentEffect(null);
        }
    }

    /** The renderer that draws the camera's frames with effects into view (null without effects). */
    public final de_2 createRenderer(CaptureController captureController, View view) {
        return attachView(captureController, view);
    }
}
