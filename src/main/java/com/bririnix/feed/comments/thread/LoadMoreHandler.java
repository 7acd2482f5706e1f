/*
 * Loads earlier child comments of a comment. It logs the request with the direction "above" and
 * clears the adapter's visible set. It then either applies a page already held on the comment's
 * thread, or asks the paginator for an OLDER page whose result arrives through the fragment's
 * threadCallbacks.
 */
package com.bririnix.feed.comments.thread;

import com.bririnix.feed.comments.api.load.CommentLoadMode;
import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.CommentThread;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

import java.util.Collections;
import java.util.List;

public final class LoadMoreHandler
{

    public final CommentThreadFragment fragment;

    LoadMoreHandler(CommentThreadFragment commentthreadfragment)
    {
        fragment = commentthreadfragment;
    }

    public final void loadMore(Comment comment)
    {
        AnalyticsEvent analyticsevent = fragment.commentLogger.buildChildCommentsEvent(comment, "instagram_child_comments_load_more").addString("load_more_direction", "above");
        ForwardingAnalyticsLogger.getInstance().log(analyticsevent);
        fragment.adapter.visibleComments.clear();
        CommentThread commentthread = comment.getThread();
        List list;
        if (commentthread.pendingPage != null)
        {
            list = Collections.unmodifiableList(commentthread.pendingPage.insertNewAtTop);
        } else
        {
            list = null;
        }
        if (list != null)
        {
            // an already fetched page is applied directly instead of loading again
            for (Comment child : (List<Comment>)list)
            {
                // Each comment from the held page is marked to animate when its row is bound; the
                // flag is set before the rows are rebuilt.
                fragment.adapter.getRowState(child).animateOnBind = true;
            }
            if (commentthread.pendingPage == null)
            {
                throw new NullPointerException();
            }
            // The held page's flags and comments are copied onto the thread and the page is
            // cleared, so the next call goes to the paginator instead of adding the same comments
            // again.
            commentthread.initiateAtTop = commentthread.pendingPage.initiateAtTop;
            commentthread.headerDisplay = commentthread.pendingPage.headerDisplay;
            commentthread.addComments(commentthread.pendingPage.insertNewAtTop);
            commentthread.pendingPage = null;
            fragment.adapter.rebuildRows();
        } else
        {
            // Without a held page an OLDER load starts for this comment, and the rows change only
            // when its callback fires.
            fragment.commentsPaginator.load(fragment.userSession, comment, CommentLoadMode.OLDER, fragment.threadCallbacks, fragment);
        }
    }
}
