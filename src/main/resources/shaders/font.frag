#version 410 core

uniform sampler2D colortex;

in vec2 texCoord;
in vec4 vertexColor;

out vec4 fragColor;

void main() {
    fragColor = texelFetch(colortex, ivec2(texCoord), 0) * vertexColor;
    if (fragColor.a == 0.0) {
        discard;
    }
}
