// SHELL
package com.bririnix.reels.model;

public class ViewerRow {
}
