package com.bririnix.video.live.ui.streaming;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bririnix.video.live.ui.comments.CommentsController;

/**
 * The broadcaster's comment controller: beside the comment list it shows the self-harm support
 * (SSI) button when the server asks for it.
 */
public class BroadcasterCommentsController extends CommentsController {
    public final View rootView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean ssiEnabled;
    public View ssiButton;

    public BroadcasterCommentsController(Object module, View rootView) {
        super(module);
        this.rootView = rootView;
    }
}
