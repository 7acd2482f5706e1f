package com.bririnix.filterkit.resources;

/**
 * The filter resources of one capture screen (CaptureComponents makes one beside its render
 * context and copy filter). Its callers use no more of it than its creation.
 */
public class FilterResources {
}
