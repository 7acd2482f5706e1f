package com.bririnix.pendingmedia.model;

/** How one layer of a landscape or split-screen video is placed on the canvas. */
public class VertexTransform {
    public float translationX;
    public float translationY;
    public float translationZ;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float rotateZ;
    public float canvasAspectRatio = 1.0f;
}
