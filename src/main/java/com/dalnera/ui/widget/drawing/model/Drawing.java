package com.dalnera.ui.widget.drawing.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What has been drawn with the brush: strokes in the order they were drawn, each a colour, a width
 * and the points the finger passed. snapshot() gives a copy that later drawing does not change.
 */
public final class Drawing {
    /** One line of the brush. */
    public static final class Stroke {
        public final int colour;
        public final float width;
        /** x, y pairs. */
        public final List<Float> points = new ArrayList<>();

        public Stroke(int colour, float width) {
            this.colour = colour;
            this.width = width;
        }
    }

    public final List<Stroke> strokes = new ArrayList<>();

    public Drawing snapshot() {
        Drawing copy = new Drawing();
        for (Stroke stroke : this.strokes) {
            Stroke strokeCopy = new Stroke(stroke.colour, stroke.width);
            strokeCopy.points.addAll(stroke.points);
            copy.strokes.add(strokeCopy);
        }
        return copy;
    }

    /** Replaces what is drawn with a copy of other. */
    public void restore(Drawing other) {
        this.strokes.clear();
        this.strokes.addAll(other.snapshot().strokes);
    }

    public boolean isEmpty() {
        return this.strokes.isEmpty();
    }
}
