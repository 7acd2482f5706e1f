/*
 * Reads the poll attached to a reel item and derives tallies for its two options. getPoll takes
 * the first POLLING sticker of a MEDIA item. getVoteCounts adds the viewer's stored vote from
 * PollVoteStore to the server counts, and getVotePercentages turns those counts into percentages.
 */
package com.bririnix.reels.tray;

import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.poll.Poll;
import com.bririnix.reels.poll.PollOption;
import com.bririnix.reels.sticker.ReelItemKind;
import com.bririnix.reels.sticker.ReelSticker;
import com.bririnix.store.PollVoteStore;
import com.dalnera.service.session.UserSession;

import java.util.List;

public final class PollVoters {
    /** The poll's options, by index (a voter's optionId). */
    public final List<PollOption> voters;

    private PollVoters(List<PollOption> options) {
        this.voters = options;
    }

    /** The options of the item's poll; none when it has no poll. */
    public static PollVoters forReel(ReelItem reelItem) {
        Poll poll = getPoll(reelItem);
        return new PollVoters(poll != null ? poll.options : java.util.Collections.<PollOption>emptyList());
    }

    public static Poll getPoll(ReelItem reelItem) {
        // Non-media items and items with no polling sticker yield null; only the first sticker's
        // poll is used.
        if (reelItem.itemType == ItemType.MEDIA) {
            List<ReelSticker> stickers = reelItem.getStickers(ReelItemKind.POLLING);
            if (stickers != null && !stickers.isEmpty()) {
                return stickers.get(0).poll;
            }
        }
        return null;
    }

    /** The poll that the item's vote counts are kept under (see getPoll). */
    public static Poll getStickerKey(ReelItem reelItem) {
        return getPoll(reelItem);
    }

    // Counts for the two options, including the viewer's own locally stored vote.
    public static int[] getVoteCounts(UserSession userSession, Poll poll) {
        Integer num;
        PollVoteStore store = PollVoteStore.getInstance(userSession);
        String pollId = poll.id;
        // A local vote is counted only when the store holds an entry for this poll id.
        if (store.votes.containsKey(pollId)) {
            num = store.getVote(poll);
        } else {
            num = null;
        }
        List<PollOption> list = poll.options;
        // Assumes the poll has at least two options; only the first two are counted.
        int firstCount = list.get(0).voteCount;
        int secondCount = list.get(1).voteCount;
        if (num != null) {
            // Option index 0 adds to the first count and any other value adds to the second.
            // Example: server counts 4 and 2 with a stored vote of 1 give {4, 3}.
            if (num.intValue() == 0) {
                firstCount++;
            } else {
                secondCount++;
            }
        }
        return new int[]{firstCount, secondCount};
    }

    public static int[] getVotePercentages(UserSession userSession, Poll poll) {
        int[] voteCounts = getVoteCounts(userSession, poll);
        if (!(voteCounts[0] == 0 && voteCounts[1] == 0)) {
            float total = voteCounts[0] + voteCounts[1];
            // The second share is 100 minus the rounded first share, so the pair always sums to
            // 100. Example: counts 1 and 2 give 33.3, rounded to 33, then 67.
            int round = Math.round((voteCounts[0] / total) * 100.0f);
            return new int[]{round, 100 - round};
        }
        // With no votes at all, the counts {0, 0} are returned as the percentages.
        return voteCounts;
    }
}
