package com.dalnera.common.bitmap;

public class BitmapOptionsFactory {
}
