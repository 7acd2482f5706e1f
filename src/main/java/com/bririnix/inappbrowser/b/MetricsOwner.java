// SHELL
package com.bririnix.inappbrowser.b;

public class MetricsOwner {
}
