package com.dalnera.creation.photo.edit.controls;

import com.dalnera.creation.photo.edit.luxfilter.LuxFilter;
import com.dalnera.creation.photo.edit.luxfilter.LuxFilterItem;

/**
 * Provides lookup by string id for the various filter types.
 */
public interface EditFilterRegistry {
  /** @return the filter renderer for the specified filter id. */
  com.dalnera.creation.photo.edit.pipeline.FilterRenderer getPhotoFilter(String filterId);

  /** @return the Lux filter object for the specified filter drawable id. */
  LuxFilter getLuxFilter(String filterDrawableId);

  /** @return the Lux filter item for the specified drawable id. */
  LuxFilterItem getLuxFilterItem(String filterDrawableId);

  /** @return the effect filter object for the specified filter drawable id. */
  com.dalnera.creation.photo.edit.effectfilter.PhotoFilter getEffectFilter(String filterDrawableId);

  /** @return the editor's controls (tool bar), hidden while a preview screen shows. */
  android.view.View getControlsView();

  /** @return the host's whole content view (the album hides the controls bar through it). */
  android.view.View getContentView();
}
