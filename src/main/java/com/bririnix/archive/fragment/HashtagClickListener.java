// SHELL
package com.bririnix.archive.fragment;

public interface HashtagClickListener {
}
