package net.minecraft.client.render;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.camera.CameraUtil;
import net.minecraft.client.render.colorizer.Colorizers;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.tag.WorldTypeTags;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3fc;
import org.joml.Vector4f;
import org.lwjgl.opengl.GL41;

/**
 * Manages fog parameters and the clear color based on the current view state,
 * environment, and other factors like weather.
 * <p>
 * The {@link FogManager} computes the fog effects depending on the camera's
 * surroundings, such as whether it is inside a liquid or in a special environment like the
 * nether. It dynamically adjusts the fog color, density, and range based on various in-game properties.
 */
public class FogManager {

    public static final int FOG_MODE_SKY = -1; // Fog mode for the sky
    public static final int FOG_MODE_NORMAL = 0;  // Default fog mode

    @NotNull
    public final Minecraft mc;

    // Public fog-related values
    public float fogRed; // Fog color red component
    public float fogGreen; // Fog color green component
    public float fogBlue; // Fog color blue component
    public float fogBrightnessOld; // Fog brightness from the last tick
    public float fogBrightness; // Current fog brightness

    /**
     * Kept between calls and clamped to 0..1 in setupFog. At 0 the biome blend is skipped
     * entirely.
     */
    private float oldWorldFogTransition = 0.0f; // Blend factor toward the old-world nether biome fog

    public FogManager(@NotNull Minecraft mc) {
        this.mc = mc;
    }

    /**
     * Updates the brightness of the fog based on the current weather and lighting conditions.
     */
    public void updateBrightness() {
        // Keep the previous value so updateFogColor can interpolate the two with partialTick.
        fogBrightnessOld = fogBrightness;

        // Adjust the fog distance based on the current weather state
        float fogModifier = mc.currentWorld.getCurrentWeather() != null ? mc.currentWorld.getCurrentWeather().getFogDistanceMultiplier() : 1;
        // Pulls the weather multiplier toward 1 as intensity times power falls. For example, a
        // multiplier of 0.5 with intensity 1 and power 0.6 gives 1 - 0.5 * 0.6 = 0.7. Zero
        // intensity always gives 1.
        fogModifier = 1 - ((1 - fogModifier) * mc.currentWorld.getWeatherManager().getWeatherIntensity() * mc.currentWorld.getWeatherManager().getWeatherPower());

        // Get the light level at the camera and change the fog brightness accordingly
        float brightnessAtCamera = mc.currentWorld.getLightBrightness(mc.activeCamera.getTilePos());

        // Apply fullbright if enabled
        if (mc.fullbright) {
            brightnessAtCamera = 1.0f;
        }

        // This is 0 at the highest render distance and grows as the distance drops. For example,
        // with highest 16, value 8 and modifier 1 it is 0.5, so a camera brightness of 0.2 becomes
        // 0.2 * 0.5 + 0.5 = 0.6.
        float renderDistanceModifier = (GameSettings.RENDER_DISTANCE.highest - GameSettings.RENDER_DISTANCE.value.intValue()) * fogModifier / GameSettings.RENDER_DISTANCE.highest;
        float newBrightness = brightnessAtCamera * (1 - renderDistanceModifier) + renderDistanceModifier;

        // Smooth the transition of the brightness
        fogBrightness += (newBrightness - fogBrightness) * 0.1f;
    }

    /**
     * Applies the fog effect based on the current environment and the provided fog parameters.
     *
     * @param fogMode            The type of fog to apply (e.g., sky, normal).
     * @param farPlaneDistance   The distance to the far plane of the camera.
     * @param partialTick        The fraction of the tick passed, used for interpolation.
     * @param dest               The destination {@link FogState} to store the resulting fog state.
     * @return The updated {@link FogState} after applying the fog settings.
     */
    @NotNull
    public FogState setupFog(int fogMode, float farPlaneDistance, float partialTick, @NotNull FogState dest) {
        // The colour is copied before the early return so disabled fog still carries it.
        dest.fogColor.set(fogRed, fogGreen, fogBlue);

        // Determine the fog type based on the liquid surrounding the camera
        byte cameraState;
        // Water is tested first, so it wins if the camera counts as inside more than one liquid.
        if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.WATER, partialTick)) {
            cameraState = 1;  // Underwater
        } else if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.LAVA, partialTick)) {
            cameraState = 2;  // Underlava
        } else if (CameraUtil.isUnderLiquid(mc.activeCamera, mc.currentWorld, Materials.ACID, partialTick)) {
            cameraState = 3;  // Underacid
        } else {
            cameraState = 0;
        }

        // Disable fog if it's turned off in settings, unless this is sky fog or the camera is inside a liquid
        if (!GameSettings.FOG.value && fogMode != FOG_MODE_SKY && cameraState == 0) {
            // This returns before the old-world biome blend, so the blend never touches disabled
            // fog.
            return dest.disable();
        }

        // Adjust the fog based on the detected camera state (water, lava, acid)
        switch (cameraState) {
            // Water and lava leave fogStart and fogEnd at whatever the passed-in state already
            // held.
            case 1:  // Water fog
                dest.fogMode = FogState.Mode.EXP;
                dest.fogDensity = 0.1f;
                break;
            case 2:  // Lava fog
                dest.fogMode = FogState.Mode.EXP;
                dest.fogDensity = 2.0f;
                break;
            case 3:  // Acid fog
                dest.fogMode = FogState.Mode.EXP;
                dest.fogDensity = 1.2F;
                dest.fogStart = 0.0F;
                dest.fogEnd = 0.1F;
                break;
            default:
                float fogDistance = farPlaneDistance;
                // Render distance is counted in 16-block chunks, so this is the cap in blocks.
                float maxFogDistance = GameSettings.RENDER_DISTANCE.highest * 16;  // Max distance for fog

                // Apply weather modifiers to fog distance
                float fogModifier = mc.currentWorld.getCurrentWeather() != null
                        ? mc.currentWorld.getCurrentWeather().getFogDistanceMultiplier()
                        : 1;
                fogModifier = 1 - ((1 - fogModifier) * mc.currentWorld.getWeatherManager().getWeatherIntensity()
                        * mc.currentWorld.getWeatherManager().getWeatherPower());

                // Limit the fog distance based on the max render distance
                if (fogDistance > maxFogDistance * fogModifier) {
                    fogDistance = maxFogDistance * fogModifier;
                }

                // Special handling for the photo mode screen
                if (mc.currentScreen instanceof ScreenPhotoMode screenPhotoMode) {
                    // Photo mode replaces the weather-capped distance with a fraction of the far
                    // plane.
                    fogDistance = farPlaneDistance * screenPhotoMode.getFog(partialTick);
                }

                // Default fog settings
                dest.fogMode = FogState.Mode.LINEAR;
                // For example, a distance of 200 with a modifier of 0.5 starts fog at 200 * 0.25 *
                // 0.5 = 25.
                dest.fogStart = (fogDistance * 0.25F) * fogModifier;
                dest.fogEnd = fogDistance;
                dest.fogDensity = 1.0F;

                // Special handling for sky fog
                if (fogMode == FOG_MODE_SKY) {
                    dest.fogStart = 0.0F;
                    dest.fogEnd = fogDistance * 0.8F;
                }

                // Special handling for nether worlds
                if (mc.currentWorld.getWorldType().hasTag(WorldTypeTags.NETHER)) {
                    // In nether worlds linear fog begins at the camera, for both sky and normal
                    // fog.
                    dest.fogStart = 0.0F;
                }
                break;
        }

        // Gradually blend toward denser fog inside the old-world nether biome
        TilePos cameraTile = mc.activeCamera.getTilePos();
        // Added or removed once per setupFog call, so a full fade from 0 to 1 takes 2000 calls.
        float fogTransitionSpeed = 0.0005f;

        if (mc.currentWorld.getBlockBiome(cameraTile) == Biomes.NETHER_OLD_WORLD) {
            oldWorldFogTransition += fogTransitionSpeed;
        } else {
            oldWorldFogTransition -= fogTransitionSpeed;
        }

        // Clamping keeps leaving the biome from taking longer than entering it did.
        oldWorldFogTransition = MathHelper.clamp(oldWorldFogTransition, 0, 1);

        if (oldWorldFogTransition > 0) {
            // Adjust fog for a nether transition
            dest.fogStart += ((farPlaneDistance * 0.15F) - dest.fogStart) * oldWorldFogTransition;
            dest.fogEnd += ((farPlaneDistance * 0.45F) - dest.fogEnd) * oldWorldFogTransition;
        }

        return dest;
    }

    /**
     * Updates the fog color based on the current render distance, sky color, and various environmental effects.
     *
     * @param partialTick The fraction of the tick passed, used for interpolation.
     */
    public void updateFogColor(float partialTick) {
        WorldClient world = mc.currentWorld;

        // Calculate how far the fog color blends toward the sky color, based on the render distance setting
        float renderDistanceScale = 1.0f / (GameSettings.RENDER_DISTANCE.highest + 8 - GameSettings.RENDER_DISTANCE.value.intValue());
        renderDistanceScale = 1.0F - (float) Math.pow(renderDistanceScale, 0.25);

        Vector3fc skyColor = world.getSkyColor(mc.activeCamera, partialTick);
        float rSky = skyColor.x();
        float gSky = skyColor.y();
        float bSky = skyColor.z();

        Vector3fc worldColor = world.getFogColor(mc.activeCamera, partialTick);
        fogRed = worldColor.x();
        fogGreen = worldColor.y();
        fogBlue = worldColor.z();

        fogRed += (rSky - fogRed) * renderDistanceScale;
        fogGreen += (gSky - fogGreen) * renderDistanceScale;
        fogBlue += (bSky - fogBlue) * renderDistanceScale;

        if (world.getCurrentWeather() != null) {
            // The weather receives the combined intensity times power and returns a new red,
            // green, blue triple.
            float[] out = world.getCurrentWeather().modifyFogColor(fogRed, fogGreen, fogBlue, world.getWeatherManager().getWeatherIntensity() * world.getWeatherManager().getWeatherPower());
            fogRed = out[0];
            fogGreen = out[1];
            fogBlue = out[2];
        }

        // Adjust fog color based on the current environment (water, lava, acid)
        if (CameraUtil.isUnderLiquid(mc.activeCamera, world, Materials.WATER, partialTick)) {
            // Water fog is tinted red in nether worlds and blue elsewhere.
            if (mc.currentWorld != null && mc.currentWorld.getWorldType().hasTag(WorldTypeTags.NETHER)) {
                fogRed = 0.2f;
                fogGreen = 0.02f;
                fogBlue = 0.02f;
            } else {
                fogRed = 0.02f;
                fogGreen = 0.02f;
                fogBlue = 0.2f;
            }

            // With biome water enabled, the colour comes from the packed 0xRRGGBB water colour at
            // the camera and is halved. This replaces the fixed tints above.
            if (GameSettings.BIOME_WATER.value) {
                TilePos cameraTile = mc.activeCamera.getTilePos();
                double temp = world.getBlockTemperature(cameraTile);
                double humid = world.getBlockHumidity(cameraTile);

                int waterColor = Colorizers.water.getColor(temp, humid);
                float red = ((waterColor >> 16) & 255) / 255.0F;
                float green = ((waterColor >> 8) & 255) / 255.0F;
                float blue = (waterColor & 255) / 255.0F;

                red = MathHelper.clamp(red, 0, 1);
                green = MathHelper.clamp(green, 0, 1);
                blue = MathHelper.clamp(blue, 0, 1);

                fogRed = red * 0.5F;
                fogGreen = green * 0.5F;
                fogBlue = blue * 0.5F;
            }
        } else if (CameraUtil.isUnderLiquid(mc.activeCamera, world, Materials.LAVA, partialTick)) {
            fogRed = 0.6f;
            fogGreen = 0.1f;
            fogBlue = 0.0f;
        } else if (CameraUtil.isUnderLiquid(mc.activeCamera, world, Materials.ACID, partialTick)) {
            fogRed = 0.2f;
            fogGreen = 0.2f;
            fogBlue = 0.1f;
        }

        // Apply the fog brightness adjustment
        float brightness = fogBrightnessOld + (fogBrightness - fogBrightnessOld) * partialTick;
        fogRed *= brightness;
        fogGreen *= brightness;
        fogBlue *= brightness;

        // Special handling for the model viewer background
        if (mc.currentScreen instanceof ScreenModelViewer screenModelViewer) {
            float[] color = screenModelViewer.getBackgroundFogColor();
            fogRed = color[0];
            fogGreen = color[1];
            fogBlue = color[2];
        }

        // Update the OpenGL clear color
        GL41.glClearColor(fogRed, fogGreen, fogBlue, 0.0F);
    }

    /**
     * A class representing the state of the fog settings in the game world. This includes color, mode,
     * start/end distances for linear fog, and density for exponential fogs. You can pass an instance of
     * this class into {@link FogManager#setupFog(int, float, float, FogState)} to customize the fog
     * settings dynamically.
     */
    public static class FogState {

        /**
         * The modes for the fog: LINEAR, EXP, EXP2.
         */
        public enum Mode {
            LINEAR,
            EXP,
            EXP2
        }

        @NotNull
        public final Vector4f fogColor = new Vector4f(0, 0, 0, 0);  // Fog color
        @NotNull
        public Mode fogMode = Mode.EXP;  // Default fog mode
        public float fogStart = 0.0f;  // Starting distance for linear fog
        public float fogEnd = 1.0f;  // Ending distance for linear fog
        public float fogDensity = 1.0f;  // Density for exponential fogs

        public FogState() {
            reset();
        }

        @NotNull
        public FogState reset() {
            fogColor.set(0, 0, 0);
            fogMode = Mode.EXP;
            fogStart = 0.0f;
            fogEnd = 1.0f;
            fogDensity = 1.0f;
            return this;
        }

        /**
         * Disables the fog effect by setting the density to zero and adjusting start/end values.
         *
         * @return The current instance of {@link FogState} with the fog disabled.
         */
        @NotNull
        public FogState disable() {
            // Exponential fog with density 0 gives a fog factor of 1 everywhere, which means no
            // visible fog. Start and end still hold sane linear values for readers that use them.
            fogMode = Mode.EXP;
            fogDensity = 0.0F;

            float maxFogDistance = GameSettings.RENDER_DISTANCE.highest * 16;  // Get maximum render distance
            fogStart = maxFogDistance * 0.25F;
            fogEnd = maxFogDistance;
            return this;
        }

        /**
         * Creates a copy of the current fog state.
         *
         * @return A new instance of {@link FogState} with the same values as the current instance.
         */
        @NotNull
        public FogState copy() {
            FogState newState = new FogState();
            // Values are copied into the new state's own vector, so later edits to one state do
            // not affect the other.
            newState.fogColor.set(this.fogColor);
            newState.fogMode = this.fogMode;
            newState.fogStart = this.fogStart;
            newState.fogEnd = this.fogEnd;
            newState.fogDensity = this.fogDensity;
            return newState;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof FogState otherState) {
                // Floats are compared exactly, so any tiny change in a distance counts as a
                // different state.
                return otherState.fogColor.equals(fogColor) &&
                        otherState.fogStart == fogStart &&
                        otherState.fogEnd == fogEnd &&
                        otherState.fogMode == fogMode &&
                        otherState.fogDensity == fogDensity;
            }
            return false;
        }

        /**
         * Gets the size of the uniform buffer object (UBO) required to store the fog data in the shader.
         *
         * @return The size of the fog data in bytes for the UBO.
         */
        public static int uboSize() {
            // 16 bytes for the colour, 4 for the mode and 12 for the three floats make 32 bytes.
            return (
                    (4 * Float.BYTES)   // vec4 fogColor
                            + Integer.BYTES     // FogMode mode
                            + (3 * Float.BYTES) // float fogStart, fogEnd, fogDensity
            );
        }
    }
}
