package com.dalnera.ui.widget.camerabutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bririnix.android.R;
import com.facebook.l.e;
import com.facebook.l.h;
import com.facebook.l.v;

/**
 * The shutter of the camera screens. A tap is told to tapListener (and pressCallback); holding it
 * is told to longPressListener and letting go after that to releaseListener. While recording it
 * draws the part of maxVideoDurationMs that has passed as a red arc and stops the recording
 * itself when the time is up. In SEND mode it is a filled button with the word "Send". Touches are
 * ignored while it is disabled or inputEnabled is false.
 */
public class CameraButton extends View {
    /** Hears the start and end of a recording. */
    public interface RecordingListener {
        void onRecordingStarted();

        void onRecordingStopped();
    }

    /** Hears a short press. */
    public interface TapListener {
        void onTap();
    }

    /** Hears a press held for the long-press time. */
    public interface LongPressListener {
        void onLongPress();
    }

    /** Hears the release of a held press. */
    public interface ReleaseListener {
        void onRelease();
    }

    /** Moves the button's look to a state. */
    public final class StateAnimator {
        public void animateTo(CameraButtonState state) {
            setState(state);
            scaleSpring.a(0.9);
            scaleSpring.b(1.0);
        }
    }

    public long maxVideoDurationMs = 15000L;
    public RecordingListener recordingListener;
    public TapListener tapListener;
    public LongPressListener longPressListener;
    public ReleaseListener releaseListener;
    public CameraButtonCallback pressCallback;
    public boolean supportsHandsFree;
    public boolean inputEnabled = true;
    public boolean isRecording;
    /** Whether a finger is on the button; pressed is the same. */
    public boolean isPressed;
    public boolean pressed;
    public CameraButtonState targetState = CameraButtonState.IDLE;
    public final StateAnimator stateAnimator = new StateAnimator();
    public final e progressSpring = v.c().a();
    public final e scaleSpring = v.c().a();
    /** Shows the progress spring's position as the recording arc. */
    public final h progressSpringListener = new SpringListener(true);
    private CameraButtonState state = CameraButtonState.IDLE;
    private float progress;
    private boolean handsFreeRecording;
    private boolean longPressed;
    private long recordingStart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            if (longPressListener != null) {
                longPressListener.onLongPress();
            }
        }
    };
    private final Runnable recordingTick = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            long elapsed = SystemClock.elapsedRealtime() - recordingStart;
            setVideoRecordingProgress(Math.min(1.0f, (float) elapsed / maxVideoDurationMs));
            if (elapsed >= maxVideoDurationMs) {
                stopRecording();
            } else {
                postDelayed(this, 16L);
            }
        }
    };

    /** Moves the drawn progress (progress spring) or the size (scale spring) as the spring moves. */
    private final class SpringListener implements h {
        private final boolean isProgress;

        SpringListener(boolean isProgress) {
            this.isProgress = isProgress;
        }

        @Override
        public void a(e spring) {
            if (this.isProgress) {
                progress = (float) spring.d.a;
                invalidate();
            } else {
                setScaleX((float) spring.d.a);
                setScaleY((float) spring.d.a);
            }
        }

        @Override
        public void b(e spring) {
        }

        @Override
        public void c(e spring) {
        }

        @Override
        public void d(e spring) {
        }
    }

    public CameraButton(Context context) {
        super(context);
        init();
    }

    public CameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.scaleSpring.a(1.0);
        this.scaleSpring.a(new SpringListener(false));
    }

    public void setMode(CameraButtonMode mode) {
        this.targetState = mode.state;
        if (!this.isRecording) {
            setState(mode.state);
        }
    }

    public void setState(CameraButtonState state) {
        this.state = state;
        setContentDescription(state == CameraButtonState.SEND ? getResources().getString(R.string.send) : null);
        invalidate();
    }

    /** Starts the recording look and the countdown to maxVideoDurationMs. */
    public void startRecording() {
        if (this.isRecording) {
            return;
        }
        this.isRecording = true;
        this.recordingStart = SystemClock.elapsedRealtime();
        this.progressSpring.a(0.0);
        this.progressSpring.a(this.progressSpringListener);
        setState(CameraButtonState.RECORDING);
        this.scaleSpring.b(1.2);
        if (this.recordingListener != null) {
            this.recordingListener.onRecordingStarted();
        }
        post(this.recordingTick);
    }

    /** Ends a recording (by the user, or when the time is up); nothing when none runs. */
    public void stopRecording() {
        if (!this.isRecording) {
            return;
        }
        this.isRecording = false;
        this.handsFreeRecording = false;
        removeCallbacks(this.recordingTick);
        this.progressSpring.b(this.progressSpringListener);
        setState(this.targetState);
        this.scaleSpring.b(1.0);
        if (this.recordingListener != null) {
            this.recordingListener.onRecordingStopped();
        }
    }

    /** progress from 0 to 1; eased while recording, at once otherwise. */
    public void setVideoRecordingProgress(float progress) {
        if (this.isRecording) {
            this.progressSpring.b(progress);
        } else {
            this.progressSpring.a(progress);
            this.progress = progress;
            invalidate();
        }
    }

    /** A hands-free recording runs without a finger on the button; a tap ends it. */
    public void setHandsFreeRecordingInProgress(boolean inProgress) {
        this.handsFreeRecording = inProgress && this.supportsHandsFree;
    }

    /** Back to ready to shoot: no recording, no progress, full size. */
    public void reset() {
        stopRecording();
        setPressedState(false);
        setVideoRecordingProgress(0.0f);
        this.scaleSpring.a(1.0);
        setMode(CameraButtonMode.READY_TO_SHOOT);
    }

    private void setPressedState(boolean pressed) {
        this.isPressed = pressed;
        this.pressed = pressed;
        setPressed(pressed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !this.inputEnabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressedState(true);
                this.longPressed = false;
                this.scaleSpring.b(0.9);
                postDelayed(this.longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(this.longPressRunnable);
                setPressedState(false);
                this.scaleSpring.b(this.isRecording ? 1.2 : 1.0);
                if (this.longPressed) {
                    if (this.releaseListener != null) {
                        this.releaseListener.onRelease();
                    }
                } else if (this.handsFreeRecording && this.isRecording) {
                    stopRecording();
                } else {
                    performClick();
                    if (this.tapListener != null) {
                        this.tapListener.onTap();
                    }
                    if (this.pressCallback != null) {
                        this.pressCallback.onPressed();
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(this.longPressRunnable);
                setPressedState(false);
                this.scaleSpring.b(this.isRecording ? 1.2 : 1.0);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float radius = Math.min(cx, cy);
        float ring = radius * 0.12f;
        this.paint.setStyle(Paint.Style.FILL);
        if (this.state == CameraButtonState.SEND) {
            this.paint.setColor(0xFF3897F0);
            canvas.drawCircle(cx, cy, radius, this.paint);
            this.paint.setColor(Color.WHITE);
            this.paint.setTextAlign(Paint.Align.CENTER);
            this.paint.setTextSize(radius * 0.5f);
            canvas.drawText(getResources().getString(R.string.send), cx, cy - (this.paint.ascent() + this.paint.descent()) / 2.0f, this.paint);
            return;
        }
        this.paint.setColor(isEnabled() ? (this.isPressed ? 0xFFDDDDDD : Color.WHITE) : 0x80FFFFFF);
        canvas.drawCircle(cx, cy, radius - ring * 2.0f, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(ring);
        this.paint.setColor(this.state == CameraButtonState.RECORDING ? 0x66FFFFFF : Color.WHITE);
        canvas.drawCircle(cx, cy, radius - ring / 2.0f, this.paint);
        if (this.progress > 0.0f) {
            this.paint.setColor(0xFFED4956);
            this.oval.set(cx - radius + ring / 2.0f, cy - radius + ring / 2.0f, cx + radius - ring / 2.0f, cy + radius - ring / 2.0f);
            canvas.drawArc(this.oval, -90.0f, 360.0f * this.progress, false, this.paint);
        }
    }
}
