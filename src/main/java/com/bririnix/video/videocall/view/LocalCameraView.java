package com.bririnix.video.videocall.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.dalnera.ui.texture.SurfaceListener;
import com.dalnera.ui.texture.SurfaceListenerRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * The call screen's view of the local camera: a TextureView whose drawing surface is handed to
 * the registered listeners (the call draws the camera into it) when it comes, and taken back
 * when it goes. A listener added while the surface is there hears of it at once.
 */
public final class LocalCameraView extends TextureView implements SurfaceListenerRegistry, TextureView.SurfaceTextureListener {
    private final List<SurfaceListener> listeners = new ArrayList<>();
    private Surface surface;
    private int surfaceWidth;
    private int surfaceHeight;

    public LocalCameraView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public void addListener(SurfaceListener listener) {
        this.listeners.add(listener);
        if (this.surface != null) {
            listener.onSurfaceAvailable(this.surface, this.surfaceWidth, this.surfaceHeight);
        }
    }

    @Override
    public void removeListener(SurfaceListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        this.surface = new Surface(texture);
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        for (SurfaceListener listener : new ArrayList<>(this.listeners)) {
            listener.onSurfaceAvailable(this.surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        for (SurfaceListener listener : new ArrayList<>(this.listeners)) {
            listener.onSurfaceAvailable(this.surface, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        for (SurfaceListener listener : new ArrayList<>(this.listeners)) {
            listener.onSurfaceDestroyed();
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // A new frame needs nothing from the listeners.
    }
}
