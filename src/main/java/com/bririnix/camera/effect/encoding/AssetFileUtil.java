/*
 * Helpers for effect assets on disk: they name an effect's unzipped folder, create folders, list
 * the new entries in a directory, map model names to absolute file paths and unpack an effect's
 * zip. unzipAsset extracts into a "_temp" sibling folder and renames it to the final folder only
 * when the extraction call returns a positive result. It then records the path on the effect and
 * deletes the zip. Failures go through onUnzipFailed. resolveModelPaths is all or nothing: any
 * missing metadata or file gives an empty map, and IgCameraAssetManager.buildEffectSession then
 * returns null.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.c.a.a;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectMetadata;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AssetFileUtil {
	
    /**
     * Builds "unzipped_" + fileId, with "_temp" appended for the temp variant; for example, fileId
     * "abc" gives parent/unzipped_abc or parent/unzipped_abc_temp.
     */
    static File unzippedDirectory(File parent, 
    		CameraEffect effect, 
    		boolean isTemp) {
        return new File(parent,    
        		com.dalnera.common.util.StringUtil.format(
        				"unzipped_%s%s",
        				new Object[]{effect.fileId, 
        				isTemp ? "_temp" : ""}));
    }

    /**
     * mkdirs also creates any missing parent folders; the same File is returned whether the folder
     * existed or was just made.
     */
    static File ensureDirectory(File parent, String subPath) {
        File directory = new File(parent, subPath);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * Returns the entries of parent whose paths match no file in filesNeedToCompare, using
     * File.compareTo, which compares pathnames and not contents. For example, if parent holds a
     * and b and the list holds parent/a, the result is [b]. If parent is not a directory, the
     * result is an empty list.
     */
    public static List<File> listNewFiles(File parent, List<File> filesNeedToCompare) {
        List<File> retList = new ArrayList<>();
        boolean isDuplicate = false;
        if (parent.isDirectory()) {
            for (File newFile : parent.listFiles()) {
                for (File oldFile : filesNeedToCompare) {
                    if (oldFile.compareTo(newFile) == 0) {
                        isDuplicate = true;
                    }
                }
                if (!isDuplicate) {
                    retList.add(newFile);
                }
                // The flag is reset for each entry; without this, one duplicate would also hide
                // every later entry.
                isDuplicate = false;
            }
        }
        return retList;
    }

    /**
     * Maps each model name to the absolute path of its file in modelsDir. A null value in
     * modelRefs or a missing file makes the whole result empty, not partial. A null or absent
     * modelsDir also gives an empty map, and so do empty modelRefs.
     */
    static Map<String, String> resolveModelPaths(File modelsDir, Map<String, EffectMetadata> modelRefs) {
        Map<String, String> modelPathMap = new HashMap<>();
        if (modelsDir != null && modelsDir.exists()) {
            if (!modelRefs.isEmpty()) {
                for (Map.Entry<String, EffectMetadata> entry : modelRefs.entrySet()) {
                    String modelName = entry.getKey();
                    EffectMetadata modelMetadata = entry.getValue();
                    if (modelMetadata == null) {
                        return new HashMap<>();
                    }
                    File modelFile = new File(modelsDir, modelMetadata.fileName);
                    if (!modelFile.exists()) {
                        return new HashMap<>();
                    }
                    modelPathMap.put(modelName, modelFile.getAbsolutePath());
                }
                if (modelPathMap.size() != modelRefs.size()) {
                    a.b("IgCameraAssetUtil", "The model number and file number are not matching!");
                    modelPathMap.clear();
                }
            }
            return modelPathMap;
        }
        modelPathMap.clear();
        return modelPathMap;
    }

    /**
     * The method is synchronized on the class, so only one effect unpacks at a time across all
     * callers. An existing final folder counts as done: after the start event nothing else
     * happens.
     */
    public static synchronized void unzipAsset(CameraEffect effect, File assetFolder,
                                               String waterfallId, com.dalnera.common.analytics.intf.j module,
                                               Context context) {

        File assetZip = new File(assetFolder, effect.fileId);
        // Without the zip the method stops here, before the start event is logged.
        if (!assetZip.exists()) {
            com.dalnera.common.g.c.a().a("IgCameraAssetUtil", "asset file doesn't exist when unzipping", false, 1000);
        } else {
            // The start time is taken first so that the duration logged on success covers the size
            // checks and the extraction.
            long start = SystemClock.elapsedRealtime();
            long fileSize = assetZip.length();
            long internalSpaceAvailable = com.dalnera.common.util.FileUtil.getInternalFreeSpace(context);

            ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtain("ig_face_effect_unzip_step", module)
                    .addString("waterfall_id", waterfallId)
                    .addString("step", "start")
                    .addString("effect_id", effect.id)
                    .addString("effect_file_id", effect.fileId)
                    .addLong("compressed_size", fileSize)
                    .addLong("internal_space_available", internalSpaceAvailable));

            final File unzippedDirectory = unzippedDirectory(assetFolder, effect, false);
            if (!unzippedDirectory.exists()) {
                File tempDir = unzippedDirectory(assetFolder, effect, true);
                if (tempDir.exists()) {
                    com.facebook.ah.b.a.a(tempDir);
                }
                tempDir.mkdirs();
                try {
                    long unzipped = com.facebook.ah.b.a.a(new FileInputStream(assetZip), tempDir.getAbsolutePath());
                    // Only a positive result counts as success. A result of zero hands the temp
                    // folder back to that call and leaves effect.unzippedPath unset.
                    if (unzipped > 0) {
                        tempDir.renameTo(unzippedDirectory);
                        AssetUnzipLogger.logUnzipResult(waterfallId, module, effect, true,
                                com.dalnera.common.util.FileUtil.getSize(unzippedDirectory, true),
                                SystemClock.elapsedRealtime() - start);

                        // The path is set only after the rename, so the effect keeps an empty
                        // unzippedPath until its final folder exists.
                        effect.unzippedPath = unzippedDirectory.getAbsolutePath();
                        // delete source zip file to save disk space
                        assetZip.delete();
                    } else {
                        com.facebook.ah.b.a.a(tempDir);
                    }
                } catch (FileNotFoundException e) {
                    onUnzipFailed(e, effect, waterfallId, module, unzippedDirectory);
                } catch (IOException e2) {
                    onUnzipFailed(e2, effect, waterfallId, module, unzippedDirectory);
                }
            }
        }
    }

    /**
     * Logs the failure with a size and duration of 0 and then passes the final unzipped folder to
     * the same call that is used on the temp folder.
     */
    private static void onUnzipFailed(
            Exception e,
            CameraEffect effect,
            String waterfallId,
            com.dalnera.common.analytics.intf.j module,
            File unzippedDirectory) {
        a.b("IgCameraAssetUtil", e, "unzipping failed for %s", effect.name);

        AssetUnzipLogger.logUnzipResult(waterfallId, module, effect, false, 0L, 0L);
        com.facebook.ah.b.a.a(unzippedDirectory);
    }
}
