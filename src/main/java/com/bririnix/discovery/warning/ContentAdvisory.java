/*
 * Holds the text of a content warning: title, paragraphs, link and both button labels.
 */
package com.bririnix.discovery.warning;

import java.util.List;

public final class ContentAdvisory {
    String openUrlTitle;
    String showPostsTitle;
    String title;
    String url;
    List<String> contents;
}
