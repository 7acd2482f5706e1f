/*
 * Deletes files that no pending media in the store still refers to. It covers the video, segment,
 * imported-video, temp and image directories, plus pending_media_*.jpg files in the app files
 * directory. For each area it collects the file names or paths that the store's pending media
 * refer to, then passes that set, the directory and one StaleFileFilter to
 * PendingMediaStore.deleteUnreferencedFiles. The store singleton is made sure to exist before each
 * pass, and the image name set is reused for the final scan of the files directory.
 */
package com.bririnix.pendingmedia.sharing;

import android.content.Context;

import com.bririnix.pendingmedia.model.MediaSegment;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaItem;
import com.bririnix.reels.media.ReelsMediaItem;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.util.file.TempFileUtil;
import com.dalnera.util.video.VideoFileUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

final class PendingMediaCleanupTask implements Runnable {
  final Context context;

  PendingMediaCleanupTask(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    Context ctx = context;
    // One filter serves every pass, and it accepts only files last modified more than five minutes
    // ago.
    StaleFileFilter staleFileFilter = new StaleFileFilter();
    // The store is created lazily, so each pass checks instance again before reading
    // pendingMediaMap.
    if (PendingMediaStore.instance == null) {
      PendingMediaStore.ensureInstance();
    }
    Iterator it = PendingMediaStore.instance.pendingMediaMap.values().iterator();

    { PendingMedia videoMedia;
      // Only VIDEO media add their videoFileName here; other media types add nothing to this set.
      HashSet videoNames = new HashSet();
      for (; it.hasNext();) {
        videoMedia = (PendingMedia) it.next();
        if (videoMedia.mediaType == MediaType.VIDEO) {
          videoNames.add(videoMedia.videoFileName);
        }
      }

      PendingMediaStore.deleteUnreferencedFiles(videoNames, VideoFileUtil.getVideoDirectory(ctx), staleFileFilter);

      if (PendingMediaStore.instance == null) {
        PendingMediaStore.ensureInstance();
      }
      PendingMediaStore segmentStore = PendingMediaStore.instance;
      // Sized to the media count as a starting capacity, though each media may add its video name
      // and every segment name.
      HashSet segmentNames = new HashSet(segmentStore.pendingMediaMap.size());
      PendingMedia media;
      for (Iterator segmentMediaIterator = segmentStore.pendingMediaMap.values().iterator(); segmentMediaIterator.hasNext(); ) {
        media = (PendingMedia) segmentMediaIterator.next();
        String videoPath = media.videoFilePath;
        // Only the last path component is kept, e.g. /a/b/seg1.mp4 becomes seg1.mp4, so this set
        // holds names rather than paths.
        if (videoPath != null) {
          segmentNames.add((new File(videoPath)).getName());
        }
        MediaSegment segment;
        for (Iterator segmentIterator = media.segmentCollection.segments.iterator(); segmentIterator.hasNext(); ) {
          segment = (MediaSegment) segmentIterator.next();
          String segmentPath = segment.filePath;
          if (segmentPath != null) {
            segmentNames.add((new File(segmentPath)).getName());
          }
        }
      }

      PendingMediaStore.deleteUnreferencedFiles(segmentNames, VideoFileUtil.getSegmentDirectory(ctx), staleFileFilter);

      if (PendingMediaStore.instance == null) {
        PendingMediaStore.ensureInstance();
      }
      PendingMediaStore importStore = PendingMediaStore.instance;
      File file = new File(ctx.getExternalFilesDir(null), "temp_video_import/");
      // Unlike the other passes, this one collects full paths, not bare names.
      HashSet importedPaths = new HashSet(importStore.pendingMediaMap.size());
      String path;
      PendingMediaItem importedVideo;
      for (Iterator importMediaIterator = importStore.pendingMediaMap.values().iterator(); importMediaIterator.hasNext(); ) {
        media = (PendingMedia) importMediaIterator.next();
        importedVideo = media.importedVideo;
        if (importedVideo != null) {
          path = importedVideo.filePath;
          // An import is kept only if its parent directory equals this folder exactly; e.g.
          // <external>/temp_video_import/v.mp4 qualifies, but a file in any other folder does not.
          if (file.equals((new File(path)).getParentFile())) {
            importedPaths.add(path);
          }
        }
      }

      // A second File for the same temp_video_import/ directory as file.
      PendingMediaStore.deleteUnreferencedFiles(importedPaths, new File(ctx.getExternalFilesDir(null),
          "temp_video_import/"), staleFileFilter);

      if (PendingMediaStore.instance == null) {
        PendingMediaStore.ensureInstance();
      }
      PendingMediaStore tempStore = PendingMediaStore.instance;
      HashSet tempNames = new HashSet();
      for (Iterator tempMediaIterator = tempStore.pendingMediaMap.values().iterator(); tempMediaIterator.hasNext(); ) {
        media = (PendingMedia) tempMediaIterator.next();
        // The name of each decorImageFilePath goes into the temp directory set.
        path = media.decorImageFilePath;
        String name;
        if (path != null) {
          name = (new File(path)).getName();
          tempNames.add(name);
        }
        // Reel item files are matched against the temp directory too, so they are kept alongside
        // decorImageFilePath.
        if (media.hasReelMediaItems()) {
          ReelsMediaItem reelsMediaItem;
          for (Iterator reelItemIterator = media.storyImageRegions.iterator(); reelItemIterator
              .hasNext(); ) {
            reelsMediaItem = ((ReelsMediaItem) reelItemIterator.next());
            name = (new File(reelsMediaItem.path)).getName();
            tempNames.add(name);
          }
        }
      }
      PendingMediaStore.deleteUnreferencedFiles(tempNames, TempFileUtil.getTempDirectory(ctx), staleFileFilter);
      if (PendingMediaStore.instance == null) {
        PendingMediaStore.ensureInstance();
      }
      PendingMediaStore imageStore = PendingMediaStore.instance;
      // Image and thumbnail names share one set, and the set also guards files in the
      // files-directory scan below.
      HashSet imageNames = new HashSet();
      for (Iterator imageMediaIterator = imageStore.pendingMediaMap.values().iterator(); imageMediaIterator.hasNext(); ) {
        media = (PendingMedia) imageMediaIterator.next();
        String imagePath = media.imageFilePath;
        String imageName;
        if (imagePath != null) {
          imageName = (new File(imagePath)).getName();
          imageNames.add(imageName);
        }
        if (media.thumbnailPath != null) {
          String thumbnailName = (new File(media.thumbnailPath)).getName();
          imageNames.add(thumbnailName);
        }
      }
      PendingMediaStore.deleteUnreferencedFiles(imageNames, VideoFileUtil.getImageDirectory(ctx), staleFileFilter);
      // Stale pending_media_*.jpg files in the app files dir that no pending media still uses.
      File[] files = ctx.getFilesDir().listFiles();
      // listFiles returns null if the directory can't be listed, and then nothing is deleted.
      if (files != null) {
        int i = files.length;
        int j = 0;
        for (; j < i; j++) {
          File file1 = files[j];
          // The name must match both the prefix and the suffix, so pending_media_x.png and
          // other.jpg are left alone.
          if (file1.getName().startsWith("pending_media_") && file1.getName().endsWith(".jpg"))
          {
            // Deleted only if no image name matches and the file is over five minutes old; e.g. an
            // unreferenced pending_media_1.jpg modified an hour ago goes. The delete result is
            // ignored.
            if (!imageNames.contains(file1.getName()) && staleFileFilter.accept(file1)) {
              file1.delete();
            }
          }
        }
      }
    }
  }
}
