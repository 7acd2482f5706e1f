package com.bririnix.reels.ui;

import com.bririnix.reels.model.Reel;

import java.util.List;

/**
 * A stories tray shown as a row of a list: its reels, its title and subtitle (null for the
 * defaults), the reel ids the server named for it, and the tag its events are logged under.
 */
public class TrayModel {
    public final List<Reel> reels;
    public String title;
    public String subtitle;
    public List<String> reelIds;
    public String sourceTag;

    public TrayModel(List<Reel> reels) {
        this.reels = reels;
    }
}
