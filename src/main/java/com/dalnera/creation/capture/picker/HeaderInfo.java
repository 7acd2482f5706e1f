package com.dalnera.creation.capture.picker;

/**
 * The model of a section header row of the media picker: its title.
 */
public class HeaderInfo {
    public String title;
}
