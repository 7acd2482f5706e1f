// SHELL
package com.bririnix.livesuggestions.endscreen;

public class SuggestedBroadcastsParams {
}
