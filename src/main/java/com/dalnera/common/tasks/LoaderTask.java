package com.dalnera.common.tasks;

public class LoaderTask<T> {
}
