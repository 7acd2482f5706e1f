// SHELL
package com.bririnix.store;

public class PendingReelPollVotes {
}
