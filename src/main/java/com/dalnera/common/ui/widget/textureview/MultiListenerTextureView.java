/*
 * Fans the one surface listener a TextureView allows out to a list: the constructor installs an
 * internal listener that forwards each surface event to every entry of listeners, and addListener
 * appends to it. The destroy event answers true only when every listener returns true, and also
 * answers true when the list is empty.
 */
package com.dalnera.common.ui.widget.textureview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * A texture view that tells several surface listeners of its surface instead of one: the camera
 * preview and a renderer can both follow it. The surface is released when every listener that
 * answers agrees (as one listener's true would release it).
 */
public class MultiListenerTextureView extends TextureView {
    /**
     * Listeners are called in insertion order, and adding the same listener twice makes it hear
     * each event twice.
     */
    public final List<SurfaceTextureListener> listeners = new ArrayList<>();

    public MultiListenerTextureView(Context context) {
        this(context, null);
    }

    public MultiListenerTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiListenerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Each dispatch loops over a copy, so a listener may add listeners while it is
                // being called without disturbing the loop.
                for (SurfaceTextureListener listener : new ArrayList<>(listeners)) {
                    listener.onSurfaceTextureAvailable(surface, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                for (SurfaceTextureListener listener : new ArrayList<>(listeners)) {
                    listener.onSurfaceTextureSizeChanged(surface, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                boolean release = true;
                for (SurfaceTextureListener listener : new ArrayList<>(listeners)) {
                    // With &= every listener is still called after one returns false; for example
                    // the answers true, false, true give false, so the surface is kept.
                    release &= listener.onSurfaceTextureDestroyed(surface);
                }
                return release;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                for (SurfaceTextureListener listener : new ArrayList<>(listeners)) {
                    listener.onSurfaceTextureUpdated(surface);
                }
            }
        });
    }

    public void addListener(SurfaceTextureListener listener) {
        listeners.add(listener);
    }
}
