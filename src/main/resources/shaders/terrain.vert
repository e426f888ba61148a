#version 410 core

layout(location = 0) in vec3 position;

uniform mat4 projection;

out float distance;

void main() {
    gl_Position = projection * vec4(position, 1.0);
    distance = length(position);
}
