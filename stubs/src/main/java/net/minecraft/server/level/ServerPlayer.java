// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (1.20.1): the player on the server side, living in a ServerLevel.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level) {
		super(level);
	}

	public ServerLevel m_284548_() {
		return (ServerLevel) this.m_9236_();
	}
}
