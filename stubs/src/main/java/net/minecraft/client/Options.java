// Stand-in for Minecraft's net.minecraft.client.Options (1.20.1): the client's key mappings.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
	/**
	 * Seven mappings only; Minecraft's array holds all vanilla and registered mod mappings.
	 */
	public KeyMapping[] f_92059_ = {
		new KeyMapping("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement"),
		new KeyMapping("key.left", GLFW.GLFW_KEY_A, "key.categories.movement"),
		new KeyMapping("key.back", GLFW.GLFW_KEY_S, "key.categories.movement"),
		new KeyMapping("key.right", GLFW.GLFW_KEY_D, "key.categories.movement"),
		new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement"),
		new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory"),
		new KeyMapping("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory")
	};
}
