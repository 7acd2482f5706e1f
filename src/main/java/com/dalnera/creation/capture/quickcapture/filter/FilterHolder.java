// SHELL
package com.dalnera.creation.capture.quickcapture.filter;

public class FilterHolder {
}
