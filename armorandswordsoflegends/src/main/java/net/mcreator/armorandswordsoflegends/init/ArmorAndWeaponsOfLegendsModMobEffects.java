/*
 * Holds the mod's deferred register for mob effects. Its single entry, wardenscurse, is a
 * supplier, so the WardenscurseMobEffect is built only when the registry fires; the namespace
 * literal equals MODID.
 */
package net.mcreator.armorandswordsoflegends.init;

import net.mcreator.armorandswordsoflegends.potion.WardenscurseMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ArmorAndWeaponsOfLegendsModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS,
			"armor_and_weapons_of_legends");
	public static final RegistryObject<MobEffect> WARDENSCURSE = REGISTRY.register("wardenscurse", () -> new WardenscurseMobEffect());
}
