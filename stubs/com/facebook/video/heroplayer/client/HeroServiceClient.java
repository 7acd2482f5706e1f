package com.facebook.video.heroplayer.client;

/** SHELL stand-in for com.facebook.video.heroplayer.client.HeroServiceClient. */
public class HeroServiceClient {
}
