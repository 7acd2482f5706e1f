/*
 * Reacts to a pick in a list of bucket names by pointing the media composer's gallery adapter at
 * the matching bucket. The chosen name is looked up in the adapter's buckets map. A match becomes
 * the selected set and the adapter is told to refresh. In every case a ResetSelectionTask is
 * posted to the gallery grid.
 */
package com.bririnix.direct.share.ui.mediacomposer;

import android.view.View;
import android.widget.AdapterView;

import com.facebook.profilo.logger.Logger;

public final class ThreadSelectionListener implements AdapterView.OnItemSelectedListener {
    final DirectRowMessageComposer composer;

    public ThreadSelectionListener(DirectRowMessageComposer composer) {
        this.composer = composer;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        String buckets = (String) adapterView.getItemAtPosition(position);
        DirectMediaComposerView directMediaComposerView = composer.mediaComposerController.view;
        MediaAdapter mediaAdapter = directMediaComposerView.mGalleryAdapter;
        // An unknown name leaves the current selection and skips the refresh, but the reset task
        // below is still posted.
        if (mediaAdapter.buckets.containsKey(buckets)) {
            mediaAdapter.selected = mediaAdapter.buckets.get(buckets);
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, -244551612);
            mediaAdapter.notifyDataSetChanged();
        }
        // Posting queues the task on the grid's message queue, so it runs after this callback
        // returns.
        directMediaComposerView.mGalleryGrid.post(new ResetSelectionTask(directMediaComposerView));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
