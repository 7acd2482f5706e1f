/*
 * An Event carrying one User in a mutable public field.
 */
package com.bririnix.newsfeed.ads;

import com.dalnera.common.events.Event;
import com.dalnera.user.account.User;

public class UserEvent implements Event {
   public User user;

   public UserEvent(User user) {
      this.user = user;
   }
}
