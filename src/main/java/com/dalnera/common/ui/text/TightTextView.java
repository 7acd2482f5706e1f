// SHELL
package com.dalnera.common.ui.text;

public class TightTextView extends android.widget.TextView {
}
