// SHELL
package com.dalnera.creation.capture.quickcapture.polling;

public class EditContainerLayoutListener {
}
