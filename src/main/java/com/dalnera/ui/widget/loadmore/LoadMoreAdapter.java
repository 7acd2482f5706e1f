// SHELL
package com.dalnera.ui.widget.loadmore;

public class LoadMoreAdapter {
}
