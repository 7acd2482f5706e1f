package com.dalnera.ui.widget.interactive;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layer of stickers, texts and other drawables over captured media. Each added drawable gets
 * an id and is drawn at its own placement; while editingEnabled is set, a touch picks the topmost
 * drawable under the finger, one finger drags it, and two fingers scale and rotate it, within what
 * its DrawableParams allow. Nothing is drawn while visible is false. The listeners hear additions,
 * removals, selection and moves.
 */
public class InteractiveDrawableContainer extends FrameLayout {
    /** The drawables in drawing order (the last is on top). */
    public final List<DrawableItem> items = new ArrayList<>();
    public final List<DrawableInteractionListener> listeners = new ArrayList<>();
    public boolean editingEnabled;
    public boolean visible = true;
    private int nextId = 1;
    private final Matrix matrix = new Matrix();
    private DrawableItem touchedItem;
    private boolean touchMoved;
    /** The view below that took the touch with no drawable under it, or null. */
    private View below;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;

    /** Sees each drawable in turn (forEachDrawable). */
    public interface Visitor {
        void visit(DrawableItem item);
    }

    public InteractiveDrawableContainer(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public InteractiveDrawableContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Adds drawable on top of the others; returns its id. */
    public int addDrawable(Drawable drawable, DrawableParams params) {
        DrawableItem item = new DrawableItem(this.nextId++, drawable, params);
        this.items.add(item);
        drawable.setCallback(this);
        invalidate();
        for (DrawableInteractionListener listener : new ArrayList<>(this.listeners)) {
            listener.onDrawableAdded(item.id, drawable);
        }
        return item.id;
    }

    public int addDrawable(Drawable drawable, DrawableConfig config) {
        return addDrawable(drawable, new DrawableBehavior(config));
    }

    /** Adds drawable and has listener follow its placement. */
    public int addDrawable(Drawable drawable, DrawableParams params, TransformListener listener) {
        int id = addDrawable(drawable, params);
        DrawableItem item = findItem(id);
        item.transformListener = listener;
        listener.setDrawableIndex(id);
        return id;
    }

    public void removeDrawable(Drawable drawable) {
        for (DrawableItem item : new ArrayList<>(this.items)) {
            if (item.drawable == drawable) {
                this.items.remove(item);
                if (this.touchedItem == item) {
                    this.touchedItem = null;
                }
                drawable.setCallback(null);
                invalidate();
                for (DrawableInteractionListener listener : new ArrayList<>(this.listeners)) {
                    listener.onDrawableRemoved(drawable);
                    listener.onDrawableRemovedAt(item.id, drawable);
                }
            }
        }
    }

    private DrawableItem findItem(int id) {
        for (DrawableItem item : this.items) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /** The drawable of the id, or null. */
    public Drawable findDrawable(int id) {
        DrawableItem item = findItem(id);
        return item == null ? null : item.drawable;
    }

    public boolean hasDrawable(int id) {
        return findItem(id) != null;
    }

    /** A snapshot of the items, to be put back into items later. */
    public List<DrawableItem> getItems() {
        return new ArrayList<>(this.items);
    }

    public int getDrawableCount() {
        return this.items.size();
    }

    /** The drawables that are instances of kind, bottom first. */
    public <T> List<T> getDrawablesOfType(Class<T> kind) {
        List<T> result = new ArrayList<>();
        for (DrawableItem item : this.items) {
            if (kind.isInstance(item.drawable)) {
                result.add(kind.cast(item.drawable));
            }
        }
        return result;
    }

    public void forEachDrawable(Visitor visitor) {
        for (DrawableItem item : new ArrayList<>(this.items)) {
            visitor.visit(item);
        }
    }

    public void setDrawableVisible(int id, boolean visible) {
        DrawableItem item = findItem(id);
        if (item != null) {
            item.visible = visible;
            invalidate();
        }
    }

    /** Whether drawable takes touches (only active drawables can be picked up). */
    public void setActive(Drawable drawable, boolean active) {
        for (DrawableItem item : this.items) {
            if (item.drawable == drawable) {
                item.active = active;
            }
        }
    }

    /** The placement of the drawable of the id, or null when there is none. */
    public DrawableTransform getTransform(int id) {
        DrawableItem item = findItem(id);
        return item == null ? null : item.getTransform();
    }

    public DrawableTransform getDrawableTransform(int id) {
        return getTransform(id);
    }

    public void setTransform(int id, DrawableTransform transform) {
        DrawableItem item = findItem(id);
        if (item != null) {
            item.setTransform(transform);
            invalidate();
        }
    }

    public void applyDrawableTransform(int id, DrawableTransform transform) {
        setTransform(id, transform);
    }

    /**
     * Moves the drawable of the id so that a box width wide centred on centerX holds it, its
     * vertical centre at y.
     */
    public void moveDrawable(int id, float width, float centerX, float y) {
        DrawableItem item = findItem(id);
        if (item == null) {
            return;
        }
        item.translateX = (centerX - width / 2.0f) - item.drawable.getBounds().left;
        item.translateY = y - item.drawable.getBounds().exactCenterY();
        item.notifyTransform();
        invalidate();
        for (DrawableInteractionListener listener : new ArrayList<>(this.listeners)) {
            listener.onDrawableAnimated(id, item.drawable, true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.visible) {
            return;
        }
        for (DrawableItem item : this.items) {
            if (item.visible) {
                canvas.save();
                canvas.concat(item.getMatrix(this.matrix));
                item.drawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        for (DrawableItem item : this.items) {
            if (item.drawable == who) {
                return true;
            }
        }
        return super.verifyDrawable(who);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        invalidate();
    }

    /** The topmost visible, active and selectable item under (x, y), or null. */
    private DrawableItem itemAt(float x, float y) {
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        for (int i = this.items.size() - 1; i >= 0; i--) {
            DrawableItem item = this.items.get(i);
            if (!item.visible || !item.active || !item.params.selectable) {
                continue;
            }
            item.getMatrix(this.matrix).invert(inverse);
            point[0] = x;
            point[1] = y;
            inverse.mapPoints(point);
            if (item.drawable.getBounds().contains((int) point[0], (int) point[1])) {
                return item;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.editingEnabled || !this.visible) {
            return false;
        }
        if (this.below != null && event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            passOn(this.below, event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.touchedItem = itemAt(event.getX(), event.getY());
                this.touchMoved = false;
                this.lastX = event.getX();
                this.lastY = event.getY();
                this.downX = event.getX();
                this.downY = event.getY();
                // A touch with no drawable under it goes on to the view below that takes it too (the preview's filter swipes).
                this.below = null;
                ViewGroup parent = (ViewGroup) getParent();
                for (int i = parent.indexOfChild(this) - 1; i >= 0 && this.touchedItem == null && this.below == null; i--) {
                    this.below = passOn(parent.getChildAt(i), event) ? parent.getChildAt(i) : null;
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (this.touchedItem != null && event.getPointerCount() == 2) {
                    this.startSpan = span(event);
                    this.startAngle = angle(event);
                    this.startScale = this.touchedItem.scale;
                    this.startRotation = this.touchedItem.rotation;
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int kept = event.getActionIndex() == 0 ? 1 : 0;
                this.lastX = event.getX(kept);
                this.lastY = event.getY(kept);
                return true;
            case MotionEvent.ACTION_MOVE:
                return onMove(event);
            case MotionEvent.ACTION_UP:
                DrawableItem item = this.touchedItem;
                this.touchedItem = null;
                if (!this.touchMoved) {
                    // A tap selects the drawable under it, or none.
                    for (DrawableInteractionListener listener : new ArrayList<>(this.listeners)) {
                        listener.onDrawableChanged(item == null ? -1 : item.id, item == null ? null : item.drawable);
                    }
                } else if (item != null) {
                    for (DrawableInteractionListener listener : new ArrayList<>(this.listeners)) {
                        listener.onDrawableMoved(item.id, item.drawable);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.touchedItem = null;
                return true;
            default:
                return true;
        }
    }

    private boolean onMove(MotionEvent event) {
        DrawableItem item = this.touchedItem;
        float dx = event.getX() - this.lastX;
        float dy = event.getY() - this.lastY;
        this.lastX = event.getX();
        this.lastY = event.getY();
        if (event.getPointerCount() >= 2 || Math.hypot(event.getX() - this.downX, event.getY() - this.downY)
                > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            this.touchMoved = true;
        }
        if (item == null) {
            return true;
        }
        if (event.getPointerCount() >= 2) {
            if (item.params.scalable && this.startSpan > 0.0f) {
                item.scale = item.params.clampScale(this.startScale * span(event) / this.startSpan);
                for (DrawableInteractionListener listener : new ArrayList<>(this.listeners)) {
                    listener.onDrawableScaled(item.drawable, item.scale);
                }
            }
            item.rotation = this.startRotation + angle(event) - this.startAngle;
        } else if (item.params.draggable) {
            item.translateX += dx;
            item.translateY += dy;
        }
        item.notifyTransform();
        invalidate();
        return true;
    }

    /** Hands the event to a visible view beside this one in the parent, as the parent would; whether it took it. */
    private boolean passOn(View view, MotionEvent event) {
        MotionEvent moved = MotionEvent.obtain(event);
        moved.offsetLocation(getLeft() - view.getLeft(), getTop() - view.getTop());
        boolean taken = view.getVisibility() == VISIBLE && view.dispatchTouchEvent(moved);
        moved.recycle();
        return taken;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
