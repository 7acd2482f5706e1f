/*
 * Deletes one file when run; a missing file is skipped, and a failed delete is logged by file name
 * under the logout delegate's tag.
 */
package com.bririnix.process.lifecycle;

import java.io.File;

final class FileDeleteTask implements Runnable {
    final File file;

    FileDeleteTask(File file) {
        this.file = file;
    }

    @Override
    public final void run() {
        if (this.file.exists() && !this.file.delete()) {
            com.facebook.c.a.a.b("MainAppLogoutDelegate", "fail to delete file: %s", this.file.getName());
        }
    }
}
