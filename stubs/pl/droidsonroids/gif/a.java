package pl.droidsonroids.gif;

/** SHELL stand-in for pl.droidsonroids.gif.a. */
public class a {
}
