package com.dalnera.common.bitmap;

public class BitmapUtil {
}
