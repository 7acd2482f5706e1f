package com.dalnera.common.storage.file;

public class FileStore<T> {
}
