package com.dalnera.lazyload.download;

/** SHELL28 */
public class ModuleDownloadJobService {
}
