/*
 * Scripts one scene against the mod after loading it. A new world gets a floor, both players get a
 * DEONS_TRIDENT in inventory slot 0, and two zombies are given motion and spawned; only one of
 * them wears a RED_STEEL_ARMOR_CHESTPLATE. An R press and release, one tick apart, is followed by
 * 20 more ticks. It then prints each zombie's effects, whether it can move and its chestplate
 * damage, plus the server trident's tooltip and cooldown.
 */
package net.mcreator.armorandswordsoflegends.example;

import java.util.List;
import java.util.Map;

import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import org.lwjgl.glfw.GLFW;

/** The game's part: loads the mod through the stand-in, then a player uses Deon's trident on two zombies. */
public class ExampleGame {
	private static final Map<MobEffect, String> EFFECT_NAMES = Map.of(MobEffects.f_19597_, "Slowness", MobEffects.f_19613_, "Weakness");

	public static void main(String[] args) {
		ModLoader.load();
		Minecraft mc = Minecraft.m_91087_();
		// Must precede the floor loop, since serverLevel stays null until newWorld sets it.
		mc.newWorld();
		// x and z run -6..6 inclusive: 13 x 13 = 169 blocks at y = -1, just under where everything
		// is placed at y = 0.
		for (int x = -6; x <= 6; x++)
			for (int z = -6; z <= 6; z++)
				mc.serverLevel.m_7731_(new BlockPos(x, -1, z), Blocks.f_50069_.m_49966_(), 3);

		ItemStack trident = new ItemStack(ArmorAndWeaponsOfLegendsModItems.DEONS_TRIDENT.get());
		mc.serverPlayer.m_150109_().m_6836_(0, trident);
		mc.player.m_150109_().m_6836_(0, new ItemStack(ArmorAndWeaponsOfLegendsModItems.DEONS_TRIDENT.get()));

		Zombie armored = new Zombie(mc.serverLevel);
		armored.setPos(3, 0, 0);
		armored.m_8061_(EquipmentSlot.CHEST, new ItemStack(ArmorAndWeaponsOfLegendsModItems.RED_STEEL_ARMOR_CHESTPLATE.get()));
		Zombie plain = new Zombie(mc.serverLevel);
		plain.setPos(-2, 0, 4);
		for (Zombie zombie : List.of(armored, plain)) {
			zombie.m_20256_(new Vec3(0.2, 0, 0.2));
			mc.serverLevel.addFreshEntity(zombie);
		}

		// R matches no mapping in Options, so keyPress changes no key state and only posts
		// InputEvent.Key, here and on the release one tick later.
		mc.keyboardHandler.keyPress(GLFW.GLFW_KEY_R, 0, GLFW.GLFW_PRESS);
		mc.tick();
		mc.keyboardHandler.keyPress(GLFW.GLFW_KEY_R, 0, GLFW.GLFW_RELEASE);
		for (int i = 0; i < 20; i++)
			mc.tick();

		for (Zombie zombie : List.of(armored, plain)) {
			System.out.printf("Zombie at %.0f %.0f:%n", zombie.m_20185_(), zombie.m_20189_());
			for (MobEffectInstance effect : zombie.getActiveEffects())
				System.out.printf("  %s, level %d, %d ticks left%n", EFFECT_NAMES.getOrDefault(effect.getEffect(), "another effect"), effect.getAmplifier() + 1, effect.getDuration());
			System.out.println("  can move: " + (zombie.getMovementSpeed() > 0));
			ItemStack chestplate = zombie.m_6844_(EquipmentSlot.CHEST);
			if (!chestplate.m_41619_())
				System.out.printf("  chestplate %s: damage %d of %d%n", chestplate.getHoverName().getString(), chestplate.m_41773_(), chestplate.m_41776_());
		}
		System.out.println("Tooltip of " + trident.getHoverName().getString() + ":");
		trident.getTooltipLines(mc.level, TooltipFlag.NORMAL).forEach(line -> System.out.println("  " + line.getString()));
		System.out.println("Cooldown: " + mc.serverPlayer.m_36335_().getRemainingTicks(trident.m_41720_()) + " ticks");
	}
}
