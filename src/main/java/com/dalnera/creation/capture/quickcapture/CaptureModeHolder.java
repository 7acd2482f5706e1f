package com.dalnera.creation.capture.quickcapture;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The capture format dial of the quick capture screen: the formats it offers (a label each, tapped
 * to pick it), the one picked, the listeners told of a pick, and the effects that the superzoom
 * and portrait formats need once the device has them.
 */
public class CaptureModeHolder {
    public final View modeSelector;
    public final Set<CaptureMode> supportedModes = new LinkedHashSet<>();
    public final Map<CaptureMode, CameraEffect> modeEffects = new EnumMap<>(CaptureMode.class);
    public CaptureMode currentMode = CaptureMode.NORMAL;
    public final List<CaptureFormatListener> listeners = new ArrayList<>();

    public CaptureModeHolder(View modeSelector, CaptureMode[] modes) {
        this.modeSelector = modeSelector;
        for (CaptureMode mode : modes) {
            this.supportedModes.add(mode);
        }
        // Superzoom and portrait are offered only once their effect is known to be available.
        this.supportedModes.remove(CaptureMode.SUPERZOOM);
        this.supportedModes.remove(CaptureMode.PORTRAIT);
        if (!this.supportedModes.contains(this.currentMode) && !this.supportedModes.isEmpty()) {
            this.currentMode = this.supportedModes.iterator().next();
        }
        bindModes();
    }

    /** The dial shows a label for each format offered, the picked one marked. */
    final void bindModes() {
        if (!(this.modeSelector instanceof ViewGroup)) {
            return;
        }
        ViewGroup dial = (ViewGroup) this.modeSelector;
        dial.removeAllViews();
        int padding = (int) (8 * dial.getResources().getDisplayMetrics().density);
        for (final CaptureMode mode : this.supportedModes) {
            TextView label = new TextView(dial.getContext());
            label.setText(mode.labelResId);
            label.setTextColor(Color.WHITE);
            label.setPadding(padding, padding, padding, padding);
            label.setSelected(mode == this.currentMode);
            label.setAlpha(mode == this.currentMode ? 1.0f : 0.6f);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    select(mode);
                }
            });
            dial.addView(label);
        }
    }

    /** A format is picked on the dial (while the dial takes picks): the listeners are told. */
    public final void select(CaptureMode mode) {
        if (mode == this.currentMode || !this.modeSelector.isEnabled()) {
            return;
        }
        CaptureMode previous = this.currentMode;
        this.currentMode = mode;
        bindModes();
        for (CaptureFormatListener listener : new ArrayList<>(this.listeners)) {
            listener.onFormatChanged(previous, mode);
        }
    }

    /** The captured media is shown next: the dial leaves the screen. */
    public final void onCaptureSucceeded() {
        setVisible(false);
    }

    /** The shutter disabled the dial when the capture began; it is usable again. */
    public final void onCaptureEnded() {
        if (this.modeSelector != null) {
            this.modeSelector.setEnabled(true);
        }
    }

    public final void setSuperzoomAvailable(boolean available, CameraEffect effect) {
        setAvailable(CaptureMode.SUPERZOOM, available, effect);
    }

    public final void setPortraitAvailable(boolean available, CameraEffect effect) {
        setAvailable(CaptureMode.PORTRAIT, available, effect);
    }

    private void setAvailable(CaptureMode mode, boolean available, CameraEffect effect) {
        if (available) {
            this.supportedModes.add(mode);
            this.modeEffects.put(mode, effect);
        } else {
            this.supportedModes.remove(mode);
            this.modeEffects.remove(mode);
            if (this.currentMode == mode) {
                this.currentMode = CaptureMode.NORMAL;
            }
        }
        bindModes();
    }

    /** Shows the dial again, enabled, on the format picked before. */
    public final void restore() {
        bindModes();
        setVisible(true);
        if (this.modeSelector != null) {
            this.modeSelector.setEnabled(true);
        }
    }

    /** The dial takes a format pick again (true) or not. */
    public final void setEnabled(boolean enabled) {
        if (this.modeSelector != null) {
            this.modeSelector.setEnabled(enabled);
        }
    }

    /** The camera shows again: the dial is back as it was (restore). */
    public final void reset() {
        restore();
    }

    public final void setVisible(boolean visible) {
        if (this.modeSelector != null) {
            this.modeSelector.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
