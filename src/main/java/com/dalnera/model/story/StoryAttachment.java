package com.dalnera.model.story;

/** Shell. */
public class StoryAttachment {
}
