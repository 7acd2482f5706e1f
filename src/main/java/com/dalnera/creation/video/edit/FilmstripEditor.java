// SHELL
package com.dalnera.creation.video.edit;

public class FilmstripEditor {
}
