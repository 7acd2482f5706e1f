/*
 * Clickable text span on the tag settings screen that opens a help page: the fixed address goes
 * through UrlHelper.buildUrl with the fragment's activity, is parsed into a Uri, and is handed to
 * LinkLauncher together with the fragment.
 */
package com.bririnix.profile.detail;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.api.url.UrlHelper;
import com.dalnera.common.api.link.launch.LinkLauncher;

final class HelpLinkSpan extends ClickableSpan {
    final TagSettingsFragment settingsFragment;

    HelpLinkSpan(TagSettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        LinkLauncher.INSTANCE.open(Uri.parse(UrlHelper.buildUrl("http://help.dalnera.com/433611883398929", this.settingsFragment.getActivity())), this.settingsFragment);
    }
}
