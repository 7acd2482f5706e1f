/*
 * Keeps effect metadata cached per version and tracks the directory under getRootDirectory that
 * holds the downloaded files for the active version, named cachePrefix plus the version number.
 * The constructor picks that directory, onMetadataReceived stores parsed metadata, and
 * applyEffects switches to a new directory, saves its metadata, starts an EffectLoadTask and
 * deletes every other entry in the root. Subclasses supply storage, parsing and whether versioning
 * is used; with versioning off the default version from getVersionPreference is used throughout.
 */
package com.bririnix.camera.effect.encoding;

import android.content.Context;

import com.bririnix.camera.effect.encoding.metadata.MetadataResult;
import com.bririnix.camera.effect.model.EffectMetadata;
import com.bririnix.camera.effect.model.EffectSource;
import com.dalnera.c.e;
import com.dalnera.creation.d.h;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class CachedEffectLoader extends BaseEffectLoader
{
	/**
	 * Read once from getVersionPreference().c() in the constructor; metadata is saved under it
	 * when versioning is off or when nothing is cached yet.
	 */
	int defaultVersion;
	/**
	 * Set only when versioning is used, pointing at cachePrefix plus defaultVersion under the
	 * root; stays null otherwise.
	 */
	File cacheFile;

	CachedEffectLoader(Context context, EffectSource effectSource)
	{
		super(context, effectSource);

		defaultVersion = getVersionPreference().c();

		File parentDirectory = getRootDirectory();

		// Find or define the default version and apply it, if not set.
		int defaultVersion = this.defaultVersion;
		int version = getVersion();
		// A getVersion result of 0 means no version is stored yet. The candidate directory is
		// named by the preference value alone, with no cache prefix. If it holds files for the
		// cached metadata, that value is passed to applyVersion; otherwise the field default is.
		if (version == 0)
		{
			int defaultPreferenceValue = getVersionPreference().c;
			File defaultCacheFile = new File(parentDirectory, String.valueOf(defaultPreferenceValue));
			File noDefaultMetadata = defaultCacheFile;
			HashMap<String, EffectMetadata> defaultInstructions = getCachedEffects();
			defaultVersion = EffectFiles.findEffectFiles(noDefaultMetadata, defaultInstructions).isEmpty() ? defaultVersion : defaultPreferenceValue;
			applyVersion(defaultVersion);
		}

		String cachePrefix = getCachePrefix();
		if (!usesVersioning())
		{
			version = this.defaultVersion;
		}
		else
		{
			// getVersion is read again after any applyVersion call above. Example: prefix "fx",
			// defaultVersion 2 and getVersion 4 give cacheFile root/fx2 and activeDirectory
			// root/fx4; with versioning off, activeDirectory is root/fx2 and cacheFile stays null.
			version = getVersion();
			cacheFile = EffectFiles.getChildDirectory(parentDirectory, cachePrefix + this.defaultVersion);
		}
		activeDirectory = EffectFiles.getChildDirectory(parentDirectory, cachePrefix + version);
	}

	/**
	 * Builds one h per metadata entry through BaseEffectLoader.addEffect, passing the key as
	 * identifier together with the entry's download URL and checksum, the constant 1 and a null
	 * argument. Order follows the HashMap's iteration order, and an empty map yields an empty
	 * list.
	 */
	static List<h> toEffectList(String effectDirectory, HashMap<String, EffectMetadata> availableEffects,
								File cacheFile)
	{
		ArrayList<h> filterList = new ArrayList<h>();
		for (Map.Entry<String, EffectMetadata> instructionMetadata : availableEffects.entrySet())
		{
			EffectMetadata instruction = instructionMetadata.getValue();
			String identifier = instructionMetadata.getKey();
			BaseEffectLoader.addEffect(filterList, 1, null, effectDirectory, instruction.downloadUrl, instruction.checksum, identifier,
					cacheFile);
		}
		return filterList;
	}

	// Switches to the effects stored in the given directory when versioning is used and the directory holds them,
	// then deletes the other cached directories.
	final void applyEffects(int version, HashMap<String, EffectMetadata> availableEffects, File zipFile)
	{
		// Nothing changes unless versioning is on and zipFile already holds files for the given
		// metadata, so an empty or unrelated directory does not become active.
		if (!usesVersioning() || EffectFiles.findEffectFiles(zipFile, availableEffects).isEmpty())
		{
			return;
		}
		activeDirectory = zipFile;
		saveEffectsAt(availableEffects, version, System.currentTimeMillis());
		saveEffects(null, System.currentTimeMillis());
		EffectLoadTask loadTask = new EffectLoadTask(context, effectSource);
		Void[] voidArray = new Void[0];
		loadTask.a(com.dalnera.common.s.h.a_3, voidArray);
		List<File> cachedZipFiles = new ArrayList<File>();
		// Everything in the root except zipFile is collected for deletion, including the
		// previously active directory; the new active directory survives only because it is
		// excluded here.
		cachedZipFiles.addAll(EffectFiles.listFilesExcluding(getRootDirectory(), Arrays.asList(new File[]{zipFile})));
		AssetFileDeleteTask deleteTask = new AssetFileDeleteTask();
		List[] fileList = new List[]{cachedZipFiles};
		deleteTask.a(com.dalnera.common.s.h.a_3, (List<File>[])fileList);
	}

	@Override
	final void onMetadataReceived(Object metadata)
	{
		HashMap<String, EffectMetadata> essentialInstructions = parseMetadata(((MetadataResult) metadata));
		// An empty parse result is logged and dropped, leaving stored metadata as it was.
		if (essentialInstructions.isEmpty())
		{
			com.dalnera.common.g.c.a("ig_camera", (getName() + " onMetadataReceived() The metadata received is empty!"));
			return;
		}
		long receivedTimestamp = System.currentTimeMillis();
		if (!usesVersioning())
		{
			saveEffectsAt(essentialInstructions, defaultVersion, receivedTimestamp);
			return;
		}
		// With versioning, the metadata is first recorded as announced; it is also saved under
		// defaultVersion only when nothing is cached yet.
		saveEffects(essentialInstructions, receivedTimestamp);
		if (getCachedEffects().isEmpty())
		{
			saveEffectsAt(essentialInstructions, defaultVersion, receivedTimestamp);
		}
	}

	@Override
	final boolean hasEffects()
	{
		return !getCachedEffects().isEmpty();
	}

	final boolean hasDownloadedEffects()
	{
		// True when findEffectFiles returns at least one file in activeDirectory for the cached
		// metadata.
		return !EffectFiles.findEffectFiles(activeDirectory, getCachedEffects()).isEmpty();
	}

	/** The camera controller's name for hasDownloadedEffects. */
	public final boolean isDownloaded()
	{
		return hasDownloadedEffects();
	}

	@Override
	public final HashMap<String, EffectMetadata> getModelMetadata()
	{
		return getCachedEffects();
	}

	abstract HashMap<String, EffectMetadata> parseMetadata(MetadataResult metadata);

	abstract void applyVersion(int defaultVersion);

	abstract void saveEffects(HashMap<String, EffectMetadata> announcedInstructions,
							  long receivedTimestamp);

	abstract void saveEffectsAt(HashMap<String, EffectMetadata> availableEffects, long version,
									  long timestamp);

	abstract boolean usesVersioning();

	abstract e<Integer> getVersionPreference();

	/**
	 * The constructor treats a return of 0 as no stored version.
	 */
	abstract int getVersion();

	abstract String getCachePrefix();

	abstract HashMap<String, EffectMetadata> getCachedEffects();

}
