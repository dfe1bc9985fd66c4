/*
 * Checks the armor and materials through the item and block registries. Each of the nine sets'
 * four pieces is used from the main hand and must end up worn in its slot with the expected
 * durability. Each ingot, gem and raw ore must be epic, stack to 64 and be fire resistant or not
 * by group. Two ingots must be the right tool for blocks, and each metal block must pair with its
 * registered block item. item() looks items up by registry path and fails the test, naming the
 * path, when none matches.
 */
package net.mcreator.armorandswordsoflegends.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModBlocks;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** J29, J31: the nine armor sets worn in their slots, and the materials and metal blocks. */
class ArmorAndMaterialsTest extends ModTestBase {
	/**
	 * Registry-path prefixes of the nine sets. Four of them have no _armor suffix, so each is
	 * written exactly as registered and joined to a piece name with an underscore, e.g. sun_cinder
	 * + "_" + boots.
	 */
	private static final List<String> SETS = List.of("red_steel_armor", "green_gold_armor", "icey_copper_armor", "sunstone", "lavender_steel_armor",
			"shadow_steel_armor", "snowy_gold_armor", "gilded_rosesteel", "sun_cinder");
	/**
	 * Maps each piece suffix to the slot it must land in. Map.of has no fixed iteration order, so
	 * pieces are visited in an unspecified order, which none of the assertions rely on.
	 */
	private static final Map<String, EquipmentSlot> SLOT = Map.of("helmet", EquipmentSlot.HEAD, "chestplate", EquipmentSlot.CHEST, "leggings",
			EquipmentSlot.LEGS, "boots", EquipmentSlot.FEET);
	/** Vanilla's 11/16/15/13 per slot times the sets' durability factor 25. */
	private static final Map<EquipmentSlot, Integer> DURABILITY = Map.of(EquipmentSlot.HEAD, 275, EquipmentSlot.CHEST, 400, EquipmentSlot.LEGS, 375,
			EquipmentSlot.FEET, 325);

	@Test
	void everyPieceGoesToItsSlotWhenUsedAndWearsFromItsMaterialsDurability() {
		for (String set : SETS)
			for (var piece : SLOT.entrySet()) {
				Item item = item(set + "_" + piece.getKey());
				// Empties the slot first, so each use starts from an empty slot and not one still
				// holding the previous set's piece.
				player.m_8061_(piece.getValue(), ItemStack.f_41583_);
				player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
				player.useItem(InteractionHand.MAIN_HAND);
				ItemStack worn = player.m_6844_(piece.getValue());
				assertSame(item, worn.m_41720_(), set + " " + piece.getKey());
				// The hand must be empty afterwards, so equipping moves the stack instead of
				// leaving a copy behind.
				assertTrue(player.m_21205_().m_41619_(), set + " " + piece.getKey() + " leaves the hand");
				// Expected durability depends only on the slot, e.g. a chestplate from any of the
				// nine sets must report 400.
				assertEquals((int) DURABILITY.get(piece.getValue()), worn.m_41776_(), set + " " + piece.getKey());
			}
	}

	@Test
	void ingotsGemsAndRawOresKeepRarityStackSizeAndFireResistance() {
		// Eleven fire-resistant materials and fifteen burnable ones. Every id in both lists must
		// also be epic and stack to 64.
		List<String> fireResistant = List.of("red_steel", "green_gold", "icey_copper_ingot", "sunstone_ingot", "lavender_steel_ingot", "snowy_gold_ingot",
				"green_crystal", "raw_red_steel", "raw_green_gold", "raw_lavender_steel", "raw_shadowsteel");
		List<String> burnable = List.of("shadow_steel_ingot", "gilded_rosesteel_ingot", "suncinder_ingot", "raw_icey_copper", "raw_sunstone",
				"raw_snowy_gold", "raw_gilded_rosesteel", "raw_sun_cinder", "red_crystal", "blue_crystal", "black_crystal", "yellowgem", "spider_gem",
				"bone_gem", "gun_poweder_gem");
		for (List<String> group : List.of(fireResistant, burnable))
			for (String id : group) {
				Item material = item(id);
				assertEquals(Rarity.EPIC, material.getRarity(), id);
				assertEquals(64, material.getMaxStackSize(), id);
				// The == reference check tells which list is being walked, so fire resistance is
				// expected true only for the first one.
				assertEquals(group == fireResistant, material.isFireResistant(), id);
			}
	}

	@Test
	void iceyCopperAndSunstoneIngotsAreTheRightToolForAnyBlock() {
		// Both ingots held in the main hand must count as the right tool for a vanilla block and
		// for the red steel block. Red steel held the same way must not count for the red steel
		// block, so the result depends on the held item.
		Block redSteelBlock = ArmorAndWeaponsOfLegendsModBlocks.RED_STEEL_BLOCK.get();
		for (var ingot : List.of(ArmorAndWeaponsOfLegendsModItems.ICEY_COPPER_INGOT, ArmorAndWeaponsOfLegendsModItems.SUNSTONE_INGOT)) {
			hold(ingot);
			assertTrue(player.hasCorrectToolForDrops(Blocks.f_50069_.m_49966_()), ingot.getId().toString());
			assertTrue(player.hasCorrectToolForDrops(redSteelBlock.m_49966_()), ingot.getId().toString());
		}
		hold(ArmorAndWeaponsOfLegendsModItems.RED_STEEL);
		assertFalse(player.hasCorrectToolForDrops(redSteelBlock.m_49966_()));
	}

	@Test
	void eachMetalBlockIsTheBlockItemModItemsRegistersForIt() {
		// Nine block-to-item pairs. Map.of throws on a duplicate key, so a block listed twice
		// would fail here, before any assertion runs.
		Map<RegistryObject<Block>, RegistryObject<Item>> blocks = Map.of(ArmorAndWeaponsOfLegendsModBlocks.RED_STEEL_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.RED_STEEL_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.GREEN_GOLD_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.GREEN_GOLD_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.ICEY_COPPER_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.ICEY_COPPER_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.SUNSTONE_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.SUNSTONE_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.SHADOW_STEEL_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.SHADOW_STEEL_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.LAVENDER_STEEL_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.LAVENDER_STEEL_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.SNOWY_GOLD_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.SNOWY_GOLD_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.GILDED_ROSE_STEEL_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.GILDED_ROSE_STEEL_BLOCK, ArmorAndWeaponsOfLegendsModBlocks.SUN_CINDER_BLOCK,
				ArmorAndWeaponsOfLegendsModItems.SUN_CINDER_BLOCK);
		// The pair count must equal the number of blocks the mod registers, so a block added
		// without an entry here makes this check fail.
		assertEquals(ArmorAndWeaponsOfLegendsModBlocks.REGISTRY.getEntries().size(), blocks.size());
		// The block's own item must be the very instance registered as its block item, not just an
		// equal one.
		blocks.forEach((block, item) -> assertSame(item.get(), block.get().m_5456_(), block.getId().toString()));
	}

	private static Item item(String path) {
		// Scans every registered entry and compares only the path of its id, ignoring the
		// namespace. The first match wins, and a missing path throws AssertionError naming it.
		return ArmorAndWeaponsOfLegendsModItems.REGISTRY.getEntries().stream().filter(entry -> entry.getId().m_135815_().equals(path)).findFirst()
				.orElseThrow(() -> new AssertionError("no item " + path)).get();
	}
}
