// SHELL
package com.bririnix.archive.grid;

public class GridItemModel {
}
