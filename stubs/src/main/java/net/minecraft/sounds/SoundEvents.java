// Stand-in for Minecraft's net.minecraft.sounds.SoundEvents (1.20.1): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
	public static final SoundEvent f_11688_ = register("item.axe.strip");
	public static final SoundEvent f_11736_ = register("block.beacon.activate");
	public static final SoundEvent f_11874_ = register("item.firecharge.use");
	public static final SoundEvent f_11913_ = register("entity.generic.explode");
	public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
	public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");

	private static SoundEvent register(String name) {
		return new SoundEvent(new ResourceLocation("minecraft", name));
	}
}
