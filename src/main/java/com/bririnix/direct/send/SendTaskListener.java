/*
 * Callbacks that a send task reports to: done, failed with task and error, or skipped.
 */
package com.bririnix.direct.send;

import com.bririnix.direct.send.error.SendError;

public interface SendTaskListener {
   void onSendDone();

   void onSendError(SendTask task, SendError error);

   void onSendSkipped();
}
