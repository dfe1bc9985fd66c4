/*
 * Right clicks a block at a fixed position with a held tool and checks what the block turns into,
 * how much the tool wears and which sounds play. rightClick places the block, uses the main hand
 * on it and also checks the InteractionResult, so every call tests both the change and the result.
 */
package net.mcreator.armorandswordsoflegends.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** J24-J25: right clicking a block with the Jevincinerator or Trentje's axe strips logs and wood; the Glitched scytle tills grass and dirt. */
class RightClickToolsTest extends ModTestBase {
	/**
	 * Every block is placed at this one position, so each rightClick replaces the previous block.
	 */
	private static final BlockPos POS = new BlockPos(2, 0, 0);

	@Test
	void jevincineratorAndTrentjesAxeStripLogsAndWood() {
		for (var axe : List.of(ArmorAndWeaponsOfLegendsModItems.THE_JEVINCINERATOR, ArmorAndWeaponsOfLegendsModItems.TRENTJESMASTERAXE)) {
			ItemStack stack = hold(axe);
			assertSame(Blocks.f_50010_, rightClick(Blocks.f_49999_), axe.getId() + " on an oak log");
			assertSame(Blocks.f_50044_, rightClick(Blocks.f_50011_), axe.getId() + " on oak wood");
			assertSame(Blocks.f_50069_, rightClick(Blocks.f_50069_), axe.getId() + " leaves stone alone");
			// Two conversions and one refusal leave damage 2, so only a block that changes costs
			// durability.
			assertEquals(2, stack.m_41773_(), axe.getId() + " wears once per strip");
			assertEquals(List.of(SoundEvents.f_11688_, SoundEvents.f_11688_), level.sounds);
			// Clears the recorded sounds so that the second axe's two strips are counted on their
			// own.
			level.sounds.clear();
		}
	}

	@Test
	void glitchedScytleTurnsGrassAndDirtToFarmland() {
		ItemStack scytle = hold(ArmorAndWeaponsOfLegendsModItems.GLITCHED_SCYTLE);
		assertSame(Blocks.f_50093_, rightClick(Blocks.f_50440_));
		assertSame(Blocks.f_50093_, rightClick(Blocks.f_50493_));
		// The scytle leaves a log unchanged, so it only tills.
		assertSame(Blocks.f_49999_, rightClick(Blocks.f_49999_));
		assertEquals(2, scytle.m_41773_());
	}

	/** Places the block, right clicks it with the server player's main hand and returns the block found there afterwards. */
	private Block rightClick(Block block) {
		// Flag 3 is the standard value that updates the block and notifies neighbours and clients.
		level.m_7731_(POS, block.m_49966_(), 3);
		InteractionResult result = player.useItemOn(InteractionHand.MAIN_HAND, POS);
		Block after = level.m_8055_(POS).m_60734_();
		// An unchanged block must come with PASS and a changed one with CONSUME.
		assertEquals(after == block ? InteractionResult.PASS : InteractionResult.CONSUME, result);
		return after;
	}
}
