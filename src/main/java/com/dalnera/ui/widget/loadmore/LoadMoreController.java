// SHELL
package com.dalnera.ui.widget.loadmore;

public interface LoadMoreController {
}
