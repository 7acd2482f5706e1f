package com.dalnera.model.reelasset;

/** Shell. */
public class ReelAsset {
}
