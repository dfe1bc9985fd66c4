// Stand-in for Minecraft's net.minecraft.core.particles.SimpleParticleType (1.20.1): a particle kind that is its own options.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
}
