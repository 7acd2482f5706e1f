/*
 * When the add-members dialog is confirmed, turns the recipients into user ids and, if there are
 * any, schedules a POST that adds them to the thread. The response is parsed as a thread and
 * passed to ThreadRemoveCallback with the fragment. Whether or not a request was scheduled, it
 * then shows the fragment's progress dialog and refreshes the action bar. The fragment, thread id
 * and recipient list are fixed when the listener is built.
 */
package com.bririnix.direct.fragment.thread;

import android.content.DialogInterface;

import com.bririnix.direct.inbox.ThreadRemoveCallback;
import com.dalnera.model.direct.DirectThreadKey;
import com.bririnix.direct.thread.json.ThreadResponseParser;
import com.dalnera.actionbar.ActionBarActivity;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

public final class AddMembersConfirmListener implements DialogInterface.OnClickListener {
   final AddMembersFragment fragment;
   final String threadId;
   final ArrayList recipients;

   public AddMembersConfirmListener(AddMembersFragment fragment, String threadId, ArrayList recipients) {
      this.fragment = fragment;
      this.threadId = threadId;
      this.recipients = recipients;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      UserSession userSession = this.fragment.userSession;
      String threadId = this.threadId;
      // Converts the recipients through DirectThreadKey.toRecipientIds, so the isEmpty check below
      // decides whether any network call happens at all.
      ArrayList<String> userIds = new ArrayList<>(DirectThreadKey.toRecipientIds(this.recipients));
      AddMembersFragment addMembersFragment = this.fragment;
      if(!userIds.isEmpty()) {
         ApiRequest request = new ApiRequest<>(userSession);
         request.method = HttpMethod.POST;
         // The thread id fills the %s in the path, so thread 42 gives
         // direct_v2/threads/42/add_user/.
         ApiRequest pathRequest = request.setPath("direct_v2/threads/%s/add_user/", new Object[]{threadId});
         pathRequest.params.add("use_unified_inbox", "true");
         // The ids are sent as one JSON array string, for example ids 1 and 2 become ["1","2"] in
         // the user_ids parameter.
         JSONArray array = new JSONArray();
         Iterator<String> iterator = userIds.iterator();
         while(iterator.hasNext()) {
            array.put(iterator.next());
         }

         String userIdsJson = array.toString();
         pathRequest.params.add("user_ids", userIdsJson);
         pathRequest.responseHandler = new JsonResponseHandler<>(ThreadResponseParser.class);
         ApiRequest task = pathRequest.build();
         task.callback = new ThreadRemoveCallback(userSession, addMembersFragment);
         // The built request runs on the default background executor, and its outcome reaches the
         // ThreadRemoveCallback set just above.
         AnalyticsPoster.schedule(task, BackgroundExecutors.getDefault());
      }

      this.fragment.progressDialog.show();
      ((ActionBarActivity)this.fragment.getActivity()).getActionBarService().refresh();
   }
}
