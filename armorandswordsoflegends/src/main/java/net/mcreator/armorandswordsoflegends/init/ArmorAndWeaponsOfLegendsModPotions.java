/*
 * Registers one potion that applies the same mob effect three times, each with its own duration
 * and level.
 */
package net.mcreator.armorandswordsoflegends.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArmorAndWeaponsOfLegendsModPotions {
	/**
	 * Nothing is created until REGISTRY is registered with the mod event bus.
	 */
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS,
			"armor_and_weapons_of_legends");
	/**
	 * Durations are in ticks: 2400 gives 120 seconds at level I, 1200 gives 60 seconds at level
	 * III, and 4800 gives 240 seconds at level II.
	 */
	public static final RegistryObject<Potion> WARDENS_CURSE_POTION = REGISTRY.register("wardens_curse_potion",
			() -> new Potion(new MobEffectInstance(ArmorAndWeaponsOfLegendsModMobEffects.WARDENSCURSE.get(), 2400, 0, false, true),
					new MobEffectInstance(ArmorAndWeaponsOfLegendsModMobEffects.WARDENSCURSE.get(), 1200, 2, false, true),
					new MobEffectInstance(ArmorAndWeaponsOfLegendsModMobEffects.WARDENSCURSE.get(), 4800, 1, false, true)));
}
