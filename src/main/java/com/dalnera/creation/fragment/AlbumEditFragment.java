// SHELL
package com.dalnera.creation.fragment;

public class AlbumEditFragment {
}
