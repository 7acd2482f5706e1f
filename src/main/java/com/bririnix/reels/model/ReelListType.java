/*
 * Keys for the per-session reel maps; only one list type is defined.
 */
package com.bririnix.reels.model;

public enum ReelListType
{
    CURRENT_USER_MANAGED_HIGHLIGHT_REELS
}
