// SHELL
package com.bririnix.pendingmedia.model;

public class BrandedContentTag {
}
