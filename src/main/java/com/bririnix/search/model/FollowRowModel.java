// SHELL
package com.bririnix.search.model;

public class FollowRowModel {
}
