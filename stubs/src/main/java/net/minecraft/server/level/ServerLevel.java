// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (1.20.1): the server side's level of one dimension; sent particles are recorded.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel(ResourceKey<Level> dimension) {
		super(false, dimension);
	}

	/**
	 * Returns count; Minecraft returns players reached.
	 */
	public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		this.particles.add(type);
		return count;
	}
}
