/*
 * Lays out one ClipItemView per clip of a ClipList, side by side, to form the recording progress
 * bar. setClipStack builds views for the clips already present. After that, onClipAdded and
 * onClipRemoved keep the row in step, and other change events are ignored.
 */
package com.dalnera.creation.video.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.facebook.R;
import com.bririnix.video.clip.Clip;
import com.dalnera.creation.video.ChangeListener;
import com.dalnera.creation.video.clips.ClipList;

import java.util.Iterator;

@TargetApi(11)
public class ClipStackView extends LinearLayout implements ChangeListener {
    private ClipList clipStack;
    private final Drawable endDrawable;
    private final Drawable startDrawable;

    public ClipStackView(Context context) {
        this(context, null);
    }

    public ClipStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipStackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClipStackView, 0, 0);
        // Index 0 becomes the background for recording and recorded clips and index 1 the
        // background for selected clips, matching the order in which ClipItemView takes them.
        this.startDrawable = a.getDrawable(0);
        this.endDrawable = a.getDrawable(1);
        a.recycle();
    }

    @Override
    public final void onRecordingStateChanged(int state) {
    }

    @Override
    public final void onClipAdded(Clip clip) {
        addClipView(clip);
    }

    @Override
    public final void onCleared() {
    }

    @Override
    public final void onClipRemoved(Clip clip) {
        // Found by the clip tag that ClipItemView sets. The view is dropped from the clip's view
        // list before it leaves the layout, so it is no longer registered on the clip.
        ClipItemView cv = (ClipItemView) findViewWithTag(clip);
        clip.views.remove(cv);
        removeView(cv);
    }

    @Override
    public final void onClipUpdated(Clip clip) {
    }

    private void addClipView(Clip clip) {
        // Each segment gets new drawables built from the constant state rather than the shared
        // instances, so changes to one segment's bounds or state do not reach the others.
        addView(new ClipItemView(getContext(), clip, this.startDrawable.getConstantState().newDrawable(), this.endDrawable.getConstantState().newDrawable()));
    }

    @Override
    public final void onFinished() {
    }

    public void setClipStack(ClipList clipStack) {
        this.clipStack = clipStack;
        Iterator<Clip> it = clipStack.iterator();
        while (it.hasNext()) {
            addClipView(it.next());
        }
    }
}
