// SHELL
package com.bririnix.simplewebview;

public class SimpleWebViewConfig {
}
