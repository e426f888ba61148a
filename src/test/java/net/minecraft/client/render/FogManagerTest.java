/*
 * Tests FogManager against a fake client world with the camera inside tile (0, 62, 0). It covers
 * the easing of fog brightness, the fog mode and distances for liquids, the nether, weather and
 * photo mode, the old world nether blend, the FogState helpers, and the GL clear colour read back
 * after updateFogColor. Each test builds a new world, camera and manager. The fog settings, the
 * screen and fullbright are reset after each test.
 */
package net.minecraft.client.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.modelviewer.ScreenModelViewer;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.FogManager.FogState;
import net.minecraft.client.render.camera.Camera;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.material.Material;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.world.biome.Biomes;
import net.minecraft.core.world.pos.TilePos;
import net.minecraft.core.world.type.WorldType;
import net.minecraft.core.world.type.tag.WorldTypeTags;
import net.minecraft.core.world.weather.Weather;

import org.joml.Vector3f;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL41;

class FogManagerTest {
    /**
     * The tolerance for every float comparison in this class.
     */
    private static final float DELTA = 1e-4f;
    /**
     * The camera at (0.5, 62.5, 0.5) floors to this tile, so a material put here surrounds the
     * camera.
     */
    private static final TilePos CAMERA_TILE = new TilePos(0, 62, 0);
    private final Minecraft mc = Minecraft.getMinecraft();
    private WorldClient world;
    private FogManager fogManager;

    @BeforeAll
    static void openWindow() {
        // Opens the GL context that glGetFloatv and the clear colour calls need.
        Minecraft.openWindow();
    }

    @BeforeEach
    void setUp() {
        world = new WorldClient();
        mc.currentWorld = world;
        mc.activeCamera = new Camera(0.5, 62.5, 0.5);
        // Created after the world and camera are set on mc, with the manager being given mc.
        fogManager = new FogManager(mc);
    }

    @AfterEach
    void tearDown() {
        mc.currentScreen = null;
        mc.fullbright = false;
        GameSettings.FOG.value = true;
        GameSettings.BIOME_WATER.value = false;
    }

    @Test
    void brightnessFollowsLightRenderDistanceAndWeather() {
        world.lightBrightness = 0.2f;
        fogManager.updateBrightness();
        // render distance 8 of 16 makes the target 0.2 * 0.5 + 0.5, approached by a tenth a tick
        assertEquals(0.06f, fogManager.fogBrightness, DELTA);
        fogManager.updateBrightness();
        assertEquals(0.06f, fogManager.fogBrightnessOld, DELTA);
        assertEquals(0.114f, fogManager.fogBrightness, DELTA);

        fogManager = new FogManager(mc);
        mc.fullbright = true;
        fogManager.updateBrightness();
        // One step from 0 reaching 0.1 means the fullbright target is 1.0.
        assertEquals(0.1f, fogManager.fogBrightness, DELTA);

        fogManager = new FogManager(mc);
        mc.fullbright = false;
        weather(0.5f, 1.0f, 0.6f);
        fogManager.updateBrightness();
        // 0.048 is a tenth of 0.48, so this weather lowers the target from 0.6 to 0.48.
        assertEquals(0.048f, fogManager.fogBrightness, DELTA);
    }

    @Test
    void waterGivesDenseFogAndOneTileAboveGivesLinearFog() {
        world.materials.put(CAMERA_TILE, Materials.WATER);
        // Inside water the fog is exponential, ending at 1 with density 0.1.
        assertFog(FogState.Mode.EXP, 0.0f, 1.0f, 0.1f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f));

        mc.activeCamera = new Camera(0.5, 63.5, 0.5);
        // One tile higher the camera is out of the water, and the fog is linear from a quarter of
        // the 100 far plane to all of it.
        assertFog(FogState.Mode.LINEAR, 25.0f, 100.0f, 1.0f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f));
    }

    @Test
    void eachLiquidHasItsFogAtTheCameraPositionOfThePartialTick() {
        world.materials.put(CAMERA_TILE, Materials.LAVA);
        // Lava fog is exponential with density 2. Acid fog is exponential, ending at 0.1 with
        // density 1.2.
        assertFog(FogState.Mode.EXP, 0.0f, 1.0f, 2.0f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f));
        world.materials.put(CAMERA_TILE, Materials.ACID);
        assertFog(FogState.Mode.EXP, 0.0f, 0.1f, 1.2f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f));

        // the camera rose out of the acid during the tick
        mc.activeCamera.position.y = 63.5;
        // Moving from 62.5 to 63.5, partialTick 0.25 gives y 62.75, inside tile 62 with the acid.
        // 0.75 gives 63.25, inside tile 63 above it.
        assertEquals(FogState.Mode.EXP, fogManager.setupFog(FogManager.FOG_MODE_NORMAL, 100.0f, 0.25f, new FogState()).fogMode);
        assertEquals(FogState.Mode.LINEAR, fogManager.setupFog(FogManager.FOG_MODE_NORMAL, 100.0f, 0.75f, new FogState()).fogMode);
    }

    @Test
    void fogTurnedOffStaysOnForSkyFogAndLiquids() {
        GameSettings.FOG.value = false;
        // With fog off, normal fog matches the disabled state (EXP, 64 to 256, density 0). Sky fog
        // stays linear from 0 to 80, and water still fogs.
        assertFog(FogState.Mode.EXP, 64.0f, 256.0f, 0.0f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f));
        assertFog(FogState.Mode.LINEAR, 0.0f, 80.0f, 1.0f, setupFog(FogManager.FOG_MODE_SKY, 100.0f));
        world.materials.put(CAMERA_TILE, Materials.WATER);
        assertFog(FogState.Mode.EXP, 0.0f, 1.0f, 0.1f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f));
    }

    @Test
    void distanceRules() {
        world.worldType = new WorldType(WorldTypeTags.NETHER);
        // In the nether the fog is linear from 0 to the far plane.
        assertFog(FogState.Mode.LINEAR, 0.0f, 100.0f, 1.0f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f));
        world.worldType = new WorldType();

        // the weather halves the 256 block cap
        weather(0.5f, 1.0f, 1.0f);
        // The 300 far plane is above the halved cap, so the fog ends at 128 and starts at 16, an
        // eighth of that.
        assertFog(FogState.Mode.LINEAR, 16.0f, 128.0f, 1.0f, setupFog(FogManager.FOG_MODE_NORMAL, 300.0f));

        // photo mode takes its fraction of the far plane in place of the cap
        ScreenPhotoMode photoMode = new ScreenPhotoMode();
        photoMode.fog = 0.5f;
        mc.currentScreen = photoMode;
        // Half of the 300 far plane gives an end of 150, and the start is an eighth of that,
        // 18.75.
        assertFog(FogState.Mode.LINEAR, 18.75f, 150.0f, 1.0f, setupFog(FogManager.FOG_MODE_NORMAL, 300.0f));
    }

    @Test
    void oldWorldNetherFogBlendsInAndFallsBack() {
        world.biome = Biomes.NETHER_OLD_WORLD;
        FogState fog = setupFog(FogManager.FOG_MODE_NORMAL, 100.0f);
        // Each setupFog call moves the blend one step. The first call lowers the start from 25 by
        // 10 × 0.0005, and 2000 calls settle it at 15 to 45.
        assertEquals(25.0f - 10.0f * 0.0005f, fog.fogStart, DELTA);
        for (int i = 0; i < 2000; i++) {
            fog = setupFog(FogManager.FOG_MODE_NORMAL, 100.0f);
        }
        assertFog(FogState.Mode.LINEAR, 15.0f, 45.0f, 1.0f, fog);

        world.biome = null;
        // With the biome gone the blend steps back, with 15.005 after one call, and it settles at
        // the plain 25 to 100 fog.
        assertEquals(15.005f, setupFog(FogManager.FOG_MODE_NORMAL, 100.0f).fogStart, DELTA);
        for (int i = 0; i < 2000; i++) {
            fog = setupFog(FogManager.FOG_MODE_NORMAL, 100.0f);
        }
        assertFog(FogState.Mode.LINEAR, 25.0f, 100.0f, 1.0f, fog);
    }

    @Test
    void fogStateDisableCopyAndEquals() {
        FogState fog = new FogState();
        fog.fogMode = FogState.Mode.LINEAR;
        // disable puts the state back to EXP, 64 to 256, density 0, and returns the same state.
        assertFog(FogState.Mode.EXP, 64.0f, 256.0f, 0.0f, fog.disable());

        // The copy has its own fogColor: changing it leaves the original unchanged, and equals
        // then finds them different.
        FogState copy = fog.copy();
        assertEquals(fog, copy);
        copy.fogColor.x = 0.5f;
        assertEquals(0.0f, fog.fogColor.x);
        assertNotEquals(fog, copy);
        // The size in bytes of the std140 Fog block.
        assertEquals(32, FogState.uboSize());
    }

    @Test
    void clearColourBlendsTowardTheSkyAndIsTintedByTheWeather() {
        // Both brightness values are 1, so partialTick does not change the result here.
        fogManager.fogBrightness = fogManager.fogBrightnessOld = 1.0f;
        // at render distance 8 of 16 the fog colour goes half way to the sky colour
        assertClearColor(0.6f, 0.75f, 1.0f, 1.0f);
        weather(1.0f, 1.0f, 0.5f);
        // Power 0.5 halves each channel of 0.6, 0.75 and 1.0.
        assertClearColor(0.3f, 0.375f, 0.5f, 1.0f);
    }

    @Test
    void clearColourInsideLiquidsAndTheModelViewer() {
        fogManager.fogBrightness = fogManager.fogBrightnessOld = 1.0f;
        // Water in the nether swaps the red and blue of the normal water colour.
        assertLiquidColor(Materials.WATER, 0.02f, 0.02f, 0.2f);
        assertLiquidColor(Materials.LAVA, 0.6f, 0.1f, 0.0f);
        assertLiquidColor(Materials.ACID, 0.2f, 0.2f, 0.1f);
        world.worldType = new WorldType(WorldTypeTags.NETHER);
        assertLiquidColor(Materials.WATER, 0.2f, 0.02f, 0.02f);

        // the water colour at 0.5 temperature and humidity is 0x3080ff, halved
        GameSettings.BIOME_WATER.value = true;
        // 0x30 / 255 halved is 0x30 / 510, and 0xff / 255 halved is 0.5.
        assertLiquidColor(Materials.WATER, 0x30 / 510.0f, 0x80 / 510.0f, 0.5f);

        // the brightness moves from last tick's to this tick's
        fogManager.fogBrightnessOld = 0.0f;
        world.worldType = new WorldType();
        GameSettings.BIOME_WATER.value = false;
        // Brightness goes from 0 to 1 at partialTick 0.25, giving 0.25, and the water colour 0.02,
        // 0.02, 0.2 times 0.25 gives 0.005, 0.005, 0.05.
        assertClearColor(0.005f, 0.005f, 0.05f, 0.25f);

        mc.currentScreen = new ScreenModelViewer();
        // At the same brightness of 0.25, the model viewer clears to 0.25 on every channel.
        assertClearColor(0.25f, 0.25f, 0.25f, 0.25f);
    }

    private FogState setupFog(int fogMode, float farPlaneDistance) {
        // Uses partialTick 1 and a new FogState on every call.
        return fogManager.setupFog(fogMode, farPlaneDistance, 1.0f, new FogState());
    }

    private void weather(float fogDistanceMultiplier, float intensity, float power) {
        // The weather's colour vector is zero. Intensity and power are set on the weather manager
        // directly.
        world.currentWeather = new Weather(fogDistanceMultiplier, new Vector3f(0.0f));
        world.weatherManager.intensity = intensity;
        world.weatherManager.power = power;
    }

    private void assertLiquidColor(Material liquid, float red, float green, float blue) {
        world.materials.put(CAMERA_TILE, liquid);
        assertClearColor(red, green, blue, 1.0f);
    }

    private void assertClearColor(float red, float green, float blue, float partialTick) {
        fogManager.updateFogColor(partialTick);
        float[] clearColor = new float[4];
        // The clear colour is read back from GL. Its alpha is expected to stay 0.
        GL41.glGetFloatv(GL41.GL_COLOR_CLEAR_VALUE, clearColor);
        assertArrayEquals(new float[] {red, green, blue, 0.0f}, clearColor, DELTA);
    }

    /**
     * Only the mode, start, end and density are compared, not the colour.
     */
    private static void assertFog(FogState.Mode mode, float start, float end, float density, FogState fog) {
        assertEquals(mode, fog.fogMode);
        assertEquals(start, fog.fogStart, DELTA);
        assertEquals(end, fog.fogEnd, DELTA);
        assertEquals(density, fog.fogDensity, DELTA);
    }
}
