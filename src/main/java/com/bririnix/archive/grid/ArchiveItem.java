// SHELL
package com.bririnix.archive.grid;

public class ArchiveItem extends android.support.v7.widget.RecyclerView.Adapter {
}
