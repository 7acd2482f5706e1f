/*
 * Mutable pair of a cover reference string and its four crop-bound floats.
 */
package com.bririnix.archive.highlight;

import java.util.List;

public final class CoverInfo
{

    public String url;
    public List<Float> cropBounds;

    public CoverInfo(String s, List<Float> list)
    {
        url = s;
        cropBounds = list;
    }
}
