#version 410 core

// FogManager.FogState, uboSize() bytes; fogMode is LINEAR 0, EXP 1, EXP2 2
layout(std140) uniform Fog {
    vec4 fogColor;
    int fogMode;
    float fogStart;
    float fogEnd;
    float fogDensity;
};

uniform vec4 color;

in float distance;

out vec4 fragColor;

void main() {
    float visibility = fogMode == 0 ? clamp((fogEnd - distance) / (fogEnd - fogStart), 0.0, 1.0) : exp(-pow(fogDensity * distance, float(fogMode)));
    fragColor = vec4(mix(fogColor.rgb, color.rgb, visibility), color.a);
}
