// SHELL
package com.dalnera.ui.mediaactions;

public class MediaActionsState {
}
