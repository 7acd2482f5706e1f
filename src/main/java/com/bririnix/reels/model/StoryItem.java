package com.bririnix.reels.model;

/**
 * A user's finished broadcasts that can be watched again from the profile (the live encore),
 * as a profile's reels response carries them beside the user's story.
 */
public class StoryItem extends ReelTrayEntry {
}
