#extension GL_OES_EGL_image_external : require
// Skin smoothing for live video: averages each pixel with its neighbours, weighted by how close
// their colour is, blends the result in by uLevel (0 to 1) and adds uBrightnessOffset.
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
uniform float uOutputWidth;
uniform float uOutputHeight;
uniform float uLevel;
uniform float uBrightnessOffset;
void main() {
    vec2 step = vec2(2.0 / uOutputWidth, 2.0 / uOutputHeight);
    vec4 centre = texture2D(sTexture, vTextureCoord);
    vec3 sum = centre.rgb;
    float weights = 1.0;
    for (int x = -2; x <= 2; x++) {
        for (int y = -2; y <= 2; y++) {
            if (x == 0 && y == 0) continue;
            vec3 c = texture2D(sTexture, vTextureCoord + vec2(float(x), float(y)) * step).rgb;
            float wgt = 1.0 - clamp(distance(c, centre.rgb) * 4.0, 0.0, 1.0);
            sum += c * wgt;
            weights += wgt;
        }
    }
    vec3 smoothed = mix(centre.rgb, sum / weights, clamp(uLevel, 0.0, 1.0));
    gl_FragColor = vec4(clamp(smoothed + uBrightnessOffset, 0.0, 1.0), centre.a);
}
