// SHELL
package com.dalnera.creation.photo.edit.effectfilter;

public class PhotoFilter {
}
