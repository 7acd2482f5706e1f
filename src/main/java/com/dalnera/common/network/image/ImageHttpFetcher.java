package com.dalnera.common.network.image;

public class ImageHttpFetcher {
}
