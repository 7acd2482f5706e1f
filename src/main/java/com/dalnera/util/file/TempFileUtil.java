package com.dalnera.util.file;

/** Shell. */
public class TempFileUtil {
}
