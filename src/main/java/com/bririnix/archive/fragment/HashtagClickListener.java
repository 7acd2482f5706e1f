package com.bririnix.archive.fragment;

import com.bririnix.archive.grid.ArchiveItem;
import com.bririnix.reels.model.Reel;
import com.dalnera.base.fragment.BaseFragment;

import java.util.List;

/** A highlight being edited from the story archive: its type, its title and the reels in it. */
public interface HashtagClickListener {
    int getType();

    String getTitle();

    void addToHighlights(String title, BaseFragment fragment);

    void toggleHighlight(String reelId, boolean isAdding, BaseFragment fragment);

    void bindReels(List<Reel> reels, ArchiveItem addItem);
}
