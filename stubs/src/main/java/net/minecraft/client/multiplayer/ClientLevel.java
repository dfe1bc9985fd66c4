// Stand-in for Minecraft's net.minecraft.client.multiplayer.ClientLevel (1.20.1): the client side's level (isClientSide true).
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel() {
		// Always the overworld.
		super(true, Level.f_46428_);
	}
}
