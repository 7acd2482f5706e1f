package com.dalnera.api.response;

// SHELL
public interface ActivityFeedResponse {
}
