// Fragment shader of the NV21 copy pass: reads luma from y_texture and the interleaved V/U
// pair from uv_texture, and converts them to RGB (BT.601, full range).
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D y_texture;
uniform sampler2D uv_texture;
void main() {
    float y = texture2D(y_texture, vTextureCoord).r;
    vec4 vu = texture2D(uv_texture, vTextureCoord);
    float v = vu.r - 0.5;
    float u = vu.a - 0.5;
    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);
}
