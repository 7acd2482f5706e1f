package com.bririnix.canvas;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.canvas.cache.CanvasListener;
import com.bririnix.canvas.cache.CanvasLoadParams;
import com.bririnix.canvas.cache.CanvasLoadRequest;
import com.bririnix.canvas.controller.ListTouchHandler;
import com.bririnix.feed.items.MediaStore;
import com.bririnix.feed.carousel.FeedRowListener;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;
import com.dalnera.ui.widget.spinner.SpinnerImageView;

/**
 * The canvas screen (an ad's full-screen page), hosted by CanvasActivity: it loads the canvas
 * named in its arguments through the canvas cache, which binds the data into its presenter
 * ({@link TranslateAnimator}); the content then slides in, can be pulled down or backed out of,
 * and closes the screen once it has slid away.
 */
public class OverlayController extends BaseFragment implements CanvasListener {
    public TranslateAnimator animator;
    /** The feed's callbacks for the canvas's media, when the canvas was opened over a feed. */
    public FeedRowListener feedCallback;
    /** Whether the list may be pulled down to close the canvas. */
    public boolean touchEnabled;
    public ListTouchHandler touchHandler;
    public SpinnerImageView spinner;
    private UserSession userSession;
    private String canvasId;
    private boolean closeActivity;
    private FrameLayout container;
    private View errorView;

    @Override
    public String getModuleName() {
        return "canvas";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        this.userSession = UserSessionManager.instance.getSession(args.getString("AuthHelper.USER_ID"));
        this.canvasId = args.getString("CanvasFragment.ARGUMENTS_CANVAS_ID");
        this.closeActivity = args.getBoolean("CanvasFragment.ARGUMENTS_CANVAS_CLOSE_ACTIVITY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.container = new FrameLayout(inflater.getContext());
        this.spinner = new SpinnerImageView(inflater.getContext());
        this.container.addView(this.spinner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView retry = new TextView(inflater.getContext());
        retry.setText(R.string.network_error);
        retry.setTextColor(Color.WHITE);
        retry.setGravity(Gravity.CENTER);
        retry.setOnClickListener(new ResetClickListener(this));
        retry.setVisibility(View.GONE);
        this.errorView = retry;
        this.container.addView(retry, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this.container;
    }

    /**
     * The canvas view: the parts CanvasViewTag looks up, in a RelativeLayout as the binding
     * places them (header over the list, footer and swipe area at the bottom), the content
     * starting hidden; the header and footer show once the canvas has them.
     */
    private View createCanvasView() {
        FrameLayout view = new FrameLayout(getContext());
        RelativeLayout content = new RelativeLayout(getContext());
        content.setId(R.id.canvas_content);
        content.setBackgroundColor(Color.WHITE);
        content.setVisibility(View.INVISIBLE);
        FrameLayout list = new FrameLayout(getContext());
        list.setId(R.id.list_container);
        RecyclerView listView = new RecyclerView(getContext());
        listView.setId(R.id.listview);
        list.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(list, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(hiddenPart(R.id.header_container), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        content.addView(hiddenPart(R.id.footer_container), footerParams);
        RelativeLayout.LayoutParams swipeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        swipeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        content.addView(hiddenPart(R.id.swipe_to_open_container), swipeParams);
        view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private View hiddenPart(int id) {
        FrameLayout part = new FrameLayout(getContext());
        part.setId(id);
        part.setVisibility(View.GONE);
        return part;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View canvasView = createCanvasView();
        this.animator = new TranslateAnimator(this, this.userSession, canvasView);
        this.animator.container = this.container;
        this.animator.callback = this;
        this.animator.analyticsModule = this;
        this.animator.source = getArguments().getString("CanvasFragment.ARGUMENTS_CANVAS_PARENT_MODULE_NAME");
        this.animator.mediaModel = MediaStore.getInstance().getMedia(getArguments().getString("CanvasFragment.ARGUMENTS_CANVAS_MEDIA_ID"));
        this.animator.fadeDisabled = !getArguments().getBoolean("CanvasFragment.ARGUMENTS_CANVAS_ANIMATE", true);
        this.touchEnabled = true;
        this.touchHandler = new ListTouchHandler(canvasView, this.animator, new SettleRunnable(this));
        load(false);
    }

    /** Asks the cache for the canvas; it binds the data into this screen once it is there. */
    private void load(boolean bypassCache) {
        this.spinner.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        CanvasLoadParams params = new CanvasLoadParams(this.canvasId);
        params.canvas = this;
        params.session = this.userSession;
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        params.bypassCache = bypassCache;
        new CanvasLoadRequest(params).load();
    }

    /** The canvas could not be loaded: a tap on the message loads it again. */
    public void onLoadFailed() {
        if (getView() != null) {
            this.spinner.setVisibility(View.GONE);
            this.errorView.setVisibility(View.VISIBLE);
        }
    }

    /** Loads the canvas again from the server, as after a failed load. */
    public void reset() {
        if (this.animator.attached) {
            this.container.removeView(this.animator.getView());
            this.animator.attached = false;
        }
        load(true);
    }

    /** Shows or hides the canvas content (and the retry text with it). */
    public void setVisible(boolean visible) {
        this.animator.contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            this.errorView.setVisibility(View.GONE);
        }
    }

    /** Back slides the content out; the screen closes when it has. */
    public void onBackPressed() {
        if (this.animator != null && this.animator.attached) {
            this.animator.close();
        } else {
            onClosed();
        }
    }

    @Override
    public void onClosed() {
        if (getActivity() == null) {
            return;
        }
        if (this.closeActivity) {
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
