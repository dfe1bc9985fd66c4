// Stand-in for Minecraft's net.minecraft.core.particles.ParticleOptions (1.20.1): marker for anything a level can show as particles.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
