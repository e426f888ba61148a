package net.minecraft.client.render.shader;

import java.io.IOException;

/**
 * Where shader sources come from.
 */
public interface ShaderProvider {
    String getSource(String fileName) throws IOException;
}
