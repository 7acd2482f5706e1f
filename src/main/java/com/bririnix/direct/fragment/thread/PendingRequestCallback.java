/*
 * Callback for the server reply to approving or declining a message request. It shows the list's
 * loading state in onStart and clears it in onFinish, and a failure only shows a toast. Approving
 * marks the thread approved, switches the header to normal thread mode and hides its request view.
 * It also clears the show-permissions argument, rebuilds the item key on every message row, and
 * reapplies the thread unless the list is scrolling. Declining marks the thread declined and
 * presses back. Both outcomes then update the pending-request count.
 */
package com.bririnix.direct.fragment.thread;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.direct.messagerow.ItemKey;
import com.bririnix.direct.messagerow.ListItem;
import com.bririnix.direct.messagerow.ThreadAdapter;
import com.bririnix.direct.messagerow.ThreadMessageItem;
import com.bririnix.direct.model.RequestAction;
import com.bririnix.direct.ui.DirectItemContext;
import com.dalnera.api.callback.ApiCallback;
import com.dalnera.common.api.base.ApiError;
import com.dalnera.model.direct.DirectThreadKey;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.ListViewUtil;

final class PendingRequestCallback extends ApiCallback {
   final DirectThreadFragment fragment;
   private final DirectThreadKey threadKey;
   private final RequestAction action;
   private final Context context;

   public PendingRequestCallback(DirectThreadFragment fragment, DirectThreadKey threadKey, RequestAction action, Context context) {
      super(fragment.userSession);
      this.fragment = fragment;
      this.threadKey = threadKey;
      this.action = action;
      this.context = context;
   }

   @Override
   public final void onStart() {
      // getView() is null when the fragment has no view, so the loading state is only touched when
      // a view exists. onFinish uses the same guard.
      if(this.fragment.getView() != null) {
         ListViewUtil.setLoading(true, this.fragment.getView());
      }

   }

   @Override
   public final void onFail(ApiError error) {
      Toast.makeText(this.context, R.string.request_error, Toast.LENGTH_SHORT).show();
   }

   @Override
   protected final void onSuccess(UserSession session, Object response) {
      switch(this.action) {
      case APPROVE:
         this.fragment.threadManager.approveThread(this.threadKey);
         if(this.fragment.getView() != null) {
            ThreadHeaderController headerController = this.fragment.headerController;
            // The mode is set before ThreadHeaderHelper.refresh below, so the refresh draws the
            // header in THREAD mode.
            headerController.helper.viewMode = ThreadViewMode.THREAD;
            DirectItemContext itemContext = headerController.helper.itemContext;
            if(itemContext.rootView != null) {
               itemContext.rootView.setVisibility(View.GONE);
            }

            ThreadHeaderHelper.refresh(headerController.helper);
         }

         // Clears the argument in the fragment's own bundle, so later reads of the arguments no
         // longer ask for the permissions view.
         this.fragment.getArguments().putBoolean("DirectThreadFragment.ARGUMENT_SHOW_PERMISSIONS", false);
         ThreadAdapter adapter = this.fragment.adapter;
         // XOR with true negates the result, so notPending is true when the thread is no longer a
         // pending request.
         boolean notPending = DirectThreadFragment.isPendingRequest(this.fragment) ^ true;
         // The key is rebuilt only when it is absent or isMine is set. The old id is kept, the
         // second flag becomes false and the third comes from notPending.
         if(adapter.threadInfo == null || adapter.threadInfo.isMine) {
            String previousId;
            if(adapter.threadInfo == null) {
               previousId = null;
            } else {
               previousId = adapter.threadInfo.id;
            }

            adapter.threadInfo = new ItemKey(previousId, false, notPending);
            adapter.rows.beginUpdates();
            int index = 0;

            // Every ThreadMessageItem row gets the same new ItemKey instance and is written back
            // with set, so the row list records the change. Other row types are left alone.
            for(int size = adapter.rows.size(); index < size; ++index) {
               ListItem row = adapter.rows.get(index);
               if(row instanceof ThreadMessageItem) {
                  ((ThreadMessageItem)row).itemKey = adapter.threadInfo;
                  adapter.rows.set(index, row);
               }
            }

            adapter.rows.endUpdates();
         }

         // The thread is reapplied only when the list is not scrolling.
         if(!this.fragment.isScrolling) {
            DirectThreadFragment.setThread(this.fragment, this.fragment.thread.getUpdatedThread());
         }
         break;
      case DECLINE:
         this.fragment.threadManager.declineThread(this.threadKey);
         if(this.fragment.getActivity() != null) {
            // Pressing back leaves the declined thread, but only while the fragment is attached to
            // an activity.
            this.fragment.getActivity().onBackPressed();
         }
         break;
      default:
         // Any action other than APPROVE or DECLINE throws here, before the pending count below is
         // updated.
         throw new IndexOutOfBoundsException("Unhandled pending request response");
      }

      this.fragment.threadManager.updatePendingRequests(1);
   }

   @Override
   public final void onFinish() {
      if(this.fragment.getView() != null) {
         ListViewUtil.setLoading(false, this.fragment.getView());
      }

   }
}
