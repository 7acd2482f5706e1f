/*
 * Orders the items of a message thread list and relays list changes to a ThreadAdapter. compare
 * ranks a few fixed view types ahead of everything else and sorts the rest newest first, with two
 * experiment flags choosing how failed and still-pending messages are placed. isSameItem backs
 * both compare, which returns 0 for matching items, and areItemsTheSame. areContentsTheSame
 * decides whether a matched item changed. The change callbacks clear the adapter's flags for the
 * affected range where needed and forward to its listUpdateCallback.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.dalnera.common.util.SortedListCallback;
import com.dalnera.experiments.AccessExperiments;

final class ThreadItemSortCallback extends SortedListCallback {
    private ThreadAdapter adapter;

    public ThreadItemSortCallback(ThreadAdapter adapter) {
        this.adapter = adapter;
    }

    // View types 24/40, then 35, then 21 go first; the rest is ordered newest first.
    @Override
    public final int compare(Object o1, Object o2) {
        // A negative result puts o1 before o2, and the default of -1 stands whenever no branch
        // below sets 1.
        int result = -1;
        ListItem listItem = (ListItem) o1;
        ListItem listItem2 = (ListItem) o2;
        if (isSameItem(listItem, listItem2)) {
            result = 0;
        } else {
            int type = listItem.getViewType();
            int type2 = listItem2.getViewType();
            if (type != 24 && type != 40) {
                if (type2 == 24 || type2 == 40) {
                    result = 1;
                } else if (type != 35) {
                    if (type2 == 35) {
                        result = 1;
                    } else if (type != 21) {
                        if (type2 == 21) {
                            result = 1;
                        } else {
                            long longValue;
                            boolean firstPending;
                            boolean secondPending;
                            if (listItem instanceof ThreadMessageItem) {
                                if (listItem2 instanceof ThreadMessageItem) {
                                    // With the chronological flag off, failed uploads go ahead of
                                    // every other message item, and between two failed items the
                                    // higher item id goes first: ids 5 and 9 give 1, so 9 leads.
                                    if (!AccessExperiments.directShowFailedMessagesChronologically.get().booleanValue()) {
                                        if (isUploadFailed(listItem) && isUploadFailed(listItem2)) {
                                            if (listItem.getItemId() < listItem2.getItemId()) {
                                                result = 1;
                                            }
                                            return result;
                                        } else if (isUploadFailed(listItem)) {
                                            return -1;
                                        } else {
                                            if (isUploadFailed(listItem2)) {
                                                return 1;
                                            }
                                        }
                                    }
                                    // With this flag on, every pair of message items is settled
                                    // here, so the pending handling below runs only when it is
                                    // off. The larger sortTimestamp goes first and ties fall back
                                    // to the larger messageId: timestamps 100 and 100 with ids 7
                                    // and 3 give -1, putting 7 first.
                                    if (AccessExperiments.directThreadFixMessageShuffling.get().booleanValue()) {
                                        long timestamp1 = Long.valueOf(((ThreadMessageItem) listItem).sortTimestamp);
                                        long timestamp2 = Long.valueOf(((ThreadMessageItem) listItem2).sortTimestamp);
                                        if (timestamp1 == timestamp2) {
                                            if (Long.valueOf(((ThreadMessageItem) listItem).messageId) < Long.valueOf(((ThreadMessageItem) listItem2).messageId)) {
                                                result = 1;
                                            }
                                            return result;
                                        } else if (timestamp1 < timestamp2) {
                                            result = 1;
                                        }
                                        return result;
                                    }
                                    // Pending items are keyed by server timestamp and other items
                                    // by item id, so a pending message is placed by its server
                                    // time against settled messages' client-time ids.
                                    firstPending = isLocallyPending(listItem);
                                    secondPending = isLocallyPending(listItem2);
                                    if (firstPending || secondPending) {
                                        Long key1;
                                        if (firstPending) {
                                            key1 = ((ThreadMessageItem) listItem).message.serverTimestamp;
                                        } else {
                                            key1 = listItem.getItemId();
                                        }
                                        Long key2;
                                        if (secondPending) {
                                            key2 = ((ThreadMessageItem) listItem2).message.serverTimestamp;
                                        } else {
                                            key2 = listItem2.getItemId();
                                        }
                                        // Checking == first also treats two null keys as equal. On
                                        // a tie a pending item goes ahead of a settled one, and
                                        // two pending items order by the higher item id.
                                        if (key1 == key2 || (key1 != null && key1.equals(key2))) {
                                            if (firstPending && secondPending) {
                                                if (listItem.getItemId() < listItem2.getItemId()) {
                                                    result = 1;
                                                }
                                                return result;
                                            } else if (!firstPending) {
                                                result = 1;
                                            }
                                            return result;
                                        }
                                        // A null key sorts ahead of a non-null one: key1 null with
                                        // key2 set leaves -1, and the reverse returns 1. Otherwise
                                        // the larger key goes first.
                                        if (key1 != null) {
                                            if (key2 == null) {
                                                return 1;
                                            }
                                            if (key1 < key2) {
                                                return 1;
                                            }
                                        }
                                        return result;
                                    }
                                }
                            }
                            // This is reached for pairs that are not both message items, or for
                            // message pairs where neither is pending. Equal types order by the
                            // higher item id first.
                            if (type == type2) {
                                if (listItem.getItemId() < listItem2.getItemId()) {
                                    result = 1;
                                }
                                return result;
                            }
                            longValue = listItem.getItemId();
                            long itemId = listItem2.getItemId();
                            // On equal ids between different types, type 20 goes after any type
                            // but 19, and 19 goes after all of them: compare(19, 20) returns 1.
                            if (longValue == itemId) {
                                if (type == 19) {
                                    return 1;
                                }
                                if (type2 == 19) {
                                    return -1;
                                }
                                if (type == 20) {
                                    return 1;
                                }
                                if (type2 == 20) {
                                    return -1;
                                }
                            }
                            if (longValue < itemId) {
                                result = 1;
                            }
                            return result;
                        }
                    }
                }
            }
        }
        return result;
    }

    private static boolean isUploadFailed(ListItem listItem) {
        // Only message items can count as failed, so anything else returns false.
        return listItem instanceof ThreadMessageItem ? ((ThreadMessageItem) listItem).message.deliveryState.equals(DeliveryState.UPLOAD_FAILED) : false;
    }

    /**
     * Two message items match when DirectMessage.isSameMessage says so. Otherwise the types must
     * agree: types 21, 24, 40 and 35 match any item of the same type, 19 and 20 need equal item
     * ids, and every other pair matches only if it is the same object.
     */
    private static boolean isSameItem(ListItem oldItem, ListItem newItem) {
        boolean same;
        if (oldItem == newItem) {
            same = true;
        } else {
            if (oldItem instanceof ThreadMessageItem && newItem instanceof ThreadMessageItem) {
                same = DirectMessage.isSameMessage(((ThreadMessageItem) oldItem).message, ((ThreadMessageItem) newItem).message);
            } else {
                int viewType = oldItem.getViewType();
                if (viewType != newItem.getViewType()) {
                    same = false;
                } else if (viewType == 21 || viewType == 24 || viewType == 40 || viewType == 35) {
                    same = true;
                } else if (viewType == 20 || viewType == 19) {
                    if (oldItem.getItemId() != newItem.getItemId()) {
                        same = false;
                    } else {
                        same = true;
                    }
                } else {
                    same = false;
                }
            }
        }
        return same;
    }

    private static boolean isLocallyPending(ListItem listItem) {
        // Uses the delivery state's isLocal flag, and non-message items are never pending.
        return (listItem instanceof ThreadMessageItem) && ((ThreadMessageItem) listItem).message.deliveryState.isLocal;
    }

    @Override
    public final void onChanged(int position, int count) {
        // The adapter's flags for the range are cleared before the change is forwarded, and
        // inserts do the same, while removals and moves are forwarded as they are.
        this.adapter.clearRangeFlags(position, count);
        this.adapter.listUpdateCallback.onChanged(position, count, null);
    }

    @Override
    public final void onRemoved(int position, int count) {
        this.adapter.listUpdateCallback.onRemoved(position, count);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        this.adapter.listUpdateCallback.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onInserted(int position, int count) {
        this.adapter.clearRangeFlags(position, count);
        this.adapter.listUpdateCallback.onInserted(position, count);
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        boolean same = false;
        ListItem listItem = (ListItem) oldItem;
        ListItem listItem2 = (ListItem) newItem;
        if (listItem instanceof RowTypeItem) {
            RowTypeItem rowTypeItem = (RowTypeItem) listItem;
            RowTypeItem rowTypeItem2 = (RowTypeItem) listItem2;
            return rowTypeItem.label.equals(rowTypeItem2.label);
        }
        int viewType = listItem.getViewType();
        // A seen-state row is unchanged only if its expanded flag and its user list both match;
        // otherwise same stays false.
        if (viewType == 21) {
            SeenState seenState = (SeenState) listItem;
            SeenState seenState2 = (SeenState) listItem2;
            if (seenState2.expanded == seenState.expanded) {
                return SeenState.sameUsers(seenState.users, seenState2.users);
            }
        } else if (viewType != 35) {
            // Message items compare only view type, long-press state, span size and item key, not
            // the message itself, so a change elsewhere in the message alone reads as unchanged.
            if (listItem instanceof ThreadMessageItem) {
                if (viewType != listItem2.getViewType()) {
                    return false;
                }
                ThreadMessageItem threadMessageItem = (ThreadMessageItem) listItem;
                ThreadMessageItem threadMessageItem2 = (ThreadMessageItem) listItem2;
                if (threadMessageItem.isLongPressed != threadMessageItem2.isLongPressed || threadMessageItem.getSpanSize() != threadMessageItem2.getSpanSize() || !threadMessageItem.itemKey.equals(threadMessageItem2.itemKey)) {
                    return false;
                }
            } else if (viewType == 19 && listItem.getItemId() != listItem2.getItemId()) {
                return false;
            }
            same = true;
        } else if (listItem2.getViewType() == viewType) {
            same = true;
        }
        return same;
    }

    @Override
    public final boolean areItemsTheSame(Object item1, Object item2) {
        return isSameItem((ListItem) item1, (ListItem) item2);
    }
}
