/*
 * Checks AssetFileUtil on small zips written to an app-private folder. unzipAsset extracts an
 * effect's zip into unzipped_<fileId> beside it, records that path on the effect, and leaves
 * neither the zip nor an unzipped_<fileId>_temp folder. An entry whose path points outside the
 * target makes the unzip fail: no folder is left, the zip stays and unzippedPath stays null.
 * resolveModelPaths maps model names to the absolute paths of their files.
 */
package com.bririnix.camera.effect.encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.EffectMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A downloaded camera effect is unpacked beside its zip, and its models are found by name. */
@RunWith(RobolectricTestRunner.class)
public class AssetFileUtilTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes a zip named after the file id, holding one entry with a short text, and returns an
     * effect whose fileId names that zip.
     */
    static CameraEffect zipped(File folder, String fileId, String entry) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(folder, fileId)))) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write("model".getBytes(StandardCharsets.UTF_8));
        }
        CameraEffect effect = new CameraEffect();
        effect.id = "e" + fileId;
        effect.fileId = fileId;
        return effect;
    }

    @Test
    public void anEffectIsUnzippedIntoItsFolderAndItsZipRemoved() throws Exception {
        File folder = context.getDir("effects", Context.MODE_PRIVATE);
        CameraEffect effect = zipped(folder, "f1", "models/face.bin");
        AssetFileUtil.unzipAsset(effect, folder, "w1", null, context);
        File unzipped = new File(folder, "unzipped_f1");
        assertEquals(unzipped.getAbsolutePath(), effect.unzippedPath);
        assertTrue(new File(unzipped, "models/face.bin").isFile());
        assertFalse(new File(folder, "f1").exists());
        assertFalse(new File(folder, "unzipped_f1_temp").exists());

        EffectMetadata face = new EffectMetadata();
        face.fileName = "face.bin";
        EffectMetadata hands = new EffectMetadata();
        hands.fileName = "hands.bin";
        File models = new File(unzipped, "models");
        Map<String, EffectMetadata> refs = new LinkedHashMap<>();
        refs.put("face", face);
        // With only face referenced, the map gives face its absolute path under models.
        assertEquals(Collections.singletonMap("face", new File(models, "face.bin").getAbsolutePath()),
                AssetFileUtil.resolveModelPaths(models, refs));
        refs.put("hands", hands);
        // Adding hands, whose file does not exist, empties the whole result rather than dropping
        // just that entry.
        assertTrue(AssetFileUtil.resolveModelPaths(models, refs).isEmpty());
        // face.bin is the only file in models, so when it is already listed as known, no new files
        // are returned.
        assertEquals(Collections.emptyList(),
                AssetFileUtil.listNewFiles(models, Arrays.asList(new File(models, "face.bin"))));
    }

    @Test
    public void aFailedUnzipLeavesNoFolderAndKeepsTheZip() throws Exception {
        File folder = context.getDir("effects", Context.MODE_PRIVATE);
        // The entry name ../escape.bin points outside the target folder.
        CameraEffect effect = zipped(folder, "bad", "../escape.bin");
        AssetFileUtil.unzipAsset(effect, folder, "w2", null, context);
        assertNull(effect.unzippedPath);
        assertFalse(new File(folder, "unzipped_bad").exists());
        // The zip is kept after the failure.
        assertTrue(new File(folder, "bad").exists());
    }
}
