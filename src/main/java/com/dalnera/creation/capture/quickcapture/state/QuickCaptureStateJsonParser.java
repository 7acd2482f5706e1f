/*
 * Builds a QuickCaptureState by streaming Jackson tokens from a JSON object on which the parser
 * must already be positioned. A single loop reads each field name, steps onto its value and
 * dispatches on the name. Scalars are read with Jackson's lenient getValueAs* conversions, nested
 * effect and stats objects go to their own parsers, and lists and maps are built element by
 * element. Unrecognised fields are skipped whole so the loop resumes at the next field name. Input
 * that is not an object yields null.
 */
package com.dalnera.creation.capture.quickcapture.state;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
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
     * Precondition: the current token must already be the object's START_OBJECT, because the
     * method checks it before calling nextToken.
     */
    public static QuickCaptureState parseFromJson(JsonParser jsonParser) throws java.io.IOException {
        QuickCaptureState quickCaptureState = new QuickCaptureState();
        QuickCaptureState result;
        // Any other input, such as an array or a JSON null, is skipped in full and returns null
        // rather than an empty state; skipChildren does nothing on a scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            result = null;
        } else {
            // Each pass handles one field. The trailing jsonParser.skipChildren() runs for every field,
            // matched or not, so it belongs after the whole branch chain.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String fieldName = jsonParser.getCurrentName();
                // Moves from the FIELD_NAME onto its value, so every branch below starts at the
                // value's first token.
                jsonParser.nextToken();
                if ("face_effects_stats".equals(fieldName)) {
                    HashMap<String, FaceEffectStats> faceEffectsStats;
                    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                        faceEffectsStats = new HashMap<>();
                        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                            String key = jsonParser.getText();
                            jsonParser.nextToken();
                            // A JSON null is kept as a key mapped to null, whereas a non-null
                            // value that the nested parser turns into null leaves the key absent.
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                faceEffectsStats.put(key, null);
                            } else {
                                FaceEffectStats faceEffectStats = FaceEffectStatsJsonParser.parseFromJson(jsonParser);
                                if (faceEffectStats != null) {
                                    faceEffectsStats.put(key, faceEffectStats);
                                }
                            }
                        }
                    } else {
                        // Any non-object value, such as null or a string, leaves the field null
                        // rather than an empty map.
                        faceEffectsStats = null;
                    }
                    quickCaptureState.faceEffectsStats = faceEffectsStats;
                } else if ("current_face_effect".equals(fieldName)) {
                    // Whatever the nested parser returns, including null, is stored as is; both
                    // effect fields are read with the same CameraEffect parser.
                    quickCaptureState.currentFaceEffect = CameraEffectJsonParser.parseFromJson(jsonParser);
                } else if ("empty_face_effect".equals(fieldName)) {
                    quickCaptureState.emptyFaceEffect = CameraEffectJsonParser.parseFromJson(jsonParser);
                } else if ("face_effects".equals(fieldName)) {
                    List<CameraEffect> faceEffects;
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        faceEffects = new ArrayList<>();
                        // Each element's first token is handed to the effect parser, and elements
                        // it returns null for are dropped, so three elements with one unparseable
                        // give a list of two.
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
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
                    // getValueAsInt converts rather than fails: a numeric string such as "7" gives
                    // 7, while null, objects or other text give 0.
                    quickCaptureState.cameraSmileButtonTapCount = jsonParser.getValueAsInt();
                } else if ("face_effect_off_count".equals(fieldName)) {
                    quickCaptureState.faceEffectOffCount = jsonParser.getValueAsInt();
                } else if ("button_shown".equals(fieldName)) {
                    // getValueAsBoolean likewise defaults to false, and reads "true" or a non-zero
                    // integer as true.
                    quickCaptureState.buttonShown = jsonParser.getValueAsBoolean();
                } else if ("supports_face_effects".equals(fieldName)) {
                    quickCaptureState.supportsFaceEffects = jsonParser.getValueAsBoolean();
                } else if ("num_effects_in_tray".equals(fieldName)) {
                    quickCaptureState.numEffectsInTray = jsonParser.getValueAsInt();
                } else if ("tray_dismissed_with_active_effect_count".equals(fieldName)) {
                    quickCaptureState.trayDismissedWithActiveEffectCount = jsonParser.getValueAsInt();
                } else if ("first_face_effect_visible".equals(fieldName)) {
                    quickCaptureState.firstFaceEffectVisible = jsonParser.getValueAsInt();
                } else if ("last_face_effect_visible".equals(fieldName)) {
                    quickCaptureState.lastFaceEffectVisible = jsonParser.getValueAsInt();
                } else if ("visible_face_effect_ids".equals(fieldName)) {
                    // Stays null unless the value is an array; null elements are dropped and other
                    // scalars keep their text, so 42 becomes "42".
                    List<String> visibleFaceEffectIds = null;
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        visibleFaceEffectIds = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            String faceEffectId;
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                faceEffectId = null;
                            } else {
                                faceEffectId = jsonParser.getText();
                            }
                            if (faceEffectId != null) {
                                visibleFaceEffectIds.add(faceEffectId);
                            }
                        }
                    }
                    quickCaptureState.visibleFaceEffectIds = visibleFaceEffectIds;
                } else if ("visible_face_effect_file_ids".equals(fieldName)) {
                    List<String> visibleFaceEffectFileIds = null;
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        visibleFaceEffectFileIds = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            String fileId;
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                fileId = null;
                            } else {
                                fileId = jsonParser.getText();
                            }
                            if (fileId != null) {
                                visibleFaceEffectFileIds.add(fileId);
                            }
                        }
                    }
                    quickCaptureState.visibleFaceEffectFileIds = visibleFaceEffectFileIds;
                } else if ("selected_face_effect_session_ids".equals(fieldName)) {
                    List<String> selectedFaceEffectSessionIds = null;
                    if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                        selectedFaceEffectSessionIds = new ArrayList<>();
                        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                            String sessionId;
                            if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                                sessionId = null;
                            } else {
                                sessionId = jsonParser.getText();
                            }
                            if (sessionId != null) {
                                selectedFaceEffectSessionIds.add(sessionId);
                            }
                        }
                    }
                    quickCaptureState.selectedFaceEffectSessionIds = selectedFaceEffectSessionIds;
                } else if ("capture_format".equals(fieldName)) {
                    // The format is looked up by its string form; a JSON null reaches fromValue as
                    // a null string.
                    quickCaptureState.captureFormat = CaptureMode.fromValue(jsonParser.getValueAsString());
                } else if ("capture_mode".equals(fieldName)) {
                    // Unlike capture_format, the mode is keyed by an int, so a JSON null or
                    // non-numeric value reaches fromValue as 0.
                    quickCaptureState.captureMode = QuickCaptureMode.fromValue(jsonParser.getValueAsInt());
                }
                // For an unrecognised field holding an object or array, this jumps to its closing
                // token; without it the loop would read the inner tokens as field names of the
                // state.
                jsonParser.skipChildren();
            }
            // Fields absent from the JSON keep the values a fresh QuickCaptureState starts with,
            // and a repeated field is overwritten, so its last occurrence wins.
            result = quickCaptureState;
        }
        return result;
    }
}
