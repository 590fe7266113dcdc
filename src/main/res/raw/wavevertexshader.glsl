attribute vec4 aPosition;
attribute vec2 aTexCoord;
uniform float uTime;
varying vec2 vTexCoord;
void main() {
    gl_Position = aPosition;
    vTexCoord = aTexCoord + vec2(0.0, 0.02 * sin(aPosition.x * 10.0 + uTime));
}
