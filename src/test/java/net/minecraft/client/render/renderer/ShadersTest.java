/*
 * Tests that Shaders.init and Shaders.reload link every registered program, bind the FOG program's
 * Fog uniform block and point the FONT program's lighttex sampler at texture unit 1. The tests
 * share the static Shaders registries and the one GL context opened before them, so any test that
 * registers a program must remove it again. A program registered with no usable source must only
 * be logged, while the rest still link.
 */
package net.minecraft.client.render.renderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.render.FogManager;
import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.uniform.UniformBlockManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL41;

class ShadersTest {

    @BeforeAll
    static void openWindow() {
        Minecraft.openWindow();
    }

    @Test
    void initLinksEveryProgramBindsTheFogBlockAndSetsTheSamplers() {
        Shaders.init();
        assertAllLinkedWithFog();
        int font = program(Shaders.FONT);
        // The sampler reads unit 1, which is why the font test binds the light texture to
        // GL_TEXTURE1.
        assertEquals(1, GL41.glGetUniformi(font, Shaders.FONT.getUniform("lighttex")));
    }

    @Test
    void aFailingProgramIsLoggedAndTheOthersStillCompile() {
        // The expected log line shows that init names the failing vertex source after the
        // registered key, here broken.vert.
        Shader broken = Shaders.register("broken", new Shader());
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes the message reach the buffer before stderr is put back.
        System.setErr(new PrintStream(log, true));
        try {
            Shaders.init();
        } finally {
            System.setErr(err);
            // The broken program leaves both registries, so other tests, which JUnit runs in no
            // fixed order, never meet it.
            Shaders.SHADER_MAP.remove("broken");
            Shaders.ALL_SHADERS.remove(broken);
        }
        assertTrue(log.toString().contains("broken.vert failed to compile"), log.toString());
        assertAllLinkedWithFog();
    }

    @Test
    void reloadCompilesEveryProgramAgain() {
        Shaders.init();
        Shaders.reload();
        assertAllLinkedWithFog();
    }

    private static void assertAllLinkedWithFog() {
        for (Shader shader : Shaders.ALL_SHADERS) {
            assertEquals(GL41.GL_TRUE, GL41.glGetProgrami(program(shader), GL41.GL_LINK_STATUS));
        }
        int world = program(Shaders.WORLD);
        int fog = GL41.glGetUniformBlockIndex(world, "Fog");
        assertEquals(UniformBlockManager.FOG.index, GL41.glGetActiveUniformBlocki(world, fog, GL41.GL_UNIFORM_BLOCK_BINDING));
        // The GLSL block and FogState.uboSize() must agree in byte size, or the fog upload would
        // not fill the block.
        assertEquals(FogManager.FogState.uboSize(), GL41.glGetActiveUniformBlocki(world, fog, GL41.GL_UNIFORM_BLOCK_DATA_SIZE));
    }

    /**
     * Reads the program name by binding the shader and querying GL_CURRENT_PROGRAM, then unbinds
     * it so later calls start from no program.
     */
    private static int program(Shader shader) {
        shader.bind();
        int program = GL41.glGetInteger(GL41.GL_CURRENT_PROGRAM);
        GL41.glUseProgram(0);
        return program;
    }
}
