// SHELL
package com.bririnix.feed.mediaoptions;

public class MediaViewPresenter {
}
