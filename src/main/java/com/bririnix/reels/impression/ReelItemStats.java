package com.bririnix.reels.impression;

/**
 * What the viewer knew of a story item when it came into view, kept until the item leaves the
 * screen so that its impression and exit events say where it was: the container it was opened
 * from (reelCategory), the item it started at and the item shown, the reel's place among the
 * viewer's reels, the reel's size, how many reels the session had entered, and whether it was an
 * ad put in among the reels.
 */
public class ReelItemStats {
    public final String reelCategory;
    /** The item the reel was opened at. */
    public final int reelStartPosition;
    /** The item shown, an index into the reel's items. */
    public final int reelPosition;
    public final int itemIndex;
    /** The reel's place among the viewer's reels. */
    public final int reelViewerPosition;
    public final int reelIndex;
    public final int position;
    public final int trayPosition;
    /** Items in the reel, live and pending ones included. */
    public final int reelSize;
    /** Reels the viewer session has entered so far, this one included. */
    public final int sessionReelCounter;
    /** Whether the item was newer than what the viewer had seen of the reel. */
    public final boolean unseen;
    public final boolean isAdInserted;
    /** The reel's photos and videos from the server. */
    public final int itemViewCount;
    public final String reelId;
    public final String trayId;

    public ReelItemStats(String reelCategory, int reelStartPosition, int reelPosition, int reelViewerPosition,
            int reelSize, int sessionReelCounter, boolean unseen, boolean isAdInserted, int itemViewCount,
            String reelId) {
        this.reelCategory = reelCategory;
        this.reelStartPosition = reelStartPosition;
        this.reelPosition = reelPosition;
        this.itemIndex = reelPosition;
        this.reelViewerPosition = reelViewerPosition;
        this.reelIndex = reelViewerPosition;
        this.position = reelViewerPosition;
        this.trayPosition = reelViewerPosition;
        this.reelSize = reelSize;
        this.sessionReelCounter = sessionReelCounter;
        this.unseen = unseen;
        this.isAdInserted = isAdInserted;
        this.itemViewCount = itemViewCount;
        this.reelId = reelId;
        this.trayId = reelId;
    }
}
