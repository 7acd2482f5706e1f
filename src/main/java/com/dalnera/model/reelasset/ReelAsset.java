package com.dalnera.model.reelasset;

import java.util.List;

/**
 * A set of assets of one type (stickers, GIFs, ...) offered on a story, with the ids of the
 * assets and which one the user picked.
 */
public class ReelAsset {
    public AssetType assetType;
    public List<String> ids;
    public int selectedIndex;

    /** The kind of a story asset, by the name the server gives it. */
    public static final class AssetType {
        public final String typeName;

        public AssetType(String typeName) {
            this.typeName = typeName;
        }
    }
}
