// SHELL
package com.bririnix.feed.widget;

public class IgProgressImageView extends android.widget.FrameLayout {
}
