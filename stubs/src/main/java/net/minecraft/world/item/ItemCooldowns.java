// Stand-in for Minecraft's net.minecraft.world.item.ItemCooldowns (1.20.1): per-item cooldowns counted in the owner's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> endTicks = new HashMap<>();
	private int tickCount;

	public boolean m_41519_(Item item) {
		return getRemainingTicks(item) > 0;
	}

	public void m_41524_(Item item, int ticks) {
		endTicks.put(item, tickCount + ticks);
	}

	public void tick() {
		tickCount++;
		endTicks.values().removeIf(end -> end <= tickCount);
	}

	public int getRemainingTicks(Item item) {
		Integer end = endTicks.get(item);
		return end == null ? 0 : Math.max(0, end - tickCount);
	}
}
