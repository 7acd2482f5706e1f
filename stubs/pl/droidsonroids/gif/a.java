package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.PorterDuff;

import java.io.IOException;

/**
 * Stand-in for the GIF library's frame decoder (pl.droidsonroids.gif.a), outside code that the
 * build does not take from a registry (the library ships native code). It decodes the GIF with
 * android.graphics.Movie and draws the frame shown at a given time into a bitmap.
 */
public final class a {
    /** What the decoder knows of the GIF: its duration and size. */
    public final GifInfo a;
    private final Movie movie;

    public a(d source) throws IOException {
        this.movie = Movie.decodeFile(source.path);
        if (movie == null) {
            throw new IOException("Cannot decode GIF " + source.path);
        }
        this.a = new GifInfo(movie);
    }

    /** Draws the frame shown at timeMs (from the start of the GIF) into the bitmap. */
    public void a(int timeMs, Bitmap bitmap) {
        movie.setTime(timeMs);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        movie.draw(canvas, 0, 0);
    }

    /** The GIF's duration (a, at least 1 ms), width (b) and height (c). */
    public static final class GifInfo {
        private final Movie movie;

        GifInfo(Movie movie) {
            this.movie = movie;
        }

        public int a() {
            return Math.max(1, movie.duration());
        }

        public int b() {
            return movie.width();
        }

        public int c() {
            return movie.height();
        }
    }
}
