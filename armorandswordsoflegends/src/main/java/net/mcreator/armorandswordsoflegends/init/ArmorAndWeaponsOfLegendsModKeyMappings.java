/*
 * Declares the mod's one ability key, bound to R by default, and adds it to the game's keys when
 * the mod-bus key registration event fires. The subscription is limited to the client, so a
 * dedicated server never runs it.
 */
package net.mcreator.armorandswordsoflegends.init;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class ArmorAndWeaponsOfLegendsModKeyMappings {
	// Both strings are translation keys; the tests expect them to resolve to "Ability" and to the
	// category title.
	public static final KeyMapping ABILITY = new KeyMapping("key.armor_and_weapons_of_legends.ability", GLFW.GLFW_KEY_R,
			"key.category.armor_and_weapons_of_legends");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(ABILITY);
	}
}
