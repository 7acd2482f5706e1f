/*
 * Backs the thread's RecyclerView: every row (messages, load-more, timestamps, usernames, typing
 * and seen rows) lives in one sorted list whose ThreadItemSortCallback reports changes to this
 * adapter. Message rows are also indexed by server item id and by client context, so later updates
 * can find them, and updateRow re-indexes them. onCreateViewHolder maps each integer view type to
 * a layout, a theme and a holder class. onBindViewHolder works out per-row flags (timestamp, read
 * receipt, seen indicator, sending state) from the neighbouring messages before the holder binds.
 * It also logs an impression for each incoming message newer than threadSettings, once per id.
 */
package com.bririnix.direct.messagerow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gb.atnfas.GB;
import com.bririnix.ad.settings.PresenceSettings;
import com.bririnix.android.R;
import com.bririnix.direct.fragment.thread.DirectItemListener;
import com.bririnix.direct.message.status.DeliveryStatusPolicy;
import com.bririnix.direct.message.status.MessagePolicyFactory;
import com.bririnix.direct.messaging.TimestampFormatter;
import com.bririnix.direct.model.DeliveryState;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.model.ItemCursor;
import com.bririnix.direct.player.VideoPlaybackController;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.util.SortedItemList;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.widget.loadmore.LoadMoreController;
import com.dalnera.user.account.User;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ThreadAdapter extends RecyclerView.Adapter {
   public static final String TAG = ThreadAdapter.class.getSimpleName();
   /**
    * When false, shouldShowReadReceipt returns false for every message.
    */
   private final boolean showReadReceipts;
   private final UserSession userSession;
   /**
    * Two themed contexts for inflating message bubbles, bordered for media-like rows and
    * borderless for text, like and some share rows. Structural rows use the parent's own context
    * instead.
    */
   private final ContextThemeWrapper borderedTheme;
   private final ContextThemeWrapper borderlessTheme;
   private final DirectItemListener callbacks;
   private final VideoPlaybackController messageHelper;
   public SeenState seenState;
   private final com.facebook.l.v springSystem;
   /**
    * Built once from 100 and 5 and passed to each object made in onBindViewHolder when a row
    * marked as sending is bound with an UPLOADED message.
    */
   private final com.facebook.l.f springConfig;
   /**
    * Holds the item ids already logged as unseen impressions. Set.add returning false stops an id
    * from being logged twice during this adapter's lifetime.
    */
   private final Set<String> unseenImpressionIds;
   public ItemKey threadInfo;
   /**
    * Its itemId is a lower bound for impression logging: only messages whose item id compares
    * greater are logged, and while this field is null every message with an item id qualifies.
    */
   public ItemCursor threadSettings;
   public MessageItem headerState;
   public final User currentUser;
   /**
    * The two lookup maps for getItemByKey, filled by indexItem, which skips empty keys. The same
    * item can sit in both maps at once.
    */
   public final HashMap<String, ThreadMessageItem> itemsByItemId = new HashMap<>();
   public final HashMap<String, ThreadMessageItem> itemsByClientId = new HashMap<>();
   /**
    * Holds every row in display order; each position-based method reads it, and the constructor
    * seeds it with loadMoreItem.
    */
   public final SortedItemList<ListItem> rows;
   /** Hands the sorted list's changes to this adapter (ThreadItemSortCallback). */
   public final android.support.v7.util.ListUpdateCallback listUpdateCallback = new android.support.v7.util.AdapterListUpdateCallback(this);
   public final LoadMoreItem loadMoreItem;
   /**
    * A single shared row holding per-user typing counts and seen user ids. updateHeader keeps it
    * in rows only while one of those collections is non-empty.
    */
   public final SeenItem typingState = new SeenItem();
   public final String threadId;
   private final AnalyticsSession analyticsModule;
   /**
    * Set when the load-more row binds, so hideLoadMore can reach it; it stays null until that row
    * has been bound once.
    */
   private LoadMoreViewHolder loadMoreHolder = null;
   /**
    * The typing row for one user on the path where shouldShowAdBanner is false; setTypingCount
    * points it at a new row when a different user starts typing.
    */
   private RowTypeItem unreadBanner;

   public ThreadAdapter(Context context, DirectItemListener callbacks, LoadMoreController loadMoreController, VideoPlaybackController messageHelper, UserSession userSession, boolean showReadReceipts, String threadId, AnalyticsSession analyticsModule) {
      this.springSystem = com.facebook.l.v.c();
      this.springConfig = new com.facebook.l.f(100.0D, 5.0D);
      this.unseenImpressionIds = new HashSet<>();
      // The sort callback is given this adapter, so changes in the sorted list are reported back
      // to it.
      this.rows = new SortedItemList<>(ListItem.class, new ThreadItemSortCallback(this));
      this.callbacks = callbacks;
      this.messageHelper = messageHelper;
      this.userSession = userSession;
      this.currentUser = userSession.user;
      this.showReadReceipts = showReadReceipts;
      this.threadId = threadId;
      this.analyticsModule = analyticsModule;
      this.borderedTheme = new ContextThemeWrapper(context, R.style.DirectMessageBordered);
      this.borderlessTheme = new ContextThemeWrapper(context, R.style.DirectMessageBorderless);
      this.loadMoreItem = new LoadMoreItem(loadMoreController);
      // Added before any message, so the load-more row is present from the start; where it sorts
      // is decided by ThreadItemSortCallback.
      this.rows.add(this.loadMoreItem);
   }

   /**
    * Each view type gets a fixed layout and theme. Bubble types come in pairs inflated into
    * message and my_message (for example 2 and 3 for text, 6 and 7 for original media), themed
    * bordered or borderless by content. Structural rows (1, 18 to 21, 24, 35, 40, 41) use the
    * parent's context. Type 4 and any number outside 1 to 41 fall through to the default branch.
    */
   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      GB.BGChatColor(parent.getContext(),parent);
      BaseMessageViewHolder holder;
      View view;
      switch(viewType) {
         case 1:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_load_more, parent, false);
            holder = new LoadMoreViewHolder(view, this.callbacks);
            break;
         case 2:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyTextMessageViewHolder(view, this.callbacks, this.userSession);
            break;
         case 3:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.message, parent, false);
            holder = new TextMessageViewHolder(view, this.callbacks, this.userSession);
            break;
         case 5:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.message_content, parent, false);
            holder = new TextBubbleViewHolder(view, this.callbacks, this.userSession);
            break;
         case 6:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyOriginalMediaViewHolder(view, this.callbacks, this.userSession, this.analyticsModule);
            break;
         case 7:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new OriginalMediaViewHolder(view, this.callbacks, this.userSession, this.analyticsModule);
            break;
         case 8:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyMediaShareViewHolder(view, this.callbacks, this.messageHelper, this.userSession);
            break;
         case 9:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new VideoMessageViewHolder(view, this.callbacks, this.messageHelper, this.userSession);
            break;
         case 10:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyHashtagViewHolder(view, this.callbacks, this.userSession);
            break;
         case 11:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new HashtagViewHolder(view, this.callbacks, this.userSession);
            break;
         case 12:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyLocationViewHolder(view, this.callbacks, this.userSession);
            break;
         case 13:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new LocationViewHolder(view, this.callbacks, this.userSession);
            break;
         case 14:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyProfileViewHolder(view, this.callbacks, this.userSession);
            break;
         case 15:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new ProfileViewHolder(view, this.callbacks, this.userSession);
            break;
         case 16:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyLikeViewHolder(view, this.callbacks, this.userSession);
            break;
         case 17:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.message, parent, false);
            holder = new LikeViewHolder(view, this.callbacks, this.userSession);
            break;
         case 18:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_action_log, parent, false);
            holder = new TextMessageHolder(view, this.callbacks);
            break;
         case 19:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_timestamp_separator, parent, false);
            holder = new TimestampViewHolder(view, this.callbacks);
            break;
         case 20:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_username, parent, false);
            holder = new UsernameViewHolder(view, this.callbacks);
            break;
         case 21:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_seen_indicator, parent, false);
            holder = new SeenStateRow(view, this.callbacks);
            break;
         case 22:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new ReelShareRow(view, this.callbacks, this.userSession);
            break;
         case 23:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyReelResponseContent(view, this.callbacks, this.userSession);
            break;
         case 24:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_activity_indicator, parent, false);
            holder = new TypingIndicatorViewHolder(view, this.callbacks);
            break;
         case 25:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new LinkMessageViewHolder(view, this.callbacks, this.userSession);
            break;
         case 26:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyLinkViewHolder(view, this.callbacks, this.userSession);
            break;
         case 27:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.message, parent, false);
            // Types 27 and 28 build the same holder class, differing only in the boolean: false
            // for the message layout, true for my_message.
            holder = new DirectThreadFragment(view, this.callbacks, this.userSession, false, this.threadId, this.analyticsModule);
            break;
         case 28:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.my_message, parent, false);
            holder = new DirectThreadFragment(view, this.callbacks, this.userSession, true, this.threadId, this.analyticsModule);
            break;
         case 29:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new VisualMessageViewHolder(view, this.callbacks, this.userSession, this.analyticsModule);
            break;
         case 30:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            // Types 29 and 30 construct the same holder with the same arguments; only the inflated
            // layout differs.
            holder = new VisualMessageViewHolder(view, this.callbacks, this.userSession, this.analyticsModule);
            break;
         case 31:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new DirectLiveVideoReplyViewHolder(view, this.callbacks, this.userSession);
            break;
         case 32:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new ReelResponseViewHolder(view, this.callbacks, this.userSession);
            break;
         case 33:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.message, parent, false);
            holder = new StoryShareViewHolder(view, this.callbacks, this.userSession);
            break;
         case 34:
            view = LayoutInflater.from(this.borderlessTheme).inflate(R.layout.my_message, parent, false);
            holder = new StoryShareRow(view, this.callbacks, this.userSession);
            break;
         case 35:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_ephemeral_reply_pill, parent, false);
            holder = new ReplyPillViewHolder(view, this.callbacks);
            break;
         case 36:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new LiveViewerInviteViewHolder(view, this.callbacks, this.userSession);
            break;
         case 37:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyLiveViewerInviteViewHolder(view, this.callbacks, this.userSession);
            break;
         case 38:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.message, parent, false);
            holder = new ProductShareViewHolder(view, this.callbacks, this.userSession, this.analyticsModule);
            break;
         case 39:
            view = LayoutInflater.from(this.borderedTheme).inflate(R.layout.my_message, parent, false);
            holder = new MyProductShareViewHolder(view, this.callbacks, this.userSession, this.analyticsModule);
            break;
         case 40:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_activity_indicator_with_presence, parent, false);
            holder = new ActivityIndicatorViewHolder(view, this.callbacks);
            break;
         case 41:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_action_log, parent, false);
            holder = new StatusTextViewHolder(view, this.callbacks, this.userSession);
            break;
         // An unhandled type is reported to the error logger and rendered with a placeholder
         // layout, so the list still shows a row instead of throwing.
         default:
            String tag = TAG;
            StringBuilder message = (new StringBuilder()).append("Unknown thread list item type detected: ");
            ErrorLogger.getInstance().report(tag, message.append(viewType).toString(), false, 1000);
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thread_message_unknown, parent, false);
            holder = new EmptyViewHolder(view, this.callbacks);
      }

      return holder;
   }

   /**
    * Returns null for positions out of range and for rows that are not messages, such as
    * timestamps or load-more, so callers must check for null.
    */
   public final ThreadMessageItem getItemAt(int position) {
      ThreadMessageItem result;
      if(position >= 0 && position < this.rows.size()) {
         ListItem item = this.rows.get(position);
         if(item instanceof ThreadMessageItem) {
            result = (ThreadMessageItem)item;
         } else {
            result = null;
         }
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Tries the key as a server item id first, then as a client context, so a string present in
    * both maps resolves through the item id map. Returns null when neither map holds it.
    */
   public final ThreadMessageItem getItemByKey(String key) {
      ThreadMessageItem result;
      if(this.itemsByItemId.containsKey(key)) {
         result = this.itemsByItemId.get(key);
         this.itemsByClientId.get(result.message.clientContext);
      } else if(this.itemsByClientId.containsKey(key)) {
         result = this.itemsByClientId.get(key);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Each row supplies its own view type, which onCreateViewHolder switches on.
    */
   @Override
   public int getItemViewType(int position) {
      return this.rows.get(position).getViewType();
   }

   /**
    * Clears isNew on message rows in [start, start + count). The end is clamped to the list size,
    * but start must already be non-negative: with 8 rows, start 5 and count 10 visit indices 5, 6
    * and 7.
    */
   public final void clearRangeFlags(int start, int count) {
      int end = Math.min(start + count, this.rows.size());

      for(int index = start; index < end; ++index) {
         ListItem item = this.rows.get(index);
         if(item instanceof ThreadMessageItem) {
            ((ThreadMessageItem)item).message.isNew = false;
         }
      }

   }

   /**
    * Walks [start, end) backwards, with both bounds clamped, removing timestamp and username rows
    * except the one whose id equals keepItemId. Going from the end keeps the indices still to be
    * visited valid after each removeItemAt.
    */
   public final void removeStaleEntries(int start, int end, long keepItemId) {
      int index = Math.min(end, this.rows.size()) - 1;

      for(start = Math.max(start, 0); index >= start; --index) {
         ListItem item = this.rows.get(index);
         if((item instanceof TimestampItem || item instanceof UsernameItem) && item.getItemId() != keepItemId) {
            SortedItemList<ListItem> rows = this.rows;
            rows.get(index);
            rows.removeItemAt(index);
         }
      }

   }

   @Override
   public final int getItemCount() {
      return this.rows.size();
   }

   /**
    * Works out display flags for message rows from the neighbouring messages, logs impressions,
    * then hands the row to the holder. Rows that are not messages go straight to bindItem.
    */
   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      BaseMessageViewHolder holder = (BaseMessageViewHolder)viewHolder;
      // Captures the load-more holder here so hideLoadMore can reach it later without looking up a
      // position.
      if(this.getItemViewType(position) == 1) {
         this.loadMoreHolder = (LoadMoreViewHolder)holder;
      }

      ListItem item = this.rows.get(position);
      if(item instanceof ThreadMessageItem) {
         ThreadMessageItem messageItem = (ThreadMessageItem)item;
         DirectMessage message = messageItem.message;
         // Scans forward past rows that are not messages; nextMessage stays null for the last
         // message in the list.
         int index = position + 1;

         int count;
         DirectMessage nextMessage = null;
         for(count = this.rows.size(); index < count; ++index) {
            ListItem candidate = this.rows.get(index);
            if(candidate instanceof ThreadMessageItem) {
               nextMessage = ((ThreadMessageItem)candidate).message;
               break;
            }
         }

         // previousMessage is the nearest message above, or null at the top; only the
         // seen-indicator check uses it.
         DirectMessage previousMessage = this.getPreviousMessage(position);
         // With this experiment on, isRead and isPinned are forced false and isLongPressed keeps
         // its old value, so none of the three is newly set here.
         boolean animationsFixed = AccessExperiments.directFixThreadMessageAnimations.get().booleanValue();
         boolean showTimestamp = shouldShowTimestamp(message, nextMessage);
         boolean show;
         if(!animationsFixed && showTimestamp) {
            show = true;
         } else {
            show = false;
         }

         // isRead carries the timestamp decision made between this message and the next one.
         messageItem.isRead = show;
         // The read-receipt check reuses showTimestamp: a message whose timestamp shows qualifies
         // for a receipt even when the next message comes from the same sender.
         show = this.shouldShowReadReceipt(message, nextMessage, showTimestamp);
         if(!animationsFixed && show) {
            show = true;
         } else {
            show = false;
         }

         messageItem.isPinned = show;
         if(!animationsFixed) {
            messageItem.isLongPressed = this.shouldShowSeenIndicator(message, previousMessage);
         }

         // UPLOADING marks the row as sending only while the sidebar flag is on. A later bind that
         // sees UPLOADED on a row still marked as sending clears the mark and stores a fresh
         // object in imageRequest.
         if(message.deliveryState.equals(DeliveryState.UPLOADING) && AccessExperiments.directSidebarSendStatesEnabled.get().booleanValue()) {
            messageItem.isSending = true;
         } else if(message.deliveryState.equals(DeliveryState.UPLOADED) && messageItem.isSending) {
            messageItem.isSending = false;
            com.facebook.l.e spring = this.springSystem.a().a(this.springConfig);
            spring.b = true;
            messageItem.imageRequest = spring.a(0.0D, true);
         }

         // An impression is logged only for a message with an item id that is newer than
         // threadSettings.itemId (or any id when threadSettings is null), that the current user
         // did not send, and that is not yet in unseenImpressionIds.
         if(message.itemId != null) {
            if(this.threadSettings == null || DirectMessage.ITEM_ID_COMPARATOR.compare(this.threadSettings.itemId, message.itemId) < 0) {
               boolean fromCurrentUser = IdComparator.equal(this.currentUser.pk, message.userId);
               if(!fromCurrentUser && this.unseenImpressionIds.add(message.itemId)) {
                  AnalyticsSession module = this.analyticsModule;
                  String threadIdValue;
                  // thread_id is logged as null while threadInfo is unset.
                  if(this.threadInfo != null) {
                     threadIdValue = this.threadInfo.threadId;
                  } else {
                     threadIdValue = null;
                  }

                  AnalyticsEvent event = AnalyticsEvent.obtain("direct_thread_unseen_message_impression", module).addString("thread_id", threadIdValue).addString("message_type", message.itemType.typeName);
                  ForwardingAnalyticsLogger.getInstance().log(event);
               }
            }
         }
      }

      // The flags are set on the item before bindItem, so the holder sees them during this bind.
      holder.bindItem(item);
   }

   /**
    * Replaces a row in place through the sorted list and re-indexes message rows, so a newly
    * assigned item id or client context can be looked up. A row that cannot be found is
    * soft-reported and left out rather than added.
    */
   public final void updateRow(ListItem item) {
      int index = this.indexOfRow(item);
      if(index == -1) {
         String tag = TAG;
         StringBuilder message = (new StringBuilder()).append("threadRowData to be updated does not exist in the list.type = ");
         ErrorLogger.softReport(tag, message.append(item.getViewType()).toString());
      } else {
         this.rows.updateItemAt(index, item);
         if(item instanceof ThreadMessageItem) {
            this.indexItem((ThreadMessageItem)item);
         }
      }

   }

   /**
    * Stores the item under each non-empty key. Existing keys are not removed, so an item whose id
    * changes stays reachable under both the old and the new key.
    */
   public final void indexItem(ThreadMessageItem item) {
      DirectMessage message = item.message;
      if(!TextUtils.isEmpty(message.itemId)) {
         this.itemsByItemId.put(message.itemId, item);
      }

      if(!TextUtils.isEmpty(message.clientContext)) {
         this.itemsByClientId.put(message.clientContext, item);
      }

   }

   /**
    * Follows one of two paths. When shouldShowAdBanner is true, per-user counts go into
    * typingState and updateHeader adds or removes its row. Otherwise a single RowTypeItem tracks
    * one typing user at a time.
    */
   public final void setTypingCount(String userId, int count) {
      if(this.shouldShowAdBanner()) {
         Integer current = this.typingState.counts.get(userId);
         // A user with no entry counts as 0, so repeating the same count, or clearing a user who
         // was never recorded, does nothing.
         if(count != (current != null ? current.intValue() : 0)) {
            SeenItem state = this.typingState;
            if(count == 0) {
               state.counts.remove(userId);
               if(state.counts.isEmpty()) {
                  // size holds the last non-zero count set, not a total. With a=2 then b=1, size
                  // is 1; clearing b leaves {a=2} and size stays 1. It returns to 0 only when the
                  // map empties.
                  state.size = 0;
               }
            } else {
               state.counts.put(userId, count);
               state.size = count;
            }

            this.updateHeader();
         }
      } else if(count != 0) {
         // A row is added only when there is no banner yet or it belongs to another user; the
         // field then points at the newest row.
         if(this.unreadBanner == null || !IdComparator.equal(this.unreadBanner.label, userId)) {
            this.unreadBanner = new RowTypeItem(userId);
            this.rows.addItem(this.unreadBanner, true);
         }
      } else if(this.unreadBanner != null && IdComparator.equal(this.unreadBanner.label, userId)) {
         this.rows.remove(this.unreadBanner);
         this.unreadBanner = null;
      }

   }

   /**
    * Returns false when the message type's policy hides timestamps and true when there is no
    * adjacent message. Otherwise, with granular separators on, it shows the timestamp when the gap
    * reaches the threshold or the calendar day differs. With them off, it shows the timestamp only
    * on a day change.
    */
   public static boolean shouldShowTimestamp(DirectMessage message, DirectMessage adjacent) {
      boolean show = true;
      if(MessagePolicyFactory.instance.getPolicy(message.itemType).showsTimestamp()) {
         if(adjacent != null) {
            if(AccessExperiments.directUseGranularSeparators.get().booleanValue()) {
               long thresholdMinutes = AccessExperiments.directGranularSeparatorThresholdMinutes.get().intValue();
               // timestamps are in microseconds
               boolean overThreshold = message.timestamp.longValue() - adjacent.timestamp.longValue() >= 1000000L * thresholdMinutes * 60L;
               // The gap is message minus adjacent, not its absolute value. A 15-minute threshold
               // gives 1,000,000 × 15 × 60 = 900,000,000, so a message 20 minutes after adjacent
               // (1,200,000,000) is over it.
               if(!overThreshold && !TimestampFormatter.isDifferentDay(message, adjacent)) {
                  show = false;
               }
            } else {
               show = TimestampFormatter.isDifferentDay(message, adjacent);
            }
         }
      } else {
         show = false;
      }

      return show;
   }

   /**
    * All of these must hold: receipts are enabled for this adapter, the policy allows them, the
    * current user did not send the message, and the message ends a run (its timestamp shows, it is
    * the last message, or the next message has a different sender).
    */
   public final boolean shouldShowReadReceipt(DirectMessage message, DirectMessage nextMessage, boolean timestampShown) {
      boolean show;
      if(this.showReadReceipts && MessagePolicyFactory.instance.getPolicy(message.itemType).showsReadReceipt() && !IdComparator.equal(this.currentUser.pk, message.userId) && (timestampShown || nextMessage == null || !DirectMessage.isFromSameSender(message, nextMessage))) {
         show = true;
      } else {
         show = false;
      }

      return show;
   }

   /**
    * Returns -1 only when the instance is found neither by the sorted lookup nor by the scan.
    */
   public final int indexOfRow(ListItem item) {
      int index = this.rows.indexOf(item);
      if(index == -1) {
         // the sorted lookup missed, fall back to a linear scan
         int count = this.rows.size();
         for(index = 0; index < count; ++index) {
            // Compares by identity, so only this exact instance matches, not an equal copy.
            if(this.rows.get(index) == item) {
               return index;
            }
         }

         index = -1;
      }

      return index;
   }

   /**
    * -1, the value getAdapterPosition returns when a holder has no position, maps straight to
    * null; other out-of-range positions are caught by getItemAt.
    */
   public final DirectMessage getMessageAt(int position) {
      DirectMessage result;
      if(position != -1) {
         ThreadMessageItem item = this.getItemAt(position);
         if(item != null) {
            result = item.message;
         } else {
            result = null;
         }
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Mirrors the read-receipt rule looking backwards. An incoming message whose policy allows the
    * indicator shows it when the policy always does, or when the message starts a run: it is
    * first, a timestamp would separate it from the previous message, that message is an action
    * log, or the sender changes. The timestamp check passes previousMessage first.
    */
   public final boolean shouldShowSeenIndicator(DirectMessage message, DirectMessage previousMessage) {
      MessagePolicyFactory factory = MessagePolicyFactory.instance;
      DeliveryStatusPolicy policy = factory.getPolicy(message.itemType);
      boolean show;
      if(policy.showsSeenIndicator() && !IdComparator.equal(this.currentUser.pk, message.userId) && (policy.alwaysShowsSeenIndicator() || previousMessage == null || shouldShowTimestamp(previousMessage, message) || previousMessage.itemType == DirectItemType.ACTION_LOG || !DirectMessage.isFromSameSender(message, previousMessage))) {
         show = true;
      } else {
         show = false;
      }

      return show;
   }

   /**
    * Returns the first message row in list order, or null when rows hold only non-message items.
    */
   public final DirectMessage getFirstMessage() {
      DirectMessage result = null;
      int index = 0;

      int count;
      for(count = this.rows.size(); index < count; ++index) {
         ListItem item = this.rows.get(index);
         if(item instanceof ThreadMessageItem) {
            result = ((ThreadMessageItem)item).message;
            break;
         }
      }

      return result;
   }

   /**
    * Starting at position, which must be non-negative, returns the first message not sent by the
    * current user, or null if there is none.
    */
   public final DirectMessage getFirstMessageFrom(int position) {
      int count = this.rows.size();

      DirectMessage message;
      while(position < count) {
         ListItem item = this.rows.get(position);
         if(item instanceof ThreadMessageItem) {
            message = ((ThreadMessageItem)item).message;
            if(!IdComparator.equal(this.currentUser.pk, message.userId)) {
               return message;
            }
         }

         ++position;
      }

      message = null;
      return message;
   }

   /**
    * Returns the nearest message row above position, skipping separators and other non-message
    * rows, or null at the top of the list.
    */
   public final DirectMessage getPreviousMessage(int position) {
      DirectMessage result = null;

      for(int index = position - 1; index >= 0; --index) {
         ListItem item = this.rows.get(index);
         if(item instanceof ThreadMessageItem) {
            result = ((ThreadMessageItem)item).message;
            break;
         }
      }

      return result;
   }

   /**
    * Checks the lookup maps rather than rows, because rows also hold items that are not messages,
    * such as load-more.
    */
   public final boolean hasItems() {
      boolean result;
      if(!this.itemsByClientId.isEmpty() || !this.itemsByItemId.isEmpty()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Does nothing until the load-more row has been bound once; after that it calls the holder's
    * button with the holder's current state and null.
    */
   public final void hideLoadMore() {
      if(this.loadMoreHolder != null) {
         LoadMoreViewHolder holder = this.loadMoreHolder;
         holder.loadMoreButton.onLoadMore(holder.loadMoreState, null);
      }

   }

   /**
    * Returns the index of the next message row after position, or -1 if there is none; the forward
    * scan in onBindViewHolder returns the message instead.
    */
   public final int findNextMessageIndex(int position) {
      int index = position + 1;

      for(int count = this.rows.size(); index < count; ++index) {
         if(this.rows.get(index) instanceof ThreadMessageItem) {
            return index;
         }
      }

      return -1;
   }

   /**
    * Clearing isSending means a later bind of an UPLOADED message skips the imageRequest step in
    * onBindViewHolder. The range check covers -1 and stale positions before the holder is unbound.
    */
   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
      BaseMessageViewHolder holder = (BaseMessageViewHolder)viewHolder;
      int position = holder.getAdapterPosition();
      if(position >= 0 && position < this.rows.size()) {
         ListItem item = this.rows.get(position);
         if(item instanceof ThreadMessageItem) {
            ((ThreadMessageItem)item).isSending = false;
         }
      }

      holder.unbind();
      super.onViewRecycled(holder);
   }

   /**
    * The shared typingState row is present in rows only while some typing count, seen user id or
    * seen user list has content.
    */
   public final void updateHeader() {
      SeenItem state = this.typingState;
      boolean hasContent;
      if(!state.counts.isEmpty() || !state.userIds.isEmpty() || state.seenUserIds != null && !state.seenUserIds.isEmpty()) {
         hasContent = true;
      } else {
         hasContent = false;
      }

      if(hasContent) {
         // updateRow then pushes the same instance through updateItemAt, so changed counts reach
         // its view.
         this.rows.addItem(this.typingState, true);
         this.updateRow(this.typingState);
      } else {
         this.rows.remove(this.typingState);
      }

   }

   /**
    * Re-submits the same item at a valid position so it rebinds; positions out of range are
    * ignored.
    */
   public final void refreshRow(int position) {
      if(position >= 0 && position < this.rows.size()) {
         this.rows.updateItemAt(position, this.rows.get(position));
      }

   }

   /**
    * True only for a known thread that is neither pending nor muted while the presence setting is
    * on; it decides which typing path setTypingCount takes.
    */
   public final boolean shouldShowAdBanner() {
      return this.threadInfo != null && !this.threadInfo.isPending && !this.threadInfo.isMuted && PresenceSettings.isItFlagEnabled(this.userSession);
   }
}
