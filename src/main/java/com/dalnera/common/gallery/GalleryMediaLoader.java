/*
 * Builds one media-store query per read from the loader's settings and turns its rows into Medium
 * objects. loadMedia wraps query in a LoadTask that carries the callback, records it as current
 * and hands it to LoaderHelper with the screen's LoaderManager; cancel clears the callback of the
 * recorded task only. The two constructors differ only in paging: the first reads every row,
 * newest first, and the second takes maxCount, offset and ascending.
 */
package com.dalnera.common.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;

import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.task.LoadTask;
import com.dalnera.common.task.TaskCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the photos and videos of the device's gallery from the media store, newest first, on a
 * worker bound to the screen's loaders; the callback gets the List of Medium on the main thread.
 */
public final class GalleryMediaLoader {
    /**
     * The cursor is read by position, so this order must match the indexes used in query: 0 the
     * id, 1 the path, 2 the media type, and so on up to 9, the folder name.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Images.ImageColumns.ORIENTATION,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
    };

    private final Context context;
    private final LoaderManager loaderManager;
    private final GalleryMediaType mediaType;
    private final boolean orderByDateTaken;
    private final TaskCallback callback;
    /** At most this many media (the newest first), after skipping offset; -1 for all. */
    private final int maxCount;
    private final int offset;
    private final boolean ascending;
    /** The read in progress, if any. */
    private LoadTask<List<Medium>> current;

    public GalleryMediaLoader(Context context, LoaderManager loaderManager, GalleryMediaType mediaType,
                              boolean orderByDateTaken, TaskCallback callback) {
        // The application context is kept, so a read that outlives the screen does not hold the
        // Context that was passed in.
        this.context = context.getApplicationContext();
        this.loaderManager = loaderManager;
        this.mediaType = mediaType;
        this.orderByDateTaken = orderByDateTaken;
        this.callback = callback;
        this.maxCount = -1;
        this.offset = 0;
        this.ascending = false;
    }

    /** A page of the gallery: maxCount media from offset, oldest first when ascending. */
    public GalleryMediaLoader(Context context, LoaderManager loaderManager, GalleryMediaType mediaType, int maxCount,
                              int offset, boolean ascending, boolean orderByDateTaken, TaskCallback callback) {
        this.context = context.getApplicationContext();
        this.loaderManager = loaderManager;
        this.mediaType = mediaType;
        this.orderByDateTaken = orderByDateTaken;
        this.callback = callback;
        this.maxCount = maxCount;
        this.offset = offset;
        this.ascending = ascending;
    }

    /** The inline gallery's names for loadMedia and cancel. */
    public void startLoading() {
        loadMedia();
    }

    public void stopLoading() {
        cancel();
    }

    /** Starts a read; each call reads the gallery anew. */
    @SuppressWarnings("unchecked")
    public void loadMedia() {
        LoadTask<List<Medium>> task = new LoadTask<>(new Callable<List<Medium>>() {
            @Override
            public List<Medium> call() {
                return query();
            }
        });
        task.callback = this.callback;
        // Only the newest task is recorded, so cancel reaches that one; a read started by an
        // earlier call keeps its callback.
        this.current = task;
        LoaderHelper.schedule(this.context, this.loaderManager, task);
    }

    /** Drops the read in progress: its result no longer reaches the callback. */
    public void cancel() {
        if (this.current != null) {
            this.current.callback = null;
            this.current = null;
        }
    }

    List<Medium> query() {
        String selection;
        // The media type values are Medium's constants, 1 for photos and 3 for videos: PHOTO
        // selects media_type=1 and ALL selects media_type IN (1,3).
        switch (this.mediaType) {
            case PHOTO:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + Medium.TYPE_PHOTO;
                break;
            case VIDEO:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + Medium.TYPE_VIDEO;
                break;
            default:
                selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + Medium.TYPE_PHOTO + "," + Medium.TYPE_VIDEO + ")";
                break;
        }
        // DATE_TAKEN is in ms and DATE_ADDED in seconds, but each sort uses only one column, so
        // the units never mix; the default gives date_added DESC, newest first.
        String order = (this.orderByDateTaken ? MediaStore.Images.ImageColumns.DATE_TAKEN
                : MediaStore.Files.FileColumns.DATE_ADDED) + (this.ascending ? " ASC" : " DESC");
        Uri table = MediaStore.Files.getContentUri("external");
        List<Medium> media = new ArrayList<>();
        Cursor cursor = this.context.getContentResolver().query(table, COLUMNS, selection, null, order);
        // A null cursor yields an empty list, the same result as a gallery with no media.
        if (cursor == null) {
            return media;
        }
        try {
            int skipped = 0;
            // The count is checked before moveToNext, so the cursor stops as soon as maxCount
            // media are kept, and maxCount 0 reads no row. The first offset rows are skipped
            // whether or not they have a path, while later rows without a path are dropped and do
            // not count: with offset 1 and maxCount 2, rows A, B without a path, C and D give C
            // and D.
            while ((this.maxCount < 0 || media.size() < this.maxCount) && cursor.moveToNext()) {
                if (skipped < this.offset) {
                    skipped++;
                    continue;
                }
                String path = cursor.getString(1);
                if (path == null) {
                    continue;
                }
                Medium medium = new Medium(cursor.getInt(0), cursor.getInt(2), path, cursor.getInt(3), cursor.getString(4),
                        cursor.getInt(5), cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), Uri.fromFile(new File(path)));
                medium.folderName = cursor.getString(9);
                media.add(medium);
            }
        } finally {
            cursor.close();
        }
        return media;
    }
}
