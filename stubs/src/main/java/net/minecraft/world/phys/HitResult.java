// Stand-in for Minecraft's net.minecraft.world.phys.HitResult (1.20.1): the outcome of a ray cast.
package net.minecraft.world.phys;

public abstract class HitResult {
	protected final Vec3 location;

	protected HitResult(Vec3 location) {
		this.location = location;
	}

	public abstract Type m_6662_();

	public Vec3 getLocation() {
		return location;
	}

	public enum Type {
		MISS, BLOCK, ENTITY
	}
}
