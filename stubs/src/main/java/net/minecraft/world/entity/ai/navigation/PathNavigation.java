// Stand-in for Minecraft's net.minecraft.world.entity.ai.navigation.PathNavigation (1.20.1): a mob's path; no pathfinding runs here, so stop has no path to clear.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	public void m_26573_() {
	}
}
