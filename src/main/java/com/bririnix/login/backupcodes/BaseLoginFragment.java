/*
 * Base for login screens that show a tappable link inside a header and limit resending behind a
 * RetryConfig and a countdown. onCreate restores the RetryConfig from saved state, or from the
 * arguments if there is none, and stamps startTime. onCreateView lets the subclass inflate and
 * bind its views, then links headerText inside linkText to ResendSmsClickListener. onResume may
 * start a single ResendCountdownTimer, onDestroy cancels and clears it, and onSaveInstanceState
 * writes the RetryConfig back out.
 */
package com.bririnix.login.backupcodes;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.profilo.logger.Logger;
import com.bririnix.login.api.RetryConfig;
import com.bririnix.login.helper.ResendCountdownTimer;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.ui.text.SpanUtil;

public abstract class BaseLoginFragment extends BaseFragment {
    /**
     * Created lazily by startCountdown; null means no countdown exists, which is what stops
     * startCountdown from making a second timer.
     */
    private CountDownTimer countdownTimer;
    protected String headerText;
    protected String linkText;
    public TextView linkView;
    protected RetryConfig retryConfig;
    /**
     * Elapsed-realtime stamp taken in onCreate; canResend measures from it.
     */
    public long startTime;

    /**
     * Wraps the occurrence of link inside fullText in a LinkSpan colored like the view's current
     * text. LinkMovementMethod is what lets taps on the span reach listener, and highlight color 0
     * leaves the pressed link untinted.
     */
    protected static void setLinkText(
            String link, String fullText, TextView spannable, View.OnClickListener listener) {
        SpannableStringBuilder spannableStringBuilder =
                SpanUtil.applySpan(link, new SpannableStringBuilder(fullText),
                        new LinkSpan(spannable.getCurrentTextColor(), listener));
        spannable.setMovementMethod(LinkMovementMethod.getInstance());
        spannable.setHighlightColor(0);
        spannable.setText(spannableStringBuilder);
    }

    /**
     * True while less than resendDelaySeconds have passed since startTime. With a 30 second delay
     * the limit is 30000 ms, so 12000 ms after startTime this returns true, and from 30000 ms on
     * it returns false.
     */
    public static boolean canResend(BaseLoginFragment fragment) {
        return SystemClock.elapsedRealtime() - fragment.startTime <
                fragment.retryConfig.resendDelaySeconds * 1000;
    }

    /**
     * Converts countdownSeconds to milliseconds and starts the timer only if none exists, so
     * repeated onResume calls never stack timers.
     */
    public static void startCountdown(BaseLoginFragment loginFragment) {
        if (loginFragment.countdownTimer == null) {
            loginFragment.countdownTimer =
                    new ResendCountdownTimer(loginFragment.retryConfig.countdownSeconds * 1000, loginFragment);
            loginFragment.countdownTimer.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 803847063);
        super.onCreate(savedInstanceState);
        // Saved state takes precedence, so after recreation the values written by
        // onSaveInstanceState replace the launch arguments.
        retryConfig = new RetryConfig(savedInstanceState != null ? savedInstanceState : this.getArguments());
        startTime = SystemClock.elapsedRealtime();
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1270960520, traceCookie);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1504536409);
        // createContentView or bindViews must leave headerText, linkText and linkView set, because
        // setLinkText reads them right after.
        View view = createContentView(inflater, container);
        bindViews(view);
        setLinkText(headerText, linkText, linkView, new ResendSmsClickListener(this));
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, 892733533, traceCookie);
        return view;
    }

    @Override
    public void onDestroy() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 1653739574);
        super.onDestroy();
        // Cancelling stops further ticks after destruction, and nulling lets startCountdown create
        // a fresh timer.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -187956484, traceCookie);
    }

    @Override
    public void onResume() {
        int traceCookie = Logger.a(com.facebook.profilo.provider.a.a.b, 42, 248008605);
        super.onResume();
        if (retryConfig.retryEnabled && retryConfig.remainingAttempts <= 0 && !canResend(this)) {
            startCountdown(this);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 43, -1688372431, traceCookie);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of the savedInstanceState branch in onCreate.
        retryConfig.writeToBundle(outState);
    }

    abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    abstract void bindViews(View view);

    abstract void setupViews();

    public abstract void refresh();
}
