/*
 * A predicate that keeps every feed entry except media entries whose item belongs to the given
 * user.
 */
package com.bririnix.mainfeed.cards;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.FeedItemPredicate;
import com.bririnix.feed.model.FeedEntry;
import com.bririnix.feed.model.types.FeedItemType;
import com.dalnera.user.account.User;

public final class NonOwnerMediaFilter
  implements FeedItemPredicate
{
  final MainFeedAdapter owner;
  final User user;
  
  public NonOwnerMediaFilter(MainFeedAdapter owner, User user)
  {
    this.owner = owner;
    this.user = user;
  }
  
  @Override
  public final boolean apply(Object object)
  {
    FeedEntry unit = (FeedEntry)object;
    // Returns true for null entries, non-media entries, missing payloads and payloads with no
    // user. It returns false only when the payload user's pk equals the given user's pk.
    return (unit == null) || (unit.type != FeedItemType.MEDIA) || ((FeedItem)unit.payload == null) || (((FeedItem)unit.payload).getUser() == null) || (!user.pk.equals(((FeedItem)unit.payload).getUser().pk));
  }
}
