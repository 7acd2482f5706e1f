/*
 * Declares an empty type with no members; StoriesTrayAdapter's sectionState field has this type.
 */
package com.bririnix.reels.ui;

public final class TrayPlaceholder {
}
