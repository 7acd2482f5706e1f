package com.dalnera.model.story;

/**
 * Something attached to a shared story (a link, a mention, a poll) that its upload carries.
 */
public class StoryAttachment {
}
