// SHELL
package com.bririnix.livesuggestions.api;

public class SuggestedBroadcastsResponse {
}
