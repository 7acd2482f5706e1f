/*
 * Helpers for the paged thread list, which is kept sorted by id, with the loaded stretches tracked
 * as cursor ranges. The sentinels MINCURSOR and MAXCURSOR stand for the two open ends.
 * indexOfCursor maps a cursor to a binarySearch-style position that subListForRange turns into
 * list bounds. mergeThreads reconciles a fetched page with the list already held, and insertRange
 * keeps the range list sorted and free of overlaps. The min/max helpers treat a null cursor as
 * absent, while stringComparator puts it lowest.
 */
package com.bririnix.direct.inbox;

import com.bririnix.direct.model.DirectMessage;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CursorRangeUtil {
    public static final Comparator<String> cursorComparator = new CursorComparator();
    public static final Comparator<CursorRange> rangeComparator = new RangeComparator();
    static final Comparator<String> stringComparator = new NullSafeStringComparator();

    /**
     * Follows the Collections.binarySearch result form: a found index, or ~insertionPoint.
     * MINCURSOR gives ~0 (-1) and MAXCURSOR gives ~size, so the sentinels land at the two ends.
     * The search needs threads sorted by MESSAGE_COMPARATOR and probes with a throwaway message
     * that holds only the id.
     */
    public static int indexOfCursor(List<DirectMessage> threads, String cursor) {
        if ("MINCURSOR".equals(cursor)) {
            return -1;
        }
        if ("MAXCURSOR".equals(cursor)) {
            return ~threads.size();
        }
        DirectMessage fakeItem = new DirectMessage();
        fakeItem.setItemId(cursor);
        return Collections.binarySearch(threads, fakeItem, DirectMessage.MESSAGE_COMPARATOR);
    }

    public static String minCursor(String a, String b) {
        // A null side yields the other side; otherwise the lower value by stringComparator is
        // returned, and on a tie b is returned.
        return (a == null || b == null) ? a == null ? b : a : stringComparator.compare(a, b) >= 0 ? b : a;
    }

    public static String minWithFirstThread(String currentCursor, List<DirectMessage> threads) {
        return (threads == null || threads.isEmpty()) ? currentCursor : minCursor(currentCursor, threads.get(0).itemId);
    }

    /**
     * The start is inclusive, and so is the end when it is found. With five threads, a start found
     * at 1 and an end missing with insertion point 4 give subList(1, 4). A null start or end means
     * the list edge. The result is a view backed by threads.
     */
    static List<DirectMessage> subListForRange(List<DirectMessage> threads, CursorRange range) {
        int begin = 0;
        int end = threads.size();
        if (range.start != null) {
            begin = indexOfCursor(threads, range.start);
        }
        if (begin < 0) {
            begin = ~begin;
        }
        if (range.end != null) {
            end = indexOfCursor(threads, range.end);
            if (end >= 0) {
                end++;
            } else {
                end = ~end;
            }
        }
        return threads.subList(begin, end);
    }

    // Merges both sorted lists into existingThreads and reports inserted, removed and updated items
    static void mergeThreads(List<DirectMessage> existingThreads, List<DirectMessage> newThreads, List<DirectMessage> inserted, List<DirectMessage> toDelete, List<DirectMessage> updated) {
        int newIndex = 0;
        int newSize = newThreads.size();
        int oldIndex = 0;
        while (oldIndex < existingThreads.size() && newIndex < newSize) {
            DirectMessage oldThread = existingThreads.get(oldIndex);
            DirectMessage newThread = newThreads.get(newIndex);
            int result = DirectMessage.ID_COMPARATOR.compare(oldThread.itemId, newThread.itemId);
            if (result == 0) {
                oldThread.mergeFrom(newThread);
                updated.add(oldThread);
                oldIndex++;
                newIndex++;
            } else if (result < 0) {
                // The old item sorts below the current new one, so it is absent from the new page.
                // Removing it shifts the next old item into oldIndex, which is why oldIndex does
                // not advance.
                toDelete.add(existingThreads.remove(oldIndex));
            } else {
                // The new item goes in before the current old item, and advancing oldIndex keeps
                // it on that same old item. Example with A<B<C, old [A, C] and new [B, C]: A is
                // deleted, B is inserted before C, then C is merged, leaving [B, C].
                existingThreads.add(oldIndex, newThread);
                inserted.add(newThread);
                oldIndex++;
                newIndex++;
            }
        }
        int oldLength = existingThreads.size();
        if (oldIndex < oldLength) {
            // Old items past the last new one are dropped; clearing the subList view removes them
            // from existingThreads too.
            List<DirectMessage> deleted = existingThreads.subList(oldIndex, oldLength);
            toDelete.addAll(deleted);
            deleted.clear();
        }
        if (newIndex < newSize) {
            List<DirectMessage> added = newThreads.subList(newIndex, newSize);
            inserted.addAll(added);
            existingThreads.addAll(added);
        }
    }

    public static String maxCursor(String a, String b) {
        return (a == null || b == null) ? a == null ? b : a : stringComparator.compare(a, b) <= 0 ? b : a;
    }

    public static String maxWithLastThread(String currentCursor, List<DirectMessage> threads) {
        return (threads == null || threads.isEmpty()) ? currentCursor : maxCursor(currentCursor, threads.get(threads.size() - 1).itemId);
    }

    // Inserts the range in order and merges it with any overlapping neighbours
    static void insertRange(List<CursorRange> ranges, CursorRange toInsert) {
        // A range with an equal start is placed after the existing one, so ranges with the same
        // start keep their insertion order.
        int insertIndex = Collections.binarySearch(ranges, toInsert, rangeComparator);
        if (insertIndex < 0) {
            insertIndex = ~insertIndex;
        } else {
            insertIndex++;
        }
        ranges.add(insertIndex, toInsert);
        // The scan starts at the new range paired with its predecessor, or with its successor when
        // the new range is inserted at 0, and runs to the end. After a merge prevIndex stays put,
        // so the grown range is checked against its next neighbour. Example: [(a,c)] plus (b,e),
        // with a<b<c<e, becomes [(a,e)].
        int prevIndex = Math.max(1, insertIndex);
        while (prevIndex < ranges.size()) {
            int nextIndex = prevIndex - 1;
            CursorRange prev = ranges.get(nextIndex);
            CursorRange next = ranges.get(prevIndex);
            if (stringComparator.compare(prev.end, next.start) >= 0) {
                ranges.remove(prevIndex);
                if (stringComparator.compare(prev.end, next.end) < 0) {
                    ranges.set(nextIndex, new CursorRange(prev.start, next.end));
                }
            } else {
                prevIndex++;
            }
        }
    }
}
