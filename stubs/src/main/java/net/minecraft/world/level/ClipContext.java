// Stand-in for Minecraft's net.minecraft.world.level.ClipContext (1.20.1): the segment and shape/fluid choice of a ray cast.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;

	/**
	 * Ignores block, fluid and entity; vanilla's clip uses them.
	 */
	public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
	}

	public Vec3 getFrom() {
		return this.from;
	}

	public Vec3 getTo() {
		return this.to;
	}

	public enum Block {
		COLLIDER
	}

	public enum Fluid {
		NONE
	}
}
