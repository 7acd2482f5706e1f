// SHELL
package com.dalnera.creation.photo.edit.straightening;

public class StraighteningTool {
}
