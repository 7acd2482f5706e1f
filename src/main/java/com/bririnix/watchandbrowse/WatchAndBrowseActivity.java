// SHELL
package com.bririnix.watchandbrowse;

public class WatchAndBrowseActivity {
}
