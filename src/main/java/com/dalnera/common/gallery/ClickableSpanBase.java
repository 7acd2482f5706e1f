// SHELL
package com.dalnera.common.gallery;

public class ClickableSpanBase {
}
