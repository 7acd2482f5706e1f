// Vertex shader of the NV21 copy pass: positions the quad through the scene and surface
// transforms and hands the texture coordinate, moved by the video transform, to the fragment pass.
uniform mat4 uSurfaceTransformMatrix;
uniform mat4 uVideoTransformMatrix;
uniform mat4 uSceneTransformMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
    gl_Position = uSurfaceTransformMatrix * uSceneTransformMatrix * aPosition;
    vTextureCoord = (uVideoTransformMatrix * aTextureCoord).xy;
}
