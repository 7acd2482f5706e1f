// SHELL
package com.bririnix.simplewebview;

public class SimpleWebViewActivity {
}
