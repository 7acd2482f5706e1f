package com.bririnix.reels.impression;

import com.bririnix.reels.model.ReelViewModel;

/**
 * Names the kind of reel a viewer is opened on, as the prefix of the entry point that perf
 * markers log beside the module name: "highlight_", "archive_", "injected_" (a reel the server
 * inserted into the tray), or none for a plain story.
 */
public final class ReelEntryPoints {
    private ReelEntryPoints() {
    }

    public static String getPrefix(ReelViewModel viewModel) {
        if (viewModel.isHighlight()) {
            return "highlight_";
        }
        if (viewModel.isArchive()) {
            return "archive_";
        }
        return viewModel.injected ? "injected_" : "";
    }
}
