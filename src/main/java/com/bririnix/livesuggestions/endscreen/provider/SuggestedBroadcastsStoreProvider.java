// SHELL
package com.bririnix.livesuggestions.endscreen.provider;

public class SuggestedBroadcastsStoreProvider {
}
