/*
 * Hosts a WatchAndLeadFragment below a video area of configured height and turns drag, tap, back
 * and lifecycle events into messages for WatchAndMoreClient.instance. onCreate binds the client
 * service, reads the video height from the config bundle and adds the fragment if none exists.
 * onResume builds the DragDismissController once, because it needs the fragment's content view. As
 * DismissListener, the activity blocks touches unless the fragment's dismissState is 0, toggles
 * the fragment's scrolling, and sets fadeOnFinish to choose finish()'s transition. onDestroy
 * passes the client's serviceConnection to k.a.
 */
package com.bririnix.watchandmore;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.tools.dextr.runtime.a.k;
import com.bririnix.android.R;
import com.bririnix.watchandmore.ipc.WatchAndMoreClient;
import com.dalnera.common.ui.widget.framelayout.TouchInterceptorFrameLayout;
import com.dalnera.ui.statusbar.StatusBarUtil;

public class WatchAndLeadActivity extends FragmentActivity implements PermissionAwareActivity, DismissListener {
    /**
     * Held from requestPermissions until the listener reports a result as handled. It stays set if
     * the listener returns false.
     */
    private PermissionListener permissionListener;
    /**
     * Set true when the sheet settles at 0 and false when it settles at collapsedY. finish() reads
     * it to pick a fade or no animation.
     */
    private boolean fadeOnFinish;
    /**
     * Read in onCreate from the config bundle and passed as the controller's collapsedY.
     */
    private int videoHeight;
    /**
     * Created on the first onResume and reused afterwards.
     */
    private DragDismissController dragController;
    private WatchAndLeadFragment contentFragment;

    /**
     * Called by the close button. It sends dismiss reason 2, while the back press path sends
     * reason 1.
     */
    static void access$2100(WatchAndLeadActivity activity) {
        WatchAndMoreClient.instance.sendDismissReason(2);
        activity.finish();
    }

    @Override
    public final void requestPermissions(String[] permissions, int responseCode, PermissionListener listener) {
        // A second request made before the first result arrives replaces the earlier listener.
        this.permissionListener = listener;
        requestPermissions(permissions, responseCode);
    }

    @Override
    public final boolean isTouchBlocked(MotionEvent ev) {
        WatchAndLeadFragment fragment = this.contentFragment;
        // Touches are blocked while the fragment is missing or its dismissState is nonzero, so
        // dragging waits until the fragment exists with state 0.
        boolean ready = fragment != null && fragment.dismissState == 0;
        return !ready;
    }

    @Override
    public final void onExitAnimation(boolean fromBottomTap) {
        // Called when the spring settles at 0. It makes the next finish() fade and reports whether
        // a bottom tap started the motion.
        this.fadeOnFinish = true;
        WatchAndMoreClient.instance.sendDragState(fromBottomTap);
    }

    @Override
    public final void onDragCancelled() {
        // Called when the spring settles at collapsedY. It returns finish() to no animation and
        // sends message 5.
        this.fadeOnFinish = false;
        WatchAndMoreClient.instance.sendMessage(5);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition is called right after super.finish(), which is when Android
        // applies it to this exit.
        if (!this.fadeOnFinish) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override
    public final void enableScrolling() {
        WatchAndLeadFragment fragment = this.contentFragment;
        // Requires contentFragment and its contentContainer to exist. The controller that calls
        // this is only built in onResume from that same container.
        fragment.contentContainer.setScrollingEnabled(true);
    }

    @Override
    public final void disableScrolling() {
        WatchAndLeadFragment fragment = this.contentFragment;
        fragment.contentContainer.setScrollingEnabled(false);
    }

    @Override
    public final void onFlingUp() {
    }

    /**
     * Bottom and outside taps are reported as messages 6 and 8. Only the bottom tap also moves the
     * sheet, and that happens in the controller.
     */
    @Override
    public final void onBottomTap() {
        WatchAndMoreClient.instance.sendMessage(6);
    }

    @Override
    public final void onOutsideTap() {
        WatchAndMoreClient.instance.sendMessage(8);
    }

    @Override
    public void onBackPressed() {
        WatchAndLeadFragment fragment = this.contentFragment;
        // The fragment gets the first chance to handle back. Dismiss reason 1 is sent and the
        // activity finishes only when the fragment is absent or does not consume the event.
        if (fragment == null || !fragment.onBackPressed()) {
            WatchAndMoreClient.instance.sendDismissReason(1);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int traceCookie = Logger.a(a.b, 34, 1485303582);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchandlead_activity);
        // The client's serviceConnection from this binding is handed to k.a in onDestroy.
        WatchAndMoreClient.instance.bindService(getApplicationContext());
        // getConfigBundle throws UnsupportedOperationException when the extras lack the config
        // bundle, so the activity cannot start without it.
        this.videoHeight = WatchAndMoreUtils.getConfigBundle(getIntent().getExtras()).getInt("com.bririnix.watchandmore.CONFIG_VIDEO_HEIGHT");
        this.contentFragment = (WatchAndLeadFragment) getSupportFragmentManager().findFragmentById(R.id.watchandlead_root);
        // After re-creation, the fragment manager restores the existing fragment. A new one is
        // added only when none is found, which avoids two copies.
        if (this.contentFragment == null) {
            this.contentFragment = new WatchAndLeadFragment();
            this.contentFragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.watchandlead_root, this.contentFragment);
            transaction.commit();
        }
        // Zero transitions make the activity appear without an enter animation.
        overridePendingTransition(0, 0);
        Logger.a(a.b, 35, 572339742, traceCookie);
    }

    @Override
    protected void onDestroy() {
        int traceCookie = Logger.a(a.b, 34, 1712948786);
        super.onDestroy();
        WatchAndMoreClient client = WatchAndMoreClient.instance;
        Context applicationContext = getApplicationContext();
        try {
            k.a(applicationContext.getApplicationContext(), client.serviceConnection, 1111251505);
        } catch (IllegalArgumentException e) {
            // The service was not bound.
        }
        Logger.a(a.b, 35, 1698906702, traceCookie);
    }

    @Override
    protected void onPause() {
        int traceCookie = Logger.a(a.b, 34, -515618179);
        super.onPause();
        // setFullscreen receives true on pause and false on resume, and the client gets message 2
        // here and message 1 in onResume.
        StatusBarUtil.setFullscreen(getWindow(), getWindow().getDecorView(), true);
        WatchAndMoreClient.instance.sendMessage(2);
        Logger.a(a.b, 35, 1855642605, traceCookie);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.permissionListener != null && this.permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            this.permissionListener = null;
        }
    }

    @Override
    protected void onResume() {
        int traceCookie = Logger.a(a.b, 34, 252855950);
        super.onResume();
        StatusBarUtil.setFullscreen(getWindow(), getWindow().getDecorView(), false);
        // The fragment's content view exists by the time of resume, so the controller is built
        // here rather than in onCreate. The null check stops later resumes from registering
        // another controller.
        if (this.dragController == null) {
            View closeButton = findViewById(R.id.watchandlead_close_button);
            closeButton.setOnClickListener(new CloseButtonClickListener(this));
            // collapsedY is videoHeight, and touchBounds is the close button square at the origin,
            // so taps on the button never count as outside taps.
            this.dragController = new DragDismissController((TouchInterceptorFrameLayout) findViewById(R.id.watchandlead_root), this.contentFragment.contentContainer.getContentView(), this.videoHeight, WatchAndMoreUtils.getCloseButtonBounds(closeButton.getContext()), this);
        }
        WatchAndMoreClient.instance.sendMessage(1);
        Logger.a(a.b, 35, 602644436, traceCookie);
    }
}
