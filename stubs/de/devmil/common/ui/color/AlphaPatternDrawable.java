package de.devmil.common.ui.color;

/** SHELL stand-in for de.devmil.common.ui.color.AlphaPatternDrawable. */
public class AlphaPatternDrawable {
}
