package com.bririnix.feed.items;

import com.dalnera.model.link.Link;

import java.util.List;

/**
 * A story's call to action ("story_cta"): the links that a swipe-up opens, first one first.
 */
public class StoryCta {
    public List<Link> links;
}
