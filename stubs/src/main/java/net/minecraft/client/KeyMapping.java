// Stand-in for Minecraft's net.minecraft.client.KeyMapping (1.20.1): a named key binding with its held state.
package net.minecraft.client;

import net.minecraft.network.chat.Component;

public class KeyMapping {
	private final String name;
	private final int keyCode;
	private final String category;
	private boolean isDown;

	public KeyMapping(String name, int keyCode, String category) {
		this.name = name;
		this.keyCode = keyCode;
		this.category = category;
	}

	public String m_90860_() {
		return name;
	}

	public boolean m_90857_() {
		return isDown;
	}

	public void m_7249_(boolean down) {
		isDown = down;
	}

	public Component m_90863_() {
		if (keyCode >= 32 && keyCode <= 96)
			return Component.m_237113_(String.valueOf((char) keyCode));
		return Component.m_237115_("key.keyboard.unknown");
	}

	/**
	 * Ignores the scancode; Minecraft compares it instead when keysym is unknown (-1).
	 */
	public boolean m_90832_(int keysym, int scancode) {
		return keysym == keyCode;
	}

	public String getCategory() {
		return category;
	}

	public int getKey() {
		return keyCode;
	}
}
