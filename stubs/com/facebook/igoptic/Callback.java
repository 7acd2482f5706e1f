package com.facebook.igoptic;

public interface Callback {
}
