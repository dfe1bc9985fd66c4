// Stand-in for Minecraft's net.minecraft.client.KeyboardHandler (1.20.1): turns key actions into key mapping state and InputEvent.Key.
package net.minecraft.client;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

public class KeyboardHandler {
	private final Minecraft minecraft;

	public KeyboardHandler(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	public void keyPress(int key, int scancode, int action) {
		for (KeyMapping mapping : minecraft.f_91066_.f_92059_) {
			if (!mapping.m_90832_(key, scancode))
				continue;
			if (action == GLFW.GLFW_PRESS)
				mapping.m_7249_(true);
			else if (action == GLFW.GLFW_RELEASE)
				mapping.m_7249_(false);
		}
		// Modifiers are always 0; Minecraft passes the real modifier bits to InputEvent.Key.
		MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scancode, action, 0));
	}
}
