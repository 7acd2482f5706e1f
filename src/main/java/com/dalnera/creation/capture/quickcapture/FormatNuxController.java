/*
 * Shows a hint over the capture format picker for REVERSE and SUPERZOOM while that mode's
 * experiment flag is on and the user has not yet captured in it. onFormatScroll inflates the hint
 * from its stub on first need and labels its two texts with the modes on either side of the
 * scroll. It also computes three target alphas that applyAlpha then sets on the views. Capturing
 * in a mode stores a flag in AnalyticsPrefs that ends that mode's hint, and hideNux hides the view
 * whenever nothing needs it.
 */
package com.dalnera.creation.capture.quickcapture;

import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.l.k;
import com.bririnix.android.R;
import com.dalnera.creation.capture.quickcapture.faceeffectui.FaceEffectPickerListener;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

public final class FormatNuxController implements CaptureFormatListener, FaceEffectPickerListener {
    private final ViewStub stub;
    private final UserSession userSession;
    View nuxView;
    private TextView lowText;
    private TextView highText;
    private Space spacer;
    private float containerAlpha;
    private float lowTextAlpha;
    private float highTextAlpha;

    @Override
    public final void onFormatChanged(CaptureMode captureMode, CaptureMode captureMode2) {
    }

    @Override
    public final void onDismiss() {
        hideNux();
    }

    @Override
    public final void onShow() {
    }

    /**
     * Only onFormatScroll inflates the stub, so nuxView and its texts stay null until a scroll
     * reaches a mode that needs the hint.
     */
    public FormatNuxController(UserSession userSession, ViewGroup root) {
        this.userSession = userSession;
        this.stub = (ViewStub) root.findViewById(R.id.format_nux_stub);
    }

    /**
     * Each view's alpha is the lower of alpha and its own target, so alpha can only dim the levels set by
     * the scroll logic.
     */
    final void applyAlpha(float alpha) {
        this.nuxView.setAlpha(Math.min(alpha, this.containerAlpha));
        this.lowText.setAlpha(Math.min(alpha, this.lowTextAlpha));
        this.highText.setAlpha(Math.min(alpha, this.highTextAlpha));
    }

    public final void markModeCaptured(CaptureMode captureMode) {
        switch (captureMode) {
            case SUPERZOOM:
                // The flag is stored with apply(), and isNuxNeeded reads it on every call, so the
                // hint is gone from the next scroll on.
                AnalyticsPrefs.getInstance(this.userSession).prefs.edit().putBoolean("has_captured_superzoom", true).apply();
                hideNux();
                return;
            case REVERSE:
                AnalyticsPrefs.getInstance(this.userSession).prefs.edit().putBoolean("has_captured_reverse", true).apply();
                hideNux();
                return;
            default:
                return;
        }
    }

    /**
     * Only REVERSE and SUPERZOOM can need the hint, and each needs its experiment on and its
     * captured flag still false.
     */
    private boolean isNuxNeeded(CaptureMode mode) {
        boolean needed = false;
        switch (mode) {
            case REVERSE:
                if (AccessExperiments.storyCameraReverseVideoEnabled.get().booleanValue() && !AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("has_captured_reverse", false)) {
                    needed = true;
                }
                break;
            case SUPERZOOM:
                if (AccessExperiments.hyperzoomEnabled.get().booleanValue() && !AnalyticsPrefs.getInstance(this.userSession).prefs.getBoolean("has_captured_superzoom", false)) {
                    needed = true;
                }
                break;
            default:
                break;
        }
        return needed;
    }

    public final void showNuxForMode(CaptureMode mode) {
        if (isNuxNeeded(mode)) {
            // Relies on nuxView, lowText and highText already inflated by onFormatScroll; this
            // path does not inflate them.
            this.lowTextAlpha = 1.0f;
            this.highTextAlpha = 0.0f;
            this.containerAlpha = 1.0f;
            this.nuxView.setVisibility(View.VISIBLE);
            applyAlpha(1.0f);
            return;
        }
        hideNux();
        // Zeroing containerAlpha keeps the container hidden through any later applyAlpha call
        // until a scroll sets it again.
        this.containerAlpha = 0.0f;
    }

    /** The capture leaves the camera: the nux goes (hideNux). */
    public final void dismiss() {
        hideNux();
    }

    public final void hideNux() {
        if (this.nuxView != null) {
            this.nuxView.setAlpha(0.0f);
            this.nuxView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onFormatScroll(float amount, int modeAIndex, int modeBIndex, CaptureMode captureModeA, CaptureMode captureModeB) {
        // The hint shows if either neighbouring mode needs it, and the three cases below decide
        // which text fades.
        if (isNuxNeeded(captureModeB) || isNuxNeeded(captureModeA)) {
            if (this.nuxView == null) {
                this.nuxView = this.stub.inflate();
                this.lowText = (TextView) this.nuxView.findViewById(R.id.nux_text_low);
                this.highText = (TextView) this.nuxView.findViewById(R.id.nux_text_high);
                this.spacer = (Space) this.nuxView.findViewById(R.id.format_nux_space);
            }
            this.lowText.setText(captureModeA.labelResId);
            this.highText.setText(captureModeB.labelResId);
            this.nuxView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.spacer.getLayoutParams();
            lp.weight = 0.5f;
            this.spacer.setLayoutParams(lp);
            // Only captureModeA needs it, so the hint fades out as amount grows: amount 0.3 leaves
            // the container and the lower text at 0.7.
            if (isNuxNeeded(captureModeA) && !isNuxNeeded(captureModeB)) {
                this.containerAlpha = 1.0f - amount;
                this.lowTextAlpha = 1.0f - amount;
                this.highTextAlpha = 0.0f;
            } else if (isNuxNeeded(captureModeA) || !isNuxNeeded(captureModeB)) {
                this.containerAlpha = 1.0f;
                this.lowTextAlpha = (float) k.a((double) amount, 0.0d, 0.5d, 1.0d, 0.0d);
                this.highTextAlpha = (float) k.a((double) amount, 0.5d, 1.0d, 0.0d, 1.0d);
            } else {
                this.containerAlpha = amount;
                this.highTextAlpha = amount;
                this.lowTextAlpha = 0.0f;
            }
            // Clamping keeps amounts outside 0 to 1 usable: in the fade-out case an amount of 1.2
            // gives -0.2, stored as 0.
            this.containerAlpha = (float) Math.min(Math.max((double) this.containerAlpha, 0.0d), 1.0d);
            this.lowTextAlpha = (float) Math.min(Math.max((double) this.lowTextAlpha, 0.0d), 1.0d);
            this.highTextAlpha = (float) Math.min(Math.max((double) this.highTextAlpha, 0.0d), 1.0d);
            applyAlpha(1.0f);
            return;
        }
        hideNux();
        this.containerAlpha = 0.0f;
    }
}
