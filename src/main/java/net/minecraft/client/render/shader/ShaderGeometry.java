package net.minecraft.client.render.shader;

import java.io.IOException;

import org.lwjgl.opengl.GL41;

/**
 * A program with a geometry stage, id.geom, between the vertex and fragment stages.
 */
public class ShaderGeometry extends Shader {
    @Override
    public void compile(ShaderProvider provider, String id) throws IOException {
        link(id, compileStage(provider, id + ".vert", GL41.GL_VERTEX_SHADER), compileStage(provider, id + ".geom", GL41.GL_GEOMETRY_SHADER), compileStage(provider, id + ".frag", GL41.GL_FRAGMENT_SHADER));
    }
}
