// Stand-in for Minecraft's net.minecraft.world.level.Explosion (1.20.1): only the parameter type of DamageSources.explosion.
package net.minecraft.world.level;

public class Explosion {
}
