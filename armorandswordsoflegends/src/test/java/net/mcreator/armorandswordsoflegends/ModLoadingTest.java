/*
 * Checks the loaded mod from the outside: registry contents and counts, the channel's message
 * types, the creative tab's title, icon and order, the key's translated names, and how item
 * tooltips name the ability key. Each test relies on ModTestBase having run the loader once and
 * built a new world. Results are read only through the public registries, the tab, the key mapping
 * and tooltip text.
 */
package net.mcreator.armorandswordsoflegends;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModBlocks;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModKeyMappings;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModMobEffects;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModPotions;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModTabs;
import net.mcreator.armorandswordsoflegends.item.DeonsKatanaItem;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** J01-J04: the mod as the loader starts it, its tab, its key category and the key in the tooltips. */
class ModLoadingTest extends ModTestBase {
	@Test
	void loadsEveryRegistryAbilityMessageAndTheKey() {
		// Every entry of the five registers must resolve to an object. The entry id is the failure
		// message, so an unresolved entry reports which one it was.
		Stream.of(ArmorAndWeaponsOfLegendsModItems.REGISTRY, ArmorAndWeaponsOfLegendsModBlocks.REGISTRY, ArmorAndWeaponsOfLegendsModTabs.REGISTRY,
				ArmorAndWeaponsOfLegendsModMobEffects.REGISTRY, ArmorAndWeaponsOfLegendsModPotions.REGISTRY)
				.flatMap(registry -> registry.getEntries().stream()).forEach(entry -> assertTrue(entry.isPresent(), entry.getId().toString()));
		// Exact counts pin the registries: adding or removing an item, a block or an
		// addNetworkMessage call changes these numbers. With 19 message types, their ids run from
		// 0 to 18.
		assertEquals(98, ArmorAndWeaponsOfLegendsModItems.REGISTRY.getEntries().size());
		assertEquals(9, ArmorAndWeaponsOfLegendsModBlocks.REGISTRY.getEntries().size());
		assertEquals(19, ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.getMessageTypes().size());
		assertTrue(ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.getMessageTypes().contains(DeonsKatanaItem.SnarePacket.class));
		// Expects registerKeyMappings to have placed ABILITY in the key array reached through
		// f_91066_.f_92059_.
		assertTrue(Arrays.asList(Minecraft.m_91087_().f_91066_.f_92059_).contains(ArmorAndWeaponsOfLegendsModKeyMappings.ABILITY));
	}

	@Test
	void creativeTabListsItsItemsInOrderUnderItsTitleAndIcon() {
		var tab = ArmorAndWeaponsOfLegendsModTabs.ARMOR_AND_SWORDS_OF_LEGENDS.get();
		assertEquals("Armor and Swords of Legends", tab.getDisplayName().getString());
		assertSame(ArmorAndWeaponsOfLegendsModItems.DEONS_TRIDENT.get(), tab.getIconItem().m_41720_());
		// Only positions 0, 2 and 95 are checked, and 95 is the last index of the 96 stacks, so
		// inserting or reordering tab entries breaks these asserts.
		List<ItemStack> contents = tab.buildContents();
		assertEquals(96, contents.size());
		assertSame(ArmorAndWeaponsOfLegendsModItems.LUUKS_KATANA.get(), contents.get(0).m_41720_());
		assertSame(ArmorAndWeaponsOfLegendsModItems.RED_STEEL_BLOCK.get(), contents.get(2).m_41720_());
		assertSame(ArmorAndWeaponsOfLegendsModItems.WOLFFMANS_ZENITH.get(), contents.get(95).m_41720_());
	}

	@Test
	void keyCategoryIsNamed() {
		assertEquals("Armor And Weapons of Legends", Component.m_237115_(ArmorAndWeaponsOfLegendsModKeyMappings.ABILITY.getCategory()).getString());
		assertEquals("Ability", Component.m_237115_(ArmorAndWeaponsOfLegendsModKeyMappings.ABILITY.m_90860_()).getString());
	}

	@Test
	void tooltipNamesTheBoundKeyOrFallsBack() {
		ItemStack trident = new ItemStack(ArmorAndWeaponsOfLegendsModItems.DEONS_TRIDENT.get());
		assertEquals("Use R to use Vine Snare", lastLine(trident));
		// ABILITY is filtered out of the key array so that the tooltips are expected to fall back:
		// the trident to generic wording, the katana to the key's translated name. The finally
		// block restores the original array, so later tests and letGoOfTheKey, which queries
		// ABILITY, see it again.
		KeyMapping[] keys = Minecraft.m_91087_().f_91066_.f_92059_;
		Minecraft.m_91087_().f_91066_.f_92059_ = Arrays.stream(keys).filter(key -> key != ArmorAndWeaponsOfLegendsModKeyMappings.ABILITY).toArray(KeyMapping[]::new);
		try {
			assertEquals("Use the ability key to use Vine Snare", lastLine(trident));
			assertEquals("Use Ability to release a Red Slash Wave.", lastLine(new ItemStack(ArmorAndWeaponsOfLegendsModItems.LUUKS_KATANA.get())));
		} finally {
			Minecraft.m_91087_().f_91066_.f_92059_ = keys;
		}
	}

	/**
	 * Builds the tooltip with no player and the normal flag, and returns the text of its last
	 * line; an empty tooltip would make the index -1 and throw.
	 */
	private static String lastLine(ItemStack stack) {
		List<Component> lines = stack.getTooltipLines(null, TooltipFlag.NORMAL);
		return lines.get(lines.size() - 1).getString();
	}
}
