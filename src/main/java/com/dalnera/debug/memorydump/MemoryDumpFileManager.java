package com.dalnera.debug.memorydump;

/** SHELL28 */
public class MemoryDumpFileManager {
}
