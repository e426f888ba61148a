#version 410 core

// TessellatorFont's instanced layout: the quad mesh, then one record per character
layout(location = 0) in vec2 corner;
layout(location = 1) in vec2 position;
layout(location = 2) in vec2 size;
layout(location = 3) in vec4 charColor;
layout(location = 4) in vec2 uv;
layout(location = 5) in float config;
layout(location = 6) in float light;

uniform mat4 projection;
uniform vec4 color;
uniform float uZ;
uniform sampler2D lighttex;

out vec2 texCoord;
out vec4 vertexColor;

void main() {
    gl_Position = projection * vec4(position + corner * size, uZ, 1.0);
    // uv and size are in texels of colortex
    texCoord = uv + corner * size;
    vertexColor = charColor * color;
    // the top bit of the config is the shadow
    if (config >= 128.0) {
        vertexColor.rgb *= 0.25;
    }
    // the light index is the texel (block, sky) of the 16 by 16 light texture
    int index = int(light);
    vertexColor.rgb *= texelFetch(lighttex, ivec2(index % 16, index / 16), 0).rgb;
}
