/*
 * Lists the layouts a channel can be opened with, carried through to the click handler.
 */
package com.bririnix.discovery.channel;

public enum ChannelLayout {
    NONE,
    CLAMSHELL,
    SLIDE
}
