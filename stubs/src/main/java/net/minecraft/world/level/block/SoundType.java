// Stand-in for Minecraft's net.minecraft.world.level.block.SoundType (1.20.1): the sound group of a block, as distinct constants.
package net.minecraft.world.level.block;

public class SoundType {
	public static final SoundType f_56743_ = new SoundType();

	private SoundType() {
	}
}
