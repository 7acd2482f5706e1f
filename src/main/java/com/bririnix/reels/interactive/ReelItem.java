// SHELL
package com.bririnix.reels.interactive;

/**
 * A sticker or overlay placed on a story item while it is made (creation, pending media, share);
 * the server's ones are read as ReelInteractive. Imports of reels.interactives/items/overlay
 * ReelItem point here.
 */
public class ReelItem extends ReelInteractive {
}
