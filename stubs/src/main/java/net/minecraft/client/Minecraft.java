// Stand-in for Minecraft's net.minecraft.client.Minecraft (1.20.1): the single game instance with its options, keyboard, and the server's overworld and nether and one client level, with the player in the overworld.
package net.minecraft.client;

import java.util.UUID;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static final Minecraft instance = new Minecraft();

	public final Options f_91066_ = new Options();
	public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
	public ClientLevel level;
	public LocalPlayer player;
	public ServerLevel serverLevel;
	public ServerLevel netherLevel;
	public ServerPlayer serverPlayer;

	private Minecraft() {
	}

	public static Minecraft m_91087_() {
		return instance;
	}

	public void newWorld() {
		UUID id = UUID.randomUUID();
		this.serverLevel = new ServerLevel(Level.f_46428_);
		this.netherLevel = new ServerLevel(Level.f_46429_);
		this.serverPlayer = new ServerPlayer(this.serverLevel);
		this.serverPlayer.setUUID(id);
		this.serverPlayer.setPos(0.0D, 0.0D, 0.0D);
		this.serverLevel.addFreshEntity(this.serverPlayer);
		this.level = new ClientLevel();
		this.player = new LocalPlayer(this.level);
		this.player.setUUID(id);
		this.player.setPos(0.0D, 0.0D, 0.0D);
		this.level.addFreshEntity(this.player);
	}

	/**
	 * Ticks every level in turn on the calling thread; in Minecraft the integrated server ticks on
	 * its own thread.
	 */
	public void tick() {
		if (this.serverLevel != null)
			this.serverLevel.tick();
		if (this.netherLevel != null)
			this.netherLevel.tick();
		if (this.level != null)
			this.level.tick();
	}
}
