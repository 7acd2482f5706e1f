/*
 * A clickable span over the lookup screen's help text, drawn in the color it is given: a tap logs
 * the forgot-help-center event for the user lookup step, then opens the help center page built by
 * UrlHelper from the fragment's activity.
 */
package com.bririnix.login.backupcodes;

import android.net.Uri;
import android.view.View;

import com.bririnix.flow.FlowEvent;
import com.bririnix.flow.SignupStep;
import com.dalnera.api.url.UrlHelper;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.bririnix.launcher.UriLauncher;
import com.dalnera.ui.text.ColoredClickableSpan;

final class HelpCenterLinkSpan extends ColoredClickableSpan {

    final LoginFragment fragment;

    HelpCenterLinkSpan(LoginFragment fragment, int color) {
        super(color);
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Logged before the page opens, against the user lookup step.
        AnalyticsEvent helpCenterEvent = FlowEvent.ForgotHelpCenter.createEvent(SignupStep.USER_LOOKUP, null);
        ForwardingAnalyticsLogger.getInstance().log(helpCenterEvent);
        UriLauncher.open(Uri.parse(UrlHelper.buildUrl("https://help.dalnera.com/", fragment.getActivity())), fragment);
    }
}
