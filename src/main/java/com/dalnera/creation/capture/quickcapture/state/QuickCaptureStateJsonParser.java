package com.dalnera.creation.capture.quickcapture.state;

import com.a.a.a.l;
import com.a.a.a.o;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.effect.model.CameraEffectJsonParser;
import com.dalnera.creation.capture.quickcapture.mode.CaptureMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Parses a {@link QuickCaptureState} from its json serialized form.
 */
public final class QuickCaptureStateJsonParser {

    /**
     * Returns null when the input does not open with START_OBJECT. Otherwise any field not named
     * below keeps its QuickCaptureState default, and unknown field names are passed over without
     * error.
     */
    public static QuickCaptureState parseFromJson(l jsonParser) {
        QuickCaptureState quickCaptureState = new QuickCaptureState();
        QuickCaptureState result;
        if (jsonParser.d() != o.START_OBJECT) {
            jsonParser.c();
            result = null;
        } else {
            // Each pass handles one field. The trailing jsonParser.c() runs for every field,
            // matched or not, so it belongs after the whole branch chain.
            while (jsonParser.a() != o.END_OBJECT) {
                String fieldName = jsonParser.e();
                jsonParser.a();
                if ("face_effects_stats".equals(fieldName)) {
                    HashMap<String, FaceEffectStats> faceEffectsStats;
                    // A value that is not an object sets the map to null, not to an empty map.
                    if (jsonParser.d() == o.START_OBJECT) {
                        faceEffectsStats = new HashMap<>();
                        while (jsonParser.a() != o.END_OBJECT) {
                            String key = jsonParser.g();
                            jsonParser.a();
                            // An explicit JSON null keeps the key with a null value. A value the
                            // stats parser returns as null leaves no entry at all. So {"a": null}
                            // yields key "a", but a non-null value that parses to null drops its
                            // key.
                            if (jsonParser.d() == o.VALUE_NULL) {
                                faceEffectsStats.put(key, null);
                            } else {
                                FaceEffectStats faceEffectStats = FaceEffectStatsJsonParser.parseFromJson(jsonParser);
                                if (faceEffectStats != null) {
                                    faceEffectsStats.put(key, faceEffectStats);
                                }
                            }
                        }
                    } else {
                        faceEffectsStats = null;
                    }
                    quickCaptureState.faceEffectsStats = faceEffectsStats;
                } else if ("current_face_effect".equals(fieldName)) {
                    quickCaptureState.currentFaceEffect = CameraEffectJsonParser.parseFromJson(jsonParser);
                } else if ("empty_face_effect".equals(fieldName)) {
                    quickCaptureState.emptyFaceEffect = CameraEffectJsonParser.parseFromJson(jsonParser);
                } else if ("face_effects".equals(fieldName)) {
                    List<CameraEffect> faceEffects;
                    // A value that is not an array yields null. Null results from the effect
                    // parser are skipped, so the list can be shorter than the JSON array: three
                    // entries with one null give two effects.
                    if (jsonParser.d() == o.START_ARRAY) {
                        faceEffects = new ArrayList<>();
                        while (jsonParser.a() != o.END_ARRAY) {
                            CameraEffect cameraEffect = CameraEffectJsonParser.parseFromJson(jsonParser);
                            if (cameraEffect != null) {
                                faceEffects.add(cameraEffect);
                            }
                        }
                    } else {
                        faceEffects = null;
                    }
                    quickCaptureState.faceEffects = faceEffects;
                } else if ("camera_smile_button_tap_count".equals(fieldName)) {
                    quickCaptureState.cameraSmileButtonTapCount = jsonParser.l();
                } else if ("face_effect_off_count".equals(fieldName)) {
                    quickCaptureState.faceEffectOffCount = jsonParser.l();
                } else if ("button_shown".equals(fieldName)) {
                    quickCaptureState.buttonShown = jsonParser.o();
                } else if ("supports_face_effects".equals(fieldName)) {
                    quickCaptureState.supportsFaceEffects = jsonParser.o();
                } else if ("num_effects_in_tray".equals(fieldName)) {
                    quickCaptureState.numEffectsInTray = jsonParser.l();
                } else if ("tray_dismissed_with_active_effect_count".equals(fieldName)) {
                    quickCaptureState.trayDismissedWithActiveEffectCount = jsonParser.l();
                } else if ("first_face_effect_visible".equals(fieldName)) {
                    quickCaptureState.firstFaceEffectVisible = jsonParser.l();
                } else if ("last_face_effect_visible".equals(fieldName)) {
                    quickCaptureState.lastFaceEffectVisible = jsonParser.l();
                } else if ("visible_face_effect_ids".equals(fieldName)) {
                    // The list starts as null so a value that is not an array leaves the field
                    // null. Null entries are dropped, so ["x", null] gives ["x"]. The two id lists
                    // below follow the same rule.
                    List<String> visibleFaceEffectIds = null;
                    if (jsonParser.d() == o.START_ARRAY) {
                        visibleFaceEffectIds = new ArrayList<>();
                        while (jsonParser.a() != o.END_ARRAY) {
                            String str;
                            if (jsonParser.d() == o.VALUE_NULL) {
                                str = null;
                            } else {
                                str = jsonParser.g();
                            }
                            if (str != null) {
                                visibleFaceEffectIds.add(str);
                            }
                        }
                    }
                    quickCaptureState.visibleFaceEffectIds = visibleFaceEffectIds;
                } else if ("visible_face_effect_file_ids".equals(fieldName)) {
                    List<String> visibleFaceEffectFileIds = null;
                    if (jsonParser.d() == o.START_ARRAY) {
                        visibleFaceEffectFileIds = new ArrayList<>();
                        while (jsonParser.a() != o.END_ARRAY) {
                            String str;
                            if (jsonParser.d() == o.VALUE_NULL) {
                                str = null;
                            } else {
                                str = jsonParser.g();
                            }
                            if (str != null) {
                                visibleFaceEffectFileIds.add(str);
                            }
                        }
                    }
                    quickCaptureState.visibleFaceEffectFileIds = visibleFaceEffectFileIds;
                } else if ("selected_face_effect_session_ids".equals(fieldName)) {
                    List<String> selectedFaceEffectSessionIds = null;
                    if (jsonParser.d() == o.START_ARRAY) {
                        selectedFaceEffectSessionIds = new ArrayList<>();
                        while (jsonParser.a() != o.END_ARRAY) {
                            String str;
                            if (jsonParser.d() == o.VALUE_NULL) {
                                str = null;
                            } else {
                                str = jsonParser.g();
                            }
                            if (str != null) {
                                selectedFaceEffectSessionIds.add(str);
                            }
                        }
                    }
                    quickCaptureState.selectedFaceEffectSessionIds = selectedFaceEffectSessionIds;
                } else if ("capture_format".equals(fieldName)) {
                    // capture_format and capture_mode go through different enums and different
                    // read calls, so each field must stay paired with its own lookup.
                    quickCaptureState.captureFormat = CaptureMode.fromValue(jsonParser.p());
                } else if ("capture_mode".equals(fieldName)) {
                    quickCaptureState.captureMode = QuickCaptureMode.fromValue(jsonParser.l());
                }
                jsonParser.c();
            }
            result = quickCaptureState;
        }
        return result;
    }
}
