package com.bririnix.camera.effect.encoding;

import com.bririnix.camera.effect.model.EffectMetadata;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The files of a loader's directories: which of the listed assets are on disk, its version
 * directories and what else lies beside them.
 */
final class EffectFiles {
    private EffectFiles() {
    }

    /** The files in dir of the listed assets that are there (named by the metadata's file name, else the key). */
    static List<File> findEffectFiles(File dir, Map<String, EffectMetadata> effects) {
        List<File> found = new ArrayList<>();
        if (dir == null || !dir.isDirectory() || effects == null) {
            return found;
        }
        for (Map.Entry<String, EffectMetadata> entry : effects.entrySet()) {
            EffectMetadata metadata = entry.getValue();
            String name = metadata != null && metadata.fileName != null ? metadata.fileName : entry.getKey();
            File file = new File(dir, name);
            if (file.exists()) {
                found.add(file);
            }
        }
        return found;
    }

    /** The named child directory, made when missing. */
    static File getChildDirectory(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The entries of dir other than the given ones; empty when dir is no directory. */
    static List<File> listFilesExcluding(File dir, List<File> excluded) {
        return AssetFileUtil.listNewFiles(dir, excluded);
    }
}
