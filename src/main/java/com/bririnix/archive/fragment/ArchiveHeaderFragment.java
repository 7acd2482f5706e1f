package com.bririnix.archive.fragment;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.BaseFragment;

/**
 * A screen of the highlight flow that lists the picked stories in rows (ArchiveHeaderSection):
 * a tap on a story goes to controller.listener.
 */
public abstract class ArchiveHeaderFragment extends BaseFragment {
    /** Hears the story tapped in the list. */
    public interface ItemListener {
        void onItemSelected(FeedItem item);
    }

    /** Where the list's taps go; the screen sets the listener. */
    public static final class TapController {
        public ItemListener listener;
    }

    public final TapController controller = new TapController();
}
