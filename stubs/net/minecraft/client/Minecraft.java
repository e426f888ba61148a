package net.minecraft.client;

import java.util.Arrays;

import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.hud.HudIngame;
import net.minecraft.client.gui.hud.component.HudComponent;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.render.ClientFireOverlayHelper;
import net.minecraft.client.render.FogManager;
import net.minecraft.client.render.camera.Camera;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.client.render.renderer.Shaders;
import net.minecraft.client.render.tessellator.TessellatorFont;
import net.minecraft.client.world.WorldClient;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.block.material.Materials;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.enums.HumanArmorShape;
import net.minecraft.core.item.ItemArmor;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.item.Items;
import net.minecraft.core.item.material.ArmorMaterial;
import net.minecraft.core.world.pos.TilePos;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.opengl.GL41;

/**
 * Stand-in for the game's client, the host of this project's code: the state that the project
 * reads, the window, and main, which runs the project's classes for one tick and one frame the way
 * the game does.
 */
public class Minecraft {
	/**
	 * The size is fixed here, while the game's window can be resized.
	 */
	public static final int WIDTH = 320;
	public static final int HEIGHT = 240;
	private static final Minecraft INSTANCE = new Minecraft();
	private static long window;

	public WorldClient currentWorld;
	public Player thePlayer;
	public Camera activeCamera;
	public Screen currentScreen;
	public boolean fullbright;

	public static Minecraft getMinecraft() {
		return INSTANCE;
	}

	/**
	 * Opens the hidden game window with an OpenGL 4.1 core context, once, and makes it current.
	 */
	public static void openWindow() {
		if (window != 0) {
			return;
		}
		GLFWErrorCallback.createPrint(System.err).set();
		if (!GLFW.glfwInit()) {
			throw new IllegalStateException("GLFW failed to start");
		}
		// The window is hidden here, whereas the game shows its window.
		GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
		GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MAJOR, 4);
		GLFW.glfwWindowHint(GLFW.GLFW_CONTEXT_VERSION_MINOR, 1);
		GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_PROFILE, GLFW.GLFW_OPENGL_CORE_PROFILE);
		GLFW.glfwWindowHint(GLFW.GLFW_OPENGL_FORWARD_COMPAT, GLFW.GLFW_TRUE);
		window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft", 0, 0);
		if (window == 0) {
			throw new IllegalStateException("No OpenGL 4.1 core window");
		}
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
	}

	/**
	 * Uploads a texture of ARGB texels, sampled nearest, and returns its name.
	 */
	public static int uploadTexture(int width, int height, int[] argb) {
		int texture = GL41.glGenTextures();
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, texture);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MIN_FILTER, GL41.GL_NEAREST);
		GL41.glTexParameteri(GL41.GL_TEXTURE_2D, GL41.GL_TEXTURE_MAG_FILTER, GL41.GL_NEAREST);
		GL41.glTexImage2D(GL41.GL_TEXTURE_2D, 0, GL41.GL_RGBA8, width, height, 0, GL41.GL_BGRA, GL41.GL_UNSIGNED_INT_8_8_8_8_REV, argb);
		return texture;
	}

	/**
	 * The 16 by 16 light texture: texel (block, sky) is grey by the brighter of the two.
	 */
	public static int uploadLightTexture() {
		int[] texels = new int[256];
		for (int i = 0; i < 256; i++) {
			texels[i] = 0xff000000 | 0x111111 * Math.max(i & 15, i >> 4);
		}
		return uploadTexture(16, 16, texels);
	}

	/**
	 * Runs one pass and then terminates GLFW, while the game keeps looping until its window
	 * closes.
	 */
	public static void main(String[] args) {
		openWindow();
		Shaders.init();
		if (args.length > 0) {
			HudComponents.INSTANCE.fromSettingsString(args[0]);
		}

		// A player in sulfuric fire, wearing diamond boots, a quiver and a badly worn iron helmet,
		// and a camera in water
		Minecraft mc = getMinecraft();
		mc.thePlayer = new Player();
		mc.thePlayer.activeFireBlock = Blocks.FIRE_SULFURIC;
		mc.thePlayer.inventory.armorInventory[0] = new ItemStack(new ItemArmor<>("armor.boots.diamond", 429, HumanArmorShape.BOOTS, ArmorMaterial.DIAMOND), 20);
		mc.thePlayer.inventory.armorInventory[2] = new ItemStack(Items.ARMOR_QUIVER, 40);
		mc.thePlayer.inventory.armorInventory[3] = new ItemStack(new ItemArmor<>("armor.helmet.iron", 160, HumanArmorShape.HEAD, ArmorMaterial.IRON), 144);
		mc.currentWorld = new WorldClient();
		mc.currentWorld.materials.put(new TilePos(0, 62, 0), Materials.WATER);
		mc.activeCamera = new Camera(0.5, 62.5, 0.5);

		FogManager fogManager = new FogManager(mc);
		fogManager.updateBrightness();
		fogManager.updateFogColor(1.0f);
		FogManager.FogState fog = fogManager.setupFog(FogManager.FOG_MODE_NORMAL, 256.0f, 1.0f, new FogManager.FogState());
		float[] clearColor = new float[4];
		GL41.glGetFloatv(GL41.GL_COLOR_CLEAR_VALUE, clearColor);
		System.out.printf("fog: %s start %.2f end %.2f density %.2f%n", fog.fogMode, fog.fogStart, fog.fogEnd, fog.fogDensity);
		System.out.printf("clear colour: %.3f %.3f %.3f%n", clearColor[0], clearColor[1], clearColor[2]);

		HudIngame hud = new HudIngame();
		for (HudComponent component : HudComponents.INSTANCE.getComponents()) {
			if (component.isVisible()) {
				component.render(hud, WIDTH, HEIGHT, 1.0f);
			}
		}
		hud.drawCalls.forEach(line -> System.out.println("hud: " + line));

		int[] white = new int[64];
		Arrays.fill(white, 0xffffffff);
		int page = uploadTexture(8, 8, white);
		GL41.glActiveTexture(GL41.GL_TEXTURE1);
		GL41.glBindTexture(GL41.GL_TEXTURE_2D, uploadLightTexture());
		GL41.glActiveTexture(GL41.GL_TEXTURE0);
		TessellatorFont font = new TessellatorFont("font", 64);
		font.startDrawing();
		font.setTexture(page);
		font.setConfig(0xffffff00L);
		for (int i = 0; i < 5; i++) {
			font.addChar(10 + i * 8, 10, 6, 8, 0, 0);
		}
		TessellatorFont.FontRenderBuffer text = font.record(GL41.glGenVertexArrays(), GL41.glGenBuffers());
		GLRenderer.projection.setOrtho(0, WIDTH, HEIGHT, 0, -1, 1);
		GL41.glClear(GL41.GL_COLOR_BUFFER_BIT);
		text.render();
		float[] pixel = new float[3];
		GL41.glReadPixels(12, HEIGHT - 13, 1, 1, GL41.GL_RGB, GL41.GL_FLOAT, pixel);
		text.delete();
		System.out.println("text ranges (texture, first, count): " + Arrays.toString(text.metadata()));
		System.out.printf("text pixel at 12, 12: %.2f %.2f %.2f%n", pixel[0], pixel[1], pixel[2]);

		System.out.println("fire overlay: " + ClientFireOverlayHelper.getFireOverlayTexture(mc.thePlayer));
		System.out.println("hud settings: " + HudComponents.INSTANCE.toSettingsString());
		GLFW.glfwTerminate();
	}
}
