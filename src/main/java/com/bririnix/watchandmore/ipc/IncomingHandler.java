/*
 * Runs each Message from WatchAndMoreClient against the fragment in ActiveFragmentHolder, chosen
 * by its what code: 1 logs an impression and activates or resumes, 2 pauses, 3 dismisses, 4
 * handles a drag, 5 clears the context switch and resumes, 6 logs a tap, 7 logs a CTA click, and 8
 * rebinds the video controller. State moves from CREATED to ACTIVE on the first code 1 and to
 * DISMISSED on code 3. Codes 4 and 5 set and clear contextSwitched, and code 1 checks that flag
 * before it resumes playback.
 */
package com.bririnix.watchandmore.ipc;

import android.os.Handler;
import android.os.Message;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.watchandmore.fragment.FragmentState;
import com.bririnix.watchandmore.fragment.WatchAndMoreFragment;
import com.dalnera.common.util.uri.UriUtil;

final class IncomingHandler extends Handler
{

    /**
     * The no-argument Handler constructor attaches to the Looper of the thread that builds it, so
     * every message is handled on that thread.
     */
    public IncomingHandler()
    {
    }

    public final void handleMessage(Message message)
    {
        // With no fragment registered, every message is dropped and not kept for later, including
        // a dismissal.
        if (ActiveFragmentHolder.instance.fragment == null)
        {
            return;
        }
        switch (message.what)
        {
        case 1: // '\001'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            // The impression is logged on every code 1 message in any state, including after
            // dismissal.
            FeedAnalytics.logSponsoredEvent("wam_viewed_impression", fragment.feedItem, fragment.sponsoredInfo, fragment.itemState.position, fragment.itemState.carouselIndex, WatchAndMoreFragment.getPlaybackPosition(fragment), WatchAndMoreFragment.getPlaybackState(fragment));
            // The first code 1 only activates the fragment; later ones resume playback, and only
            // while the fragment is active and not context switched.
            if (fragment.state == FragmentState.CREATED)
            {
                fragment.state = FragmentState.ACTIVE;
                break;
            }
            if (fragment.state == FragmentState.ACTIVE && !fragment.contextSwitched)
            {
                WatchAndMoreFragment.resumePlayback(fragment);
            }
            break;
        }

        case 2: // '\002'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            // Once dismissed, the fragment's player is not paused again.
            if (fragment.state != FragmentState.DISMISSED)
            {
                fragment.videoController.player.pause("fragment_paused", true, false);
            }
            break;
        }

        case 3: // '\003'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            int source = message.arg1;
            FeedItem item = fragment.feedItem;
            SponsoredInfo sponsoredInfo = fragment.sponsoredInfo;
            int position = fragment.itemState.position;
            // arg1 comes from sendDismissButtonTap: 1 gives back_button, 2 close_button, 3
            // unknown, and any other value logs a null method.
            String dismissMethod = source == 1 ? "back_button" : source == 2 ? "close_button" : source == 3 ? "unknown" : null;
            String playbackState = WatchAndMoreFragment.getPlaybackState(fragment);
            boolean contextSwitched = fragment.contextSwitched;
            // Only the analytics event depends on this check; the teardown below runs either way.
            if (FeedAnalytics.shouldLog(item, sponsoredInfo))
            {
                FeedEventBuilder event = FeedAnalytics.createEvent("wam_dismiss", item, sponsoredInfo).forItem(item);
                event.dismissMethod = dismissMethod;
                event.playbackState = playbackState;
                event.contextSwitched = contextSwitched;
                FeedAnalytics.sendEvent(event, item, sponsoredInfo, position);
            }
            // Unregistering the observer means dirty can no longer change after dismissal.
            fragment.adapter.unregisterDataSetObserver(fragment.dataSetObserver);
            fragment.contentView.setHasTransientState(false);
            if (fragment.videoController.isPlaying())
            {
                fragment.videoController.player.stop(4);
            }
            // restoreOnReturn is turned off only when the observer saw an adapter change while
            // registered.
            if (fragment.dirty)
            {
                fragment.videoController.restoreOnReturn = false;
            }
            fragment.state = FragmentState.DISMISSED;
            break;
        }

        case 4: // '\004'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            boolean dragged = message.arg1 != 0;
            // Set before it is read below, so the drag event always reports contextSwitched as
            // true.
            fragment.contextSwitched = true;
            // The drag event is only logged when the flag sent by the client is false
            if (!dragged)
            {
                FeedItem item = fragment.feedItem;
                SponsoredInfo sponsoredInfo = fragment.sponsoredInfo;
                int position = fragment.itemState.position;
                boolean contextSwitched = fragment.contextSwitched;
                String playbackPosition = WatchAndMoreFragment.getPlaybackPosition(fragment);
                if (FeedAnalytics.shouldLog(item, sponsoredInfo))
                {
                    FeedEventBuilder event = FeedAnalytics.createEvent("wam_contentview_drag", item, sponsoredInfo).forItem(item);
                    event.contextSwitched = contextSwitched;
                    event.playbackPosition = playbackPosition;
                    FeedAnalytics.sendEvent(event, item, sponsoredInfo, position);
                }
            }
            // The pause happens whether or not the event was logged.
            fragment.videoController.player.pause("context_switch", true, false);
            break;
        }

        case 5: // '\005'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            // Clearing the flag lets later code 1 messages resume playback; here, playback
            // restarts only if it is not already running.
            fragment.contextSwitched = false;
            if (!fragment.videoController.isPlaying())
            {
                WatchAndMoreFragment.resumePlayback(fragment);
            }
            break;
        }

        case 6: // '\006'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            FeedAnalytics.logSponsoredEvent("wam_contentview_tap", fragment.feedItem, fragment.sponsoredInfo, fragment.itemState.position, fragment.itemState.carouselIndex, WatchAndMoreFragment.getPlaybackPosition(fragment), WatchAndMoreFragment.getPlaybackState(fragment));
            break;
        }

        case 7: // '\007'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            // arg1 1 and 2 pick the CTA label, other values pass null, and the link goes through
            // UriUtil.parse before it is logged.
            int button = message.arg1;
            FeedAnalytics.logCtaClick(fragment.feedItem, fragment.sponsoredInfo, fragment.itemState.position, fragment.itemState.carouselIndex,
                    button == 1 ? "watch_and_install_bottom_button"
                    : button == 2 ? "wath_and_install_playstore_button" : null,
                    WatchAndMoreFragment.getPlaybackState(fragment), null, null,
                    UriUtil.parse(fragment.ctaInfo.link).toString());
            break;
        }

        case 8: // '\b'
        {
            WatchAndMoreFragment fragment = ActiveFragmentHolder.instance.fragment;
            // The content view's tag must be a CaptionTextLayout or null, or the cast throws
            // ClassCastException.
            fragment.videoController.bind(fragment.feedItem, fragment.itemState, fragment.itemState.carouselIndex, (CaptionTextLayout) fragment.contentView.getTag());
            break;
        }

        default:
            break;
        }
    }
}
