/*
 * Runs when the user confirms deletion in the dialog from HighlightDeleter. It builds a signed
 * POST to the highlight's delete_reel path with a JSON response handler and attaches a
 * DeleteCallback carrying the same id and listener. It then shows a progress dialog tagged
 * "progressDialog" and schedules the request through the host's LoaderManager, and DeleteCallback
 * later hides that dialog.
 */
package com.bririnix.archive.highlight;

import android.content.DialogInterface;

import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.util.StringUtils;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.ProgressDialogFragment;

final class DeleteClickListener
        implements DialogInterface.OnClickListener
{

    final HighlightDeleter host;
    final String highlightId;
    final CompletionListener callback;

    DeleteClickListener(HighlightDeleter highlightdeleter, String s, CompletionListener completionlistener)
    {
        host = highlightdeleter;
        highlightId = s;
        callback = completionlistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        UserSession usersession = host.session;
        // For an id of "42" the path becomes "highlights/42/delete_reel/".
        String s = StringUtils.format("highlights/%s/delete_reel/", new Object[] {
                highlightId
        });
        ApiRequest apirequest = new ApiRequest<>(usersession);
        apirequest.method = HttpMethod.POST;
        apirequest.path = s;
        apirequest.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
        apirequest.signed = true;
        ApiRequest request = apirequest.build();
        request.callback = new DeleteCallback(host, highlightId, callback);
        android.support.v4.app.FragmentManager x = host.fragment;
        // The progress dialog goes through host.fragment, the same FragmentManager that
        // HideProgressRunnable later uses to dismiss it.
        ProgressDialogFragment.newInstance().show(x, "progressDialog");
        LoaderHelper.schedule(host.activity, host.fragmentManager, request);
    }

}
