// SHELL
package com.bririnix.genericsurvey.fragment;

/**
 * One ad of a feed bake-off pair (a page of the pair's pager): the post of its media id argument,
 * played in a one-item feed. Still to write: feedSection (adapter.containsItem(FeedItem),
 * refresh()) and playbackController (videoPlayer.pause(String, boolean, boolean),
 * handler.sendEmptyMessage(0): the feed's autoplay controller).
 */
public class BakeoffAdCardFragment extends android.support.v4.app.Fragment {
    static final String ARGUMENTS_MEDIA_ID = "BakeoffAdCardFragment.ARGUMENTS_MEDIA_ID";
}
