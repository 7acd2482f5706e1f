package com.bririnix.reels.ui;

import com.bririnix.reels.model.Reel;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories tray unit of the main feed, built from a stories row the feed sends.
 */
public class ReelsRowItem extends TrayModel {
    public ReelsRowItem(List<? extends Reel> reels) {
        super(new ArrayList<Reel>(reels));
    }
}
