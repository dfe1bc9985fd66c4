// Stand-in for Minecraft's net.minecraft.core.particles.ParticleType (1.20.1): a kind of particle.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
