precision mediump float;
uniform sampler2D uTexture;
uniform float uTime;
varying vec2 vTexCoord;
void main() {
    vec2 uv = vTexCoord + vec2(0.02 * sin(vTexCoord.y * 20.0 + uTime), 0.0);
    gl_FragColor = texture2D(uTexture, uv);
}
