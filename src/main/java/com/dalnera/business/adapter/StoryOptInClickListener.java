/*
 * On tap, it schedules the opt-in task from BusinessLoaderFactory through LoaderHelper on the
 * loader manager of the controller's fragment. The task carries the controller's userSession and a
 * ResultCallback built from the same controller and context.
 */
package com.dalnera.business.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.business.controller.BusinessController;
import com.dalnera.business.insights.BusinessLoaderFactory;
import com.dalnera.business.controller.ResultCallback;
import com.dalnera.common.loader.LoaderHelper;

final class StoryOptInClickListener implements View.OnClickListener
{
    final BusinessController controller;
    final Context context;
    
    StoryOptInClickListener(final BusinessController controller, final Context context) {
        this.controller = controller;
        this.context = context;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2075216925);
        final BusinessController controller = this.controller;
        final Context context = this.context;
        // The controller, its fragment and its userSession are dereferenced here at click time, so
        // all must be set by then.
        LoaderHelper.schedule(context, controller.fragment.getLoaderManager(), BusinessLoaderFactory.createOptInTask(controller.userSession, new ResultCallback(controller, context)));
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1681254203, traceId);
    }
}
