// SHELL
package com.bririnix.friendships;

public class FriendshipStatusEvent {
}
