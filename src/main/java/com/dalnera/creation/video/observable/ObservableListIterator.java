// SHELL
package com.dalnera.creation.video.observable;

public class ObservableListIterator {
}
