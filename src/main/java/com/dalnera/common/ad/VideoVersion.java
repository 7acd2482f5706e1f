package com.dalnera.common.ad;

public class VideoVersion {
}
