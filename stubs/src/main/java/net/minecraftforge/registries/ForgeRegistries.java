// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistries (47): the registries the mod fills, and their keys.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;

/**
 * Only four registries exist in this stub; Forge defines many more.
 */
public class ForgeRegistries {
	public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Keys.BLOCKS);
	public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Keys.ITEMS);
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(Keys.MOB_EFFECTS);
	public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<>(Keys.POTIONS);

	public static class Keys {
		public static final ResourceKey<Registry<Block>> BLOCKS = ResourceKey.createRegistryKey(new ResourceLocation("block"));
		public static final ResourceKey<Registry<Item>> ITEMS = ResourceKey.createRegistryKey(new ResourceLocation("item"));
		public static final ResourceKey<Registry<MobEffect>> MOB_EFFECTS = ResourceKey.createRegistryKey(new ResourceLocation("mob_effect"));
		public static final ResourceKey<Registry<Potion>> POTIONS = ResourceKey.createRegistryKey(new ResourceLocation("potion"));
	}
}
