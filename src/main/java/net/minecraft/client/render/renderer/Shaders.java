package net.minecraft.client.render.renderer;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderGeometry;
import net.minecraft.client.render.shader.ShaderProvider;
import net.minecraft.client.render.shader.ShaderProviderInternal;
import net.minecraft.client.render.uniform.UniformBlock;
import net.minecraft.client.render.uniform.UniformBlockManager;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.opengl.GL41;
import org.slf4j.Logger;

/**
 * Registry of the shader programs; each constant registers itself during class initialisation, so
 * init and reload cover every shader declared here.
 */
public final class Shaders {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Static fields initialise in textual order, so both collections must stay above the shader
     * constants, whose register calls fill them.
     */
    @NotNull
    public static final List<@NotNull Shader> ALL_SHADERS = new ArrayList<>();
    @NotNull
    public static final Map<@NotNull String, @NotNull Shader> SHADER_MAP = new HashMap<>();
    /**
     * Source location for every shader compiled by init and reload.
     */
    @NotNull
    public static final ShaderProvider PROVIDER_INTERNAL = new ShaderProviderInternal("/shaders/");
    @NotNull
    public static final Shader WORLD = register("world", new Shader());
    @NotNull
    public static final Shader AURORA = register("aurora", new Shader());
    @NotNull
    public static final Shader ENTITY = register("entity", new Shader());
    @NotNull
    public static final Shader TERRAIN = register("terrain", new Shader());
    @NotNull
    public static final Shader ITEM = register("item", new Shader());
    @NotNull
    public static final Shader INTERFACE = register("interface", new Shader());
    @NotNull
    public static final Shader COLOR = register("color", new Shader());
    @NotNull
    public static final Shader ACID_OVERLAY = register("acid_overlay", new Shader());
    @NotNull
    public static final Shader COLOR_WORLD = register("color_world", new Shader());
    @NotNull
    public static final Shader CLOUDS = register("clouds", new Shader());
    @NotNull
    public static final Shader PARTICLE = register("particle", new Shader());
    @NotNull
    public static final Shader FONT = register("font", new Shader());
    @NotNull
    public static final ShaderGeometry LINES = register("lines", new ShaderGeometry());
    @NotNull
    public static final ShaderGeometry LOD = register("lod", new ShaderGeometry());

    /**
     * The list holds each instance once even under several ids. A repeated id replaces the earlier
     * map entry. Returning T keeps constants like LINES typed as ShaderGeometry.
     */
    @NotNull
    public static <T extends Shader> T register(@NotNull String id, @NotNull T shader) {
        if (!ALL_SHADERS.contains(shader)) {
            ALL_SHADERS.add(shader);
        }
        SHADER_MAP.put(id, shader);
        return shader;
    }

    /**
     * HashMap order makes the compile order unspecified. A failing shader is logged and skipped,
     * and the rest still compile.
     */
    public static void init() {
        for (Map.Entry<String, Shader> entry : SHADER_MAP.entrySet()) {
            try {
                entry.getValue().compile(PROVIDER_INTERNAL, entry.getKey());
                for (UniformBlock<?> block : UniformBlockManager.nameToBlockMap.values()) {
                    // Block bindings need the compiled program, so they follow compile.
                    entry.getValue().uniformBlockBinding(block.name, block.index);
                }
                // Uniform values apply to the bound program, so bind comes before the sampler
                // units 0 to 3 are assigned.
                entry.getValue().bind();
                entry.getValue().uniformInt("colortex", 0);
                entry.getValue().uniformInt("lighttex", 1);
                entry.getValue().uniformInt("emissivetex", 2);
                entry.getValue().uniformInt("colormasktex", 3);
                // Unbinding keeps later uniform calls off the last shader set up here.
                GL41.glUseProgram(0);
            } catch (Exception e) {
                LOGGER.error("", e);
            }
        }
    }

    public static void reload() {
        for (Map.Entry<String, Shader> entry : SHADER_MAP.entrySet()) {
            try {
                // Deleting first frees the old program before compile replaces it.
                entry.getValue().delete();
                entry.getValue().compile(PROVIDER_INTERNAL, entry.getKey());
                for (UniformBlock<?> block : UniformBlockManager.nameToBlockMap.values()) {
                    entry.getValue().uniformBlockBinding(block.name, block.index);
                }
                entry.getValue().bind();
                GL41.glUniform1i(entry.getValue().getUniform("colortex"), 0);
                GL41.glUniform1i(entry.getValue().getUniform("lighttex"), 1);
                entry.getValue().uniformInt("colortex", 0);
                entry.getValue().uniformInt("lighttex", 1);
                entry.getValue().uniformInt("emissivetex", 2);
                entry.getValue().uniformInt("colormasktex", 3);
                GL41.glUseProgram(0);
            } catch (Exception e) {
                LOGGER.error("", e);
            }
        }
    }
}
