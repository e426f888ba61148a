/*
 * Builds a GL program: compile compiles each stage's source from a ShaderProvider and then calls
 * link, which attaches the stages, links them and deletes the stage objects. Uniform locations are
 * fetched on first use and cached by name until the program is linked again or deleted. A subclass
 * changes the set of stages by overriding compile and passing more stages to link.
 */
package net.minecraft.client.render.shader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL41;

/**
 * A program of a vertex and a fragment stage, id.vert and id.frag.
 */
public class Shader {
    private int program;
    private final Map<String, Integer> uniforms = new HashMap<>();

    public void compile(ShaderProvider provider, String id) throws IOException {
        // Java evaluates the arguments in order, so the vertex stage compiles first. A provider
        // IOException or a compile failure throws before link runs.
        link(id, compileStage(provider, id + ".vert", GL41.GL_VERTEX_SHADER), compileStage(provider, id + ".frag", GL41.GL_FRAGMENT_SHADER));
    }

    protected int compileStage(ShaderProvider provider, String fileName, int type) throws IOException {
        int stage = GL41.glCreateShader(type);
        GL41.glShaderSource(stage, provider.getSource(fileName));
        GL41.glCompileShader(stage);
        // The log is read before the stage is deleted, so the exception carries the driver's
        // message.
        if (GL41.glGetShaderi(stage, GL41.GL_COMPILE_STATUS) == GL41.GL_FALSE) {
            String log = GL41.glGetShaderInfoLog(stage);
            GL41.glDeleteShader(stage);
            throw new IllegalStateException(fileName + " failed to compile: " + log);
        }
        return stage;
    }

    protected void link(String id, int... stages) {
        program = GL41.glCreateProgram();
        // Cached locations belong to the old program and would point at the wrong uniforms after a
        // relink.
        uniforms.clear();
        for (int stage : stages) {
            GL41.glAttachShader(program, stage);
        }
        GL41.glLinkProgram(program);
        // Deleting the stages after the link is allowed: GL keeps attached shaders alive until
        // their program is deleted.
        for (int stage : stages) {
            GL41.glDeleteShader(stage);
        }
        if (GL41.glGetProgrami(program, GL41.GL_LINK_STATUS) == GL41.GL_FALSE) {
            String log = GL41.glGetProgramInfoLog(program);
            // delete sets program back to 0 and empties the cache before the exception is thrown.
            delete();
            throw new IllegalStateException(id + " failed to link: " + log);
        }
    }

    /**
     * Binds the named uniform block of this program to the binding index; a block the program
     * does not use is skipped.
     */
    public void uniformBlockBinding(String name, int index) {
        int blockIndex = GL41.glGetUniformBlockIndex(program, name);
        if (blockIndex != GL41.GL_INVALID_INDEX) {
            GL41.glUniformBlockBinding(program, blockIndex, index);
        }
    }

    public void bind() {
        GL41.glUseProgram(program);
    }

    public void uniformInt(String name, int value) {
        GL41.glUniform1i(getUniform(name), value);
    }

    /**
     * The uniform's location, or -1 when the program has none of that name.
     */
    public int getUniform(String name) {
        // computeIfAbsent also caches a -1 result, so a missing name is asked of GL only once.
        return uniforms.computeIfAbsent(name, key -> GL41.glGetUniformLocation(program, key));
    }

    public void delete() {
        GL41.glDeleteProgram(program);
        // After this, bind calls glUseProgram(0).
        program = 0;
        uniforms.clear();
    }
}
