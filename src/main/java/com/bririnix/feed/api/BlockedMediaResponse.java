// SHELL
package com.bririnix.feed.api;

public class BlockedMediaResponse {
}
