package com.bririnix.canvas.core.data.block.type;

/**
 * The kind of a canvas block. Each kind is shown by its own row, whose RecyclerView view type is
 * {@link #viewType}.
 */
public enum BlockType {
    PHOTO(0),
    SLIDESHOW(1),
    BUTTON(2),
    RICH_TEXT(3),
    VIDEO(4),
    SWIPE_TO_OPEN(5),
    INSTAGRAM_PRODUCT(6),
    HEADER(7),
    FOOTER(8);

    public final int viewType;

    BlockType(int viewType) {
        this.viewType = viewType;
    }

    /** The kind whose rows have the given view type; null for none. */
    public static BlockType fromViewType(int viewType) {
        for (BlockType type : values()) {
            if (type.viewType == viewType) {
                return type;
            }
        }
        return null;
    }

    /** The kind of the given name; null for a name this app does not know. */
    public static BlockType fromValue(String value) {
        for (BlockType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
