/*
 * Adapts the lite browser to a mode in which a video sits at the top of the screen and the page is
 * laid out below it, all driven by intent extras. initialize reads the flags, can inflate a header
 * loading screen with a call-to-action button, and offsets the content by the video height.
 * onWebViewAdded shows that screen for the first web view. onPageLoadCompleted then fills the
 * progress, restores the layout and clears firstLoad, so later loads skip that path.
 * onWebViewCreated registers a "WatchAndInstall" JavaScript bridge, which the script injected in
 * onPageFinished calls when install or call-to-action links are clicked. reset restores field
 * defaults before the base reset.
 */
package com.facebook.browser.lite.extensions.watchandbrowse;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.browser.lite.chrome.BrowserLiteProgressBar;
import com.facebook.browser.lite.extension.BrowserLiteExtension;
import com.facebook.browser.lite.extension.ChromeListener;
import com.facebook.browser.lite.extension.PageListener;
import com.facebook.browser.lite.extension.ProgressListener;
import com.facebook.browser.lite.extension.WebViewListener;
import com.facebook.browser.lite.model.BrowserModel;
import com.dalnera.common.util.ViewUtil;
import com.facebook.browser.lite.webview.BrowserLiteWebView;
import com.facebook.tools.dextr.runtime.detour.HandlerDetour;
import com.bririnix.android.R;

public final class WatchAndBrowseExtension extends BrowserLiteExtension implements ProgressListener,
        PageListener, WebViewListener, ChromeListener {
    /**
     * Theme keys passed to chromeManager in setUpChrome. They hold the same strings that
     * BrowserChromeManager compares themes against with equals.
     */
    public static String watchAndBrowseTheme = "watch_and_browse";
    public static String defaultTheme = "default";
    public BrowserLiteHeaderLoadingScreen headerLoadingScreen;
    private BrowserLiteWebView currentWebView;
    private BrowserLiteProgressBar progressBar;
    /**
     * True until onPageLoadCompleted runs in watch-and-browse mode. While true, onWebViewAdded may
     * show the loading screen and onPageFinished does not report the end of header loading. reset
     * makes it true again.
     */
    private boolean firstLoad = true;
    private boolean headerLoadingScreenEnabled = false;
    private boolean loadingScreenFlag = false;
    public boolean extraFlag = false;
    private boolean useWatchAndBrowseChrome = false;
    private boolean installJsEnabled = true;
    public boolean hijackInstallButton = false;
    private boolean hijackCtaButton = false;
    private boolean useTopMargin = false;
    private boolean showTopCallToAction = false;
    private boolean showBottomCallToAction = false;
    private boolean plainBottomCallToAction = false;
    /**
     * Read from the intent in initialize. After the first load it becomes the content view's top
     * padding.
     */
    private int dummyVideoViewHeight = 0;
    /**
     * Must be non-null for either hijack check to pass and for the loading screen buttons to be
     * wired. It is also handed to the JavaScript bridge.
     */
    public View.OnClickListener callToActionClickListener = null;
    private String callToActionText = null;
    private BrowserModel browserModel = null;

    @Override
    public final void initialize() {
        this.installJsEnabled = this.intent.getBooleanExtra("BrowserLiteIntent.EXTRA_WATCH_INSTALL_JS_ENABLED", true);
        this.hijackCtaButton = this.intent.getBooleanExtra("watch_and_install_hijack_cta_button_enabled", false);
        this.dummyVideoViewHeight = this.intent.getIntExtra("watch_and_browse_dummy_video_view_height", 0);
        // An absent extra keeps the field's current value rather than forcing false.
        this.hijackInstallButton = this.intent.getBooleanExtra("watch_and_install_hijack_install_button_enabled", this.hijackInstallButton);
        // The loading screen is built only when the intent marks watch-and-browse mode and
        // headerLoadingScreenEnabled is set. 8 is View.GONE, so the browser chrome is hidden while
        // the screen is set up.
        if (this.intent.getBooleanExtra("watch_and_browse_is_in_watch_and_browse", false) && this.headerLoadingScreenEnabled) {
            ViewStub viewStub = (ViewStub) this.activity.findViewById(R.id.browser_lite_header_loading_screen);
            this.host.setChromeVisibility(8);
            // ViewStub.inflate throws if the stub has already been inflated and removed from its
            // parent, so this can run only once per layout.
            this.headerLoadingScreen = (BrowserLiteHeaderLoadingScreen) viewStub.inflate();
            this.headerLoadingScreen.loadingScreenFlag = this.loadingScreenFlag;
            if (this.callToActionClickListener != null && this.callToActionText != null) {
                // The top button takes precedence over the bottom one. With empty text, neither
                // button's visibility or listener is changed.
                if (this.showTopCallToAction) {
                    BrowserLiteHeaderLoadingScreen screen = this.headerLoadingScreen;
                    String text = this.callToActionText;
                    View.OnClickListener listener = this.callToActionClickListener;
                    if (!TextUtils.isEmpty(text)) {
                        screen.topCallToActionButton.setVisibility(View.VISIBLE);
                        screen.topCallToActionButton.setOnClickListener(listener);
                        screen.topCallToActionText.setText(text);
                    }
                } else if (this.showBottomCallToAction || this.plainBottomCallToAction) {
                    BrowserLiteHeaderLoadingScreen screen = this.headerLoadingScreen;
                    String text = this.callToActionText;
                    View.OnClickListener listener = this.callToActionClickListener;
                    if (!TextUtils.isEmpty(text)) {
                        screen.bottomCallToActionButton.setVisibility(View.VISIBLE);
                        screen.bottomCallToActionButton.setOnClickListener(listener);
                        screen.bottomCallToActionText.setText(text);
                        screen.bottomCallToActionContainer.setVisibility(View.VISIBLE);
                    }
                    int videoHeight = this.intent.getExtras().getInt("watch_and_browse_dummy_video_view_height");
                    // Splits the space left below the video evenly above and below the loading content
                    int verticalMargin = (this.intent.getExtras().getInt("watch_and_browse_browser_height") - videoHeight
                            - this.headerLoadingScreen.getBottomCallToActionButtonHeight()
                            - this.headerLoadingScreen.getHeaderLoadingScreenProfilePictureHeight()) / 2;
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerLoadingScreen.findViewById(0)
                            .getLayoutParams();
                    layoutParams.setMargins(0, verticalMargin, 0, verticalMargin);
                    this.headerLoadingScreen.findViewById(0).setLayoutParams(layoutParams);
                    if (this.plainBottomCallToAction) {
                        this.headerLoadingScreen.findViewById(0).setBackgroundResource(0);
                    }
                }
            }
            // Starts hidden. onWebViewAdded makes it visible when the first web view is added.
            this.headerLoadingScreen.setVisibility(View.GONE);
        }
        Bundle extras = this.intent.getExtras();
        // This block runs whether or not the loading screen was built.
        if (extras != null && extras.getBoolean("watch_and_browse_is_in_watch_and_browse", false)) {
            if (extras.containsKey("watch_and_browse_dummy_video_view_height")) {
                // The video height becomes the top offset. One of three layouts is applied: the
                // watch-and-browse chrome sets the container height plus top padding, useTopMargin
                // sets a top margin, and anything else pads the content view.
                int topOffset = extras.getInt("watch_and_browse_dummy_video_view_height");
                if (this.useWatchAndBrowseChrome) {
                    // -1 is MATCH_PARENT. The height is the translation height plus the video
                    // offset, because the top padding takes up the first topOffset pixels.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            this.intent.getExtras().getInt("watch_and_browse_translation_height") + topOffset);
                    this.host.getWebViewContainer().setLayoutParams(layoutParams);
                    this.host.getWebViewContainer().setPadding(0, topOffset, 0, 0);
                } else if (this.useTopMargin) {
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) this.host.getContentView().getLayoutParams();
                    layoutParams2.setMargins(0, topOffset, 0, 0);
                    this.host.getContentView().setLayoutParams(layoutParams2);
                } else {
                    this.host.getContentView().setPadding(0, topOffset, 0, 0);
                }
                // With clipping off, children drawn into the padding area or outside their bounds
                // are not cut off.
                this.host.getContentView().setClipToPadding(false);
                this.host.getContentView().setClipChildren(false);
                if (this.headerLoadingScreen != null && !this.useWatchAndBrowseChrome && this.headerLoadingScreenEnabled) {
                    FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) this.headerLoadingScreen.findViewById(0)
                            .getLayoutParams();
                    layoutParams3.setMargins(0, topOffset, 0, 0);
                    this.headerLoadingScreen.findViewById(0).setLayoutParams(layoutParams3);
                }
            }
            // ColorDrawable(0) is fully transparent, so neither view paints over whatever lies
            // behind it.
            ViewUtil.setBackground(this.host.getWebViewContainer(), new ColorDrawable(0));
            ViewUtil.setBackground(this.host.getContentView(), new ColorDrawable(0));
            if (extras.getBoolean("watch_and_browse_is_in_watch_and_install", false)) {
                this.controller.onWatchAndInstall();
                this.chromeManager.getVisibleChrome();
            }
        }
    }

    @Override
    public final void onProgressChanged(int progress) {
        // progressBar is assigned only in isProgressBarShown. Until that has found the bar,
        // progress updates are dropped.
        if (this.progressBar != null) {
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    public final void onPageFinished(WebView webView) {
        // Runs on every finished page, so the injected script is applied again after each
        // navigation.
        if (this.intent != null && this.host != null) {
            if (canHijackInstallButton()) {
                String installButtonJs = this.intent.getStringExtra("watch_and_install_hijack_install_button_js");
                // A script supplied through the intent replaces the default one. The default
                // removes the 'buy' class from matching anchors and makes their clicks call
                // WatchAndInstall.onClick.
                webView.loadUrl(TextUtils.isEmpty(installButtonJs)
                        ? "javascript:var anchors = document.getElementsByClassName('buy');for(var i = 0; i < anchors.length; i++) {var anchor = anchors[i];anchor.classList.remove('buy');anchor.onclick = function() {WatchAndInstall.onClick();};}"
                        : installButtonJs);
            }
            if (canHijackCtaButton()) {
                String ctaButtonJs = this.intent.getStringExtra("watch_and_install_hijack_cta_button_js");
                // The default script targets only the first element with the banner link class.
                webView.loadUrl(TextUtils.isEmpty(ctaButtonJs)
                        ? "javascript:var anchor = document.getElementsByClassName('boqPlaydetailsNativeredirectbannerLink')[0];anchor.onclick = function() {WatchAndInstall.onClick();};"
                        : ctaButtonJs);
            }
            // The end of header loading is reported only once firstLoad has been cleared by
            // onPageLoadCompleted.
            if (this.intent.getExtras().getBoolean("watch_and_browse_is_in_watch_and_browse") && this.headerLoadingScreenEnabled
                    && this.headerLoadingScreen != null && !this.firstLoad) {
                this.host.onHeaderLoadingFinished();
            }
        }
    }

    @Override
    public final void onWebViewCreated(BrowserLiteWebView browserLiteWebView) {
        Bundle extras = this.intent.getExtras();
        if (extras != null && extras.getBoolean("watch_and_browse_is_in_watch_and_browse", false)
                && extras.containsKey("watch_and_browse_browser_height")) {
            // A missing height gives -1, which equals MATCH_PARENT.
            int browserHeight = extras.getInt("watch_and_browse_browser_height", -1);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, browserHeight);
            float translationY = 0.0f;
            // The new web view copies the current one's vertical translation so it appears at the
            // same offset. When there is no current view, the translation is 0.
            if (this.currentWebView != null) {
                translationY = this.currentWebView.getTranslationY();
            }
            browserLiteWebView.setTranslationY(translationY);
            browserLiteWebView.setLayoutParams(layoutParams);
        }
        if (canHijackInstallButton() || canHijackCtaButton()) {
            // The bridge name must match the object name the injected scripts call.
            browserLiteWebView.addJavascriptInterface(new WatchAndInstallJsInterface(this.callToActionClickListener, browserLiteWebView), "WatchAndInstall");
        }
    }

    @Override
    public final void onWebViewAdded(BrowserLiteWebView browserLiteWebView, BrowserLiteWebView browserLiteWebView2) {
        // Applies only when the second web view argument is null, the intent marks
        // watch-and-browse mode, this is the first load, and the loading screen is enabled.
        if (browserLiteWebView2 == null && this.intent.getExtras().getBoolean("watch_and_browse_is_in_watch_and_browse")
                && this.firstLoad && this.headerLoadingScreenEnabled) {
            // -16777216 is 0xFF000000, opaque black.
            ViewUtil.setBackground(browserLiteWebView, new ColorDrawable(-16777216));
            if (this.headerLoadingScreen != null) {
                if (this.useWatchAndBrowseChrome) {
                    // 8 is View.GONE and 0 is View.VISIBLE. Hiding the default chrome with the
                    // watch-and-browse chrome mirrors initialize.
                    this.host.setChromeVisibility(8);
                } else {
                    this.host.setChromeVisibility(0);
                }
                this.headerLoadingScreen.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onTitleChanged(String title) {
        if (this.headerLoadingScreen != null) {
            this.headerLoadingScreen.setTitleText(title);
        }
    }

    @Override
    public final void onUrlChanged(String url) {
        if (this.headerLoadingScreen != null) {
            this.headerLoadingScreen.setURLText(url);
        }
    }

    @Override
    public final boolean setUpChrome() {
        // Returns true only after inflating both the watch-and-browse chrome as primary and the
        // default chrome as secondary. Otherwise it returns false without touching any chrome.
        boolean handled = false;
        Bundle extras = this.intent.getExtras();
        if (extras != null && extras.getBoolean("watch_and_browse_is_in_watch_and_browse", false) && this.useWatchAndBrowseChrome) {
            ViewStub viewStub = (ViewStub) this.activity.findViewById(R.id.watch_and_browse_chrome_stub);
            this.chromeManager.inflateChrome(viewStub, watchAndBrowseTheme);
            ViewStub defaultStub = (ViewStub) this.activity.findViewById(R.id.default_browser_chrome_stub);
            this.chromeManager.inflateSecondaryChrome(defaultStub, defaultTheme);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onPageLoadCompleted() {
        // Runs once per reset cycle, because firstLoad is cleared at the end.
        if (this.currentWebView == null && this.intent.getExtras().getBoolean("watch_and_browse_is_in_watch_and_browse") && this.firstLoad) {
            if (this.headerLoadingScreenEnabled && this.headerLoadingScreen != null) {
                BrowserLiteProgressBar browserLiteProgressBar = (BrowserLiteProgressBar) this.activity.findViewById(R.id.watch_and_browse_progress_bar);
                BrowserLiteHeaderLoadingScreen screen = this.headerLoadingScreen;
                if (screen.loadingAnimator != null && screen.loadingAnimator.isRunning()) {
                    screen.loadingAnimator.cancel();
                }
                // With the bar's default max of 100, BrowserLiteProgressBar.setProgress maps 100
                // to 0, so this empties the bar rather than filling it.
                browserLiteProgressBar.setProgress(browserLiteProgressBar.getMax());
                // The completion runnable runs on the main thread 100 ms later.
                HandlerDetour.postDelayed(new Handler(Looper.getMainLooper()), new ProgressCompleteRunnable(this), 100L, 1227537689);
            }
            if (this.useTopMargin && !this.useWatchAndBrowseChrome) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.host.getContentView().getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                this.host.getContentView().setLayoutParams(layoutParams);
                // The top margin set in initialize is swapped for top padding of the same video
                // height.
                this.host.getContentView().setPadding(0, this.dummyVideoViewHeight, 0, 0);
            }
            this.firstLoad = false;
        }
    }

    @Override
    public final boolean isProgressBarShown() {
        if (this.headerLoadingScreenEnabled) {
            // Besides answering the query, this stores the bar that onProgressChanged writes to.
            // It returns true only when the bar exists and is VISIBLE.
            this.progressBar = (BrowserLiteProgressBar) this.activity.findViewById(R.id.watch_and_browse_progress_bar);
            if (this.progressBar == null || this.progressBar.getVisibility() != View.VISIBLE) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        // Restores the per-session fields to their initial values before the base class resets its
        // own state.
        this.headerLoadingScreen = null;
        this.firstLoad = true;
        this.currentWebView = null;
        this.progressBar = null;
        this.headerLoadingScreenEnabled = false;
        this.loadingScreenFlag = false;
        this.extraFlag = false;
        this.useWatchAndBrowseChrome = false;
        this.installJsEnabled = true;
        this.hijackInstallButton = false;
        this.hijackCtaButton = false;
        this.useTopMargin = false;
        this.dummyVideoViewHeight = 0;
        this.callToActionClickListener = null;
        this.callToActionText = null;
        this.browserModel = null;
        super.reset();
    }

    private boolean canHijackInstallButton() {
        // Both checks require injection to be enabled, their own hijack flag, and a click
        // listener, which is passed to the bridge.
        return this.installJsEnabled && this.hijackInstallButton && this.callToActionClickListener != null;
    }

    private boolean canHijackCtaButton() {
        return this.installJsEnabled && this.hijackCtaButton && this.callToActionClickListener != null;
    }
}
