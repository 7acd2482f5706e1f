/*
 * Decides whether the device has a hardware "video/avc" decoder and caches the answer in a static
 * field, so only the first call scans the codec list. A decoder counts when it is not an encoder,
 * lists the AVC type, has a name accepted by the vendor-prefix filter or the caller's filter, and
 * reports at least one color format from supportedColorFormats. The method is synchronized, so
 * concurrent first callers cannot both run the scan.
 */
package com.bririnix.igrtc.codec;

import android.annotation.TargetApi;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

@TargetApi(18)
public final class AvcHardwareCheck {
    // Result of the decoder scan, computed once.
    private static Boolean cachedResult;
    /**
     * Accepted color formats. Each entry is compared in array order against every format a
     * candidate decoder reports.
     */
    public static final int[] supportedColorFormats = new int[]{19, 21, 2141391872, 2141391876};

    /**
     * The filter passed on the first call decides the cached result, and later calls return that
     * result whatever filter they pass. If the API level is below 19, no codec is scanned and the
     * result is false.
     */
    public static synchronized boolean hasHardwareAvcDecoder(CodecFilter codecFilter) {
        if (cachedResult == null) {
            // A name passes if it has one of the vendor prefixes or the caller's filter accepts
            // it, because CompositeCodecFilter stops at the first filter that matches.
            CodecFilter combinedFilter = new CompositeCodecFilter(new VendorCodecFilter(), codecFilter);
            String decoderName = null;
            if (Build.VERSION.SDK_INT >= 19) {
                codecLoop:
                for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
                    MediaCodecInfo codecInfo;
                    // If the info lookup throws, the failure is logged and the index is skipped
                    // like a missing entry, so one bad index does not end the scan.
                    try {
                        codecInfo = MediaCodecList.getCodecInfoAt(i);
                    } catch (IllegalArgumentException e) {
                        com.facebook.c.a.a.b("CodecCompatibilityChecker", "Cannot retrieve decoder codec info", e);
                        codecInfo = null;
                    }
                    if (codecInfo == null || codecInfo.isEncoder()) {
                        continue;
                    }
                    String name = null;
                    // Only the first "video/avc" entry is needed to take the codec name. Codecs
                    // without it keep a null name and are skipped below.
                    for (String type : codecInfo.getSupportedTypes()) {
                        if (type.equals("video/avc")) {
                            name = codecInfo.getName();
                            break;
                        }
                    }
                    if (name == null || !combinedFilter.matches(name)) {
                        continue;
                    }
                    MediaCodecInfo.CodecCapabilities capabilities;
                    // If the capabilities lookup fails, only this codec is skipped and the scan
                    // moves on to the next index.
                    try {
                        capabilities = codecInfo.getCapabilitiesForType("video/avc");
                    } catch (IllegalArgumentException e2) {
                        com.facebook.c.a.a.b("CodecCompatibilityChecker", "Cannot retrieve decoder capabilities", e2);
                        continue;
                    }
                    for (int colorFormat : capabilities.colorFormats) {
                        Integer.toHexString(colorFormat);
                    }
                    // The labelled break ends the whole scan at the first decoder with an accepted
                    // format, so decoderName is set at most once.
                    for (int supportedFormat : supportedColorFormats) {
                        for (int colorFormat : capabilities.colorFormats) {
                            if (colorFormat == supportedFormat) {
                                Integer.toHexString(colorFormat);
                                decoderName = name;
                                break codecLoop;
                            }
                        }
                    }
                }
            }
            // Null here means no decoder qualified or the scan was skipped, so false is cached and
            // never rescanned.
            cachedResult = decoderName != null;
        }
        return cachedResult;
    }
}
