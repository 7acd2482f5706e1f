/*
 * Supplies the hashtag header's model, title and subtitle, and whether story data is present.
 */
package com.bririnix.hashtag.header;

import com.bririnix.explore.hashtagfeed.HashtagHeaderModel;

public interface HashtagHeaderInfo {
    boolean hasStoryData();

    HashtagHeaderModel getHeaderModel();

    String getTitle();

    String getSubtitle();
}
