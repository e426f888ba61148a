package net.minecraft.client.render.uniform;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.render.FogManager;

public final class UniformBlockManager {
    /**
     * Must stay above the blocks, whose register calls fill it.
     */
    public static final Map<String, UniformBlock<?>> nameToBlockMap = new HashMap<>();
    /**
     * The fog state, declared std140 in the programs that fog; FogState.uboSize gives its size.
     */
    public static final UniformBlock<FogManager.FogState> FOG = register(new UniformBlock<>("Fog", 1));

    private UniformBlockManager() {
    }

    public static <T> UniformBlock<T> register(UniformBlock<T> block) {
        nameToBlockMap.put(block.name, block);
        return block;
    }
}
