// Stand-in for Minecraft's net.minecraft.core.particles.DustParticleOptions (1.20.1): coloured dust particles.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
	public static final DustParticleOptions f_123656_ = new DustParticleOptions(new Vector3f(1.0F, 0.0F, 0.0F), 1.0F);
	protected final Vector3f color;
	protected final float scale;

	public DustParticleOptions(Vector3f color, float scale) {
		this.color = color;
		this.scale = scale;
	}
}
