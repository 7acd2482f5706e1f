/*
 * Opens a story when its grid thumbnail is tapped. It logs the tap through OrganicInsightsLogger
 * with the controller's entry point, a one-based position and the story id. It then asks the
 * controller's story viewer to open the story, passing the tapped button along. If the controller
 * is null, the click does nothing apart from the two trace calls.
 */
package com.dalnera.business.adapter;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.business.analytics.loggers.OrganicInsightsLogger;
import com.dalnera.business.controller.BusinessController;
import com.dalnera.ui.widget.imagebutton.IgImageButton;

public final class StoryClickListener implements View.OnClickListener
{
    final IgImageButton button;
    final BusinessController controller;
    final int position;
    final FeedItem story;
    
    public StoryClickListener(final BusinessController controller, final FeedItem story, final int position, final IgImageButton button) {
        this.controller = controller;
        this.story = story;
        this.position = position;
        this.button = button;
    }
    
    @Override
    public final void onClick(final View view) {
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 924624165);
        if (this.controller != null) {
            final BusinessController controller = this.controller;
            // position is zero-based across the grid, so a story at index 7 is logged as 8.
            OrganicInsightsLogger.logItemTap(controller.entryPoint, "SEE_ALL_STORIES", "story", this.position + 1, this.story.getId());
            controller.storyViewer.openStory(this.story, this.button);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 167252321, traceId);
    }
}
