package com.bririnix.igrtc.codec;

/**
 * The hardware video decoders a session uses unless its hook allows more: the vendor ones.
 */
public class DefaultDecoderFilter extends VendorCodecFilter {
}
