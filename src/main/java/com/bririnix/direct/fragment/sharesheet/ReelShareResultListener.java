/*
 * Reacts to pending-media change broadcasts by scanning queued reel shares for a media item whose
 * id matches the sheet's post. On the first match it sets the adapter's list mode from that
 * share's audience, marks the reel share done, redraws the list, unsubscribes and stops scanning.
 */
package com.bririnix.direct.fragment.sharesheet;

import android.content.Intent;

import com.bririnix.direct.inbox2.RecipientListMode;
import com.bririnix.direct.inbox2.ShareSheetAdapter;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.sharing.PendingMediaFilter;
import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.bririnix.reels.interactive.ReelItem;
import com.bririnix.reels.sticker.ReelItemKind;
import com.dalnera.common.broadcast.BroadcastCallback;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.model.mediatype.Audience;

import java.util.List;

public final class ReelShareResultListener implements BroadcastCallback {
	final DirectReshareSheetFragment sheet;

	public ReelShareResultListener(DirectReshareSheetFragment sheet) {
		this.sheet = sheet;
	}

	@Override
	public final void onReceive(Intent intent) {
		for (PendingMedia pendingMedia : PendingMediaStore.getInstance().getMedia(PendingMediaFilter.ONLY_REEL_SHARES)) {
			List<ReelItem> pendingItems = pendingMedia.getReelItems(ReelItemKind.MEDIA);
			if (pendingItems != null) {
				for (ReelItem pendingItem : pendingItems) {
					// With no media item on the sheet, the id compared against is null.
					String mediaId = this.sheet.mediaItem != null ? this.sheet.mediaItem.getId() : null;
					if (IdComparator.equal(pendingItem.mediaId, mediaId)) {
						// The adapter is read from the field directly; onCreateView sets it
						// through getAdapter before it registers this listener.
						ShareSheetAdapter adapter = this.sheet.adapter;
						// A null audience counts as DEFAULT, and only FAVORITES switches the list
						// to favorites mode.
						boolean isFavorite = (pendingMedia.audience != null ? pendingMedia.audience : Audience.DEFAULT) == Audience.FAVORITES;
						adapter.listMode = isFavorite ? RecipientListMode.FAVORITES : RecipientListMode.DEFAULT;
						adapter.reelShareCompleted = true;
						adapter.notifyDataSetChanged();
						// Unsubscribing here means later broadcasts do not repeat the update, and
						// the return ends both loops.
						this.sheet.pendingMediaLoader.unsubscribe();
						return;
					}
				}
			}
		}
	}
}
