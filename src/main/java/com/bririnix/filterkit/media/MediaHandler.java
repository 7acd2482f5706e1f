// SHELL
package com.bririnix.filterkit.media;

public class MediaHandler {
}
