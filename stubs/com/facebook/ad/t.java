package com.facebook.ad;

import android.content.res.Resources;

/**
 * Stand-in for the GL library's shader source (com.facebook.ad.t), outside code that no registry
 * serves: the resources GL programs are read from (res/raw), handed to the renderers that build
 * them. No renderer is rebuilt here, so no program is built from it.
 */
public final class t {
    public final Resources a;

    public t(Resources resources) {
        this.a = resources;
    }
}
