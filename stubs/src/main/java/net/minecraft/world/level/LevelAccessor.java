// Stand-in for Minecraft's net.minecraft.world.level.LevelAccessor (1.20.1): the level type the procedures take; Level implements it.
package net.minecraft.world.level;

public interface LevelAccessor {
}
