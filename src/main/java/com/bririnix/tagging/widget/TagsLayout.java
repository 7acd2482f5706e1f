// SHELL
package com.bririnix.tagging.widget;

public class TagsLayout {
}
