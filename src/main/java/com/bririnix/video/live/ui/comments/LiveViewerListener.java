package com.bririnix.video.live.ui.comments;

/**
 * The panel listener of a viewer's live screen: the viewer controls override what they show.
 */
public abstract class LiveViewerListener extends CommentPanelListener {
}
