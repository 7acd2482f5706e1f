/*
 * Shows the short web-error toast against the callback's fragment activity;
 * InboxLinkRequestCallback.onFail posts it through runOnUiThread.
 */
package com.bririnix.direct.fragment.thread;

import android.widget.Toast;

import com.bririnix.android.R;

final class WebErrorToastRunnable implements Runnable
{
    final InboxLinkRequestCallback owner;

    WebErrorToastRunnable(InboxLinkRequestCallback inboxLinkRequestCallback)
    {
        this.owner = inboxLinkRequestCallback;
    }

    @Override
    public void run()
    {
        Toast.makeText(this.owner.fragment.getActivity(), R.string.web_error, Toast.LENGTH_SHORT).show();
    }
}
