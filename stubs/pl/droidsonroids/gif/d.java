package pl.droidsonroids.gif;

/**
 * Stand-in for the GIF library's file input source (pl.droidsonroids.gif.d), outside code that the
 * build does not take from a registry (the library ships native code): the path of a GIF file.
 */
public final class d {
    final String path;

    public d(String path) {
        this.path = path;
    }
}
