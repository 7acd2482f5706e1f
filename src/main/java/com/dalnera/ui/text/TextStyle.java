package com.dalnera.ui.text;

import android.content.Context;

import com.bririnix.android.R;

/**
 * The formats of a text overlay: a font, a letter case, how lines are sized and how the text box
 * behaves. The format in use is also set as a span over the whole text, so a text carries its
 * format with it.
 */
public enum TextStyle {
    CLASSIC(R.string.text_format_classic, TextStyle.AS_TYPED, 0,
            new TextSizing(TextSizing.FIXED, R.dimen.text_format_min_size, R.dimen.text_format_max_size, 0.8f),
            new Metrics(TextKind.PLAIN, 300f, true, 3.0f), true, false, false),
    MODERN(R.string.text_format_modern, TextStyle.CAPS, 1,
            new TextSizing(TextSizing.PER_LINE, R.dimen.text_format_min_size, R.dimen.text_format_max_size, 0.8f),
            new Metrics(TextKind.PLAIN, 300f, true, 3.0f), true, false, false),
    NEON(R.string.text_format_neon, TextStyle.AS_TYPED, 2,
            new TextSizing(TextSizing.FIXED, R.dimen.text_format_min_size, R.dimen.text_format_max_size, 0.8f),
            new Metrics(TextKind.PLAIN, 300f, true, 3.0f), true, false, true),
    TYPEWRITER(R.string.text_format_typewriter, TextStyle.AS_TYPED, 3,
            new TextSizing(TextSizing.FIXED, R.dimen.text_format_min_size, R.dimen.text_format_max_size, 0.8f),
            new Metrics(TextKind.BOXED, 240f, false, 1.0f), false, true, false),
    STRONG(R.string.text_format_strong, TextStyle.CAPS, 1,
            new TextSizing(TextSizing.PER_LINE, R.dimen.text_format_min_size, R.dimen.text_format_max_size, 0.8f),
            new Metrics(TextKind.BOXED, 240f, false, 1.0f), false, true, true);

    /** kind: the text is upper-cased, and restored when another format is chosen. */
    public static final int CAPS = 1;
    /** kind: the text keeps the case it was typed in. */
    public static final int AS_TYPED = 2;

    /** The string resource of the format's name. */
    public final int label;
    public final int kind;
    /** The font the format's text is drawn in. */
    public final int fontId;
    public final TextSizing sizing;
    public final Metrics metrics;
    /** The limits on the placed text: the same object as metrics. */
    public final Metrics config;
    /** Whether the text may be placed as a free drawable over the media. */
    public final boolean allowsDrawable;
    public final boolean hasBackground;
    /** Whether the text is drawn emphasised (as with a glow). */
    public final boolean highlighted;

    TextStyle(int label, int kind, int fontId, TextSizing sizing, Metrics metrics,
              boolean allowsDrawable, boolean hasBackground, boolean highlighted) {
        this.label = label;
        this.kind = kind;
        this.fontId = fontId;
        this.sizing = sizing;
        this.metrics = metrics;
        this.config = metrics;
        this.allowsDrawable = allowsDrawable;
        this.hasBackground = hasBackground;
        this.highlighted = highlighted;
    }

    /** The size of a format's text and of the box that holds it. */
    public static final class Metrics {
        public final TextKind kind;
        /** The width of the text box in dp. */
        public final float scale;
        public final boolean allowsScaling;
        /** The largest scale a user may give the placed text. */
        public final float maxScale;
        public final int textSizeRes = R.dimen.text_format_text_size;
        /** The size of the hint while the field is empty. */
        public final int emptyTextSizeRes = R.dimen.text_format_empty_text_size;

        Metrics(TextKind kind, float scale, boolean allowsScaling, float maxScale) {
            this.kind = kind;
            this.scale = scale;
            this.allowsScaling = allowsScaling;
            this.maxScale = maxScale;
        }

        /** The box width in pixels. */
        public int widthFor(Context context, float textSize) {
            return Math.round(Math.max(scale * context.getResources().getDisplayMetrics().density, textSize));
        }

        /** The box height in pixels: one line of the text, with a quarter of its size above and below. */
        public int heightFor(Context context, float textSize) {
            return Math.round(textSize * 1.5f);
        }
    }
}
