package com.dalnera.common.bitmap;

public class BitmapCopy {
}
