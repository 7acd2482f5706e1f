/*
 * Deletes each File in the list passed as the first argument through FileUtil.deleteRecursively;
 * IgCameraAssetManager's constructor fills that list with outdated asset files.
 */
package com.bririnix.camera.effect.encoding;

import com.dalnera.common.util.FileUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

public final class AssetFileDeleteTask extends com.dalnera.common.s.h {
    @Override
    protected final Object a(Object[] params) {
        // The cast needs callers to pass a real List[] array, as IgCameraAssetManager does; only
        // the first list is read.
        Iterator it = ((List[]) params)[0].iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            file.getAbsolutePath();
            FileUtil.deleteRecursively(file);
        }
        return null;
    }
}
