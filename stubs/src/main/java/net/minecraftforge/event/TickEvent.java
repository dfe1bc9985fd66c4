// Stand-in for Forge's net.minecraftforge.event.TickEvent (1.20.1): START/END events around a player's and a level's tick.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
	public final TickEvent.Phase phase;

	/**
	 * No event type or logical side, both of which Forge's tick events carry.
	 */
	public TickEvent(TickEvent.Phase phase) {
		this.phase = phase;
	}

	public enum Phase {
		START,
		END
	}

	public static class PlayerTickEvent extends TickEvent {
		public final Player player;

		public PlayerTickEvent(TickEvent.Phase phase, Player player) {
			super(phase);
			this.player = player;
		}
	}

	public static class LevelTickEvent extends TickEvent {
		public final Level level;

		public LevelTickEvent(TickEvent.Phase phase, Level level) {
			super(phase);
			this.level = level;
		}
	}
}
