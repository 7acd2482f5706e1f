/*
 * Retry control for the thread screen: each click reloads the thread, between two Logger calls
 * that share one trace value.
 */
package com.bririnix.direct.fragment.thread;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ThreadRetryClickListener implements View.OnClickListener
{
    final ThreadFragment fragment;

    ThreadRetryClickListener(ThreadFragment threadFragment)
    {
        this.fragment = threadFragment;
    }

    @Override
    public void onClick(final View view)
    {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 537697364);
        // No resumed check here, unlike the reload runnable.
        this.fragment.reload();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -720603344, traceId);
    }
}
