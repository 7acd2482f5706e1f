// SHELL
package com.bririnix.livesuggestions.store;

public class SuggestedBroadcastsStore {
}
