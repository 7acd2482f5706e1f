// SHELL
package com.dalnera.common.ui.text;

public class TitleTextView extends android.widget.TextView {
}
