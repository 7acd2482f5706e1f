/*
 * Send result callback that calls access$2500 on the fragment after both success and failure;
 * onFailure returns false whether or not the attempt was a retry.
 */
package com.bririnix.direct.fragment.thread;

import com.bririnix.direct.send.ResultCallback;

final class ThreadSendListener extends ResultCallback
{
    final ThreadFragment fragment;

    ThreadSendListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    protected void onSuccess()
    {
        ThreadFragment.access$2500(this.fragment);
    }

    @Override
    protected boolean onFailure(final boolean isRetry)
    {
        ThreadFragment.access$2500(this.fragment);
        return false;
    }
}
