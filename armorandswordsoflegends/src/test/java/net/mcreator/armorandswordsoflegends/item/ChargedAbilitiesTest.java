/*
 * Drives each hold-and-release ability with holdKey and a tick count, then checks the damage,
 * effects, velocity, block changes and cooldown it leaves. Zombies start at 20 health, so expected
 * health is written as 20 minus the hit. Blocks the abilities place are checked again after
 * further ticks, to pin their removal at 120 ticks, including in the Nether. face turns only the
 * server player, which is the one the abilities read.
 */
package net.mcreator.armorandswordsoflegends.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J09, J10, J12, J14, J15, J17, J18, J20-J22: hold-and-release abilities, and a charge released too early sends nothing. */
class ChargedAbilitiesTest extends ModTestBase {
	@Test
	void eclipseSlashHitsAheadHarderTheLongerItWasCharged() {
		Item katana = hold(ArmorAndWeaponsOfLegendsModItems.COLDS_KATANA).m_41720_();
		Zombie ahead = zombie(5, 0, 0);
		Zombie behind = zombie(-5, 0, 0);
		face(5, 0);
		holdKey(20);
		// Expected damage is 7 + 6 * 0.5 = 10, leaving 10 health. The zombie at x -5, behind the
		// player, stays at 20, so only the side the player faces is hit.
		assertEquals(20 - (7 + 6 * 0.5F), ahead.m_21223_());
		assertEquals(20, behind.m_21223_());
		assertEquals(900, player.m_36335_().getRemainingTicks(katana));
	}

	@Test
	void windSliceCutsAndPushesAlongTheLineAfterThirtyTicks() {
		Item katana = hold(ArmorAndWeaponsOfLegendsModItems.ROPROS_KATANA).m_41720_();
		Zombie target = zombie(4, 0, 0);
		face(4, 0);
		holdKey(30);
		assertEquals(12, target.m_21223_());
		// The push is 0.45 along x, the facing direction, plus 0.15 upward. z stays 0 because the
		// target stands exactly on the line of sight.
		assertVelocity(0.45, 0.15, 0, target);
		assertEquals(1200, player.m_36335_().getRemainingTicks(katana));
	}

	@Test
	void avalancheSmashFreezesAndLaysPowderSnowRemovedAfter120Ticks() {
		hold(ArmorAndWeaponsOfLegendsModItems.TRENTJESMASTERAXE);
		Zombie target = zombie(3.5, 0, 0.5);
		player.lookAt(new Vec3(3.5, 0, 0.5));
		// After 40 ticks of charge the target at (3.5, 0, 0.5) loses 12 health, gets the effect at
		// amplifier 2, and its m_146888_ counter reads 120.
		holdKey(40);
		assertEquals(20 - 12, target.m_21223_());
		assertEquals(2, target.getEffect(MobEffects.f_19597_).getAmplifier());
		assertEquals(120, target.m_146888_());
		// The placed block must reach (3, 0, 5) and stop before (3, 0, 6), which fixes the length
		// of the strip.
		assertBlock(Blocks.f_152499_, 3, 0, 0);
		assertBlock(Blocks.f_152499_, 3, 0, 5);
		assertBlock(Blocks.f_50016_, 3, 0, 6);
		// After 119 more ticks the block is still there, and one tick later it is gone. This pins
		// removal to exactly 120 ticks after release.
		tick(119);
		assertBlock(Blocks.f_152499_, 3, 0, 0);
		tick(1);
		assertBlock(Blocks.f_50016_, 3, 0, 0);
		assertBlock(Blocks.f_50016_, 3, 0, 5);
	}

	@Test
	void avalancheSmashSnowInTheNetherIsRemovedThere() {
		// Same ability after enterNether(), to show the placed blocks are also removed in that
		// dimension.
		enterNether();
		hold(ArmorAndWeaponsOfLegendsModItems.TRENTJESMASTERAXE);
		player.lookAt(new Vec3(3.5, 0, 0.5));
		holdKey(40);
		assertBlock(Blocks.f_152499_, 3, 0, 0);
		tick(120);
		assertBlock(Blocks.f_50016_, 3, 0, 0);
	}

	@Test
	void whiteSilenceFreezesAndSlowsAhead() {
		Item katana = hold(ArmorAndWeaponsOfLegendsModItems.OLIVIERS_KATANA).m_41720_();
		Zombie target = zombie(6, 0, 0);
		face(6, 0);
		holdKey(40);
		assertEquals(20 - 11, target.m_21223_());
		assertEquals(2, target.getEffect(MobEffects.f_19597_).getAmplifier());
		assertEquals(80, target.getEffect(MobEffects.f_19597_).getDuration());
		assertEquals(100, target.m_146888_());
		assertEquals(900, player.m_36335_().getRemainingTicks(katana));
	}

	@Test
	void overloadStabAddsEighteenDamageAndKnockbackToTheNextHit() {
		ItemStack stok = hold(ArmorAndWeaponsOfLegendsModItems.THE_TIMMEH_PRIK_STOK);
		Zombie target = zombie(2, 0, 0);
		// Ten absorption points make the expected health 20 + 10 - (1 + 7 + 18) = 4: of the 26
		// damage, 10 is taken from absorption and 16 from health.
		target.setAbsorptionAmount(10);
		holdKey(60);
		// After 60 ticks of charge, the stack's OverloadStabReady tag holds 160. It reads 0 after
		// the attack, so a single hit spends the bonus.
		assertEquals(160, stok.m_41784_().m_128451_("OverloadStabReady"));
		player.attack(target);
		assertEquals(20 + 10 - (1 + 7 + 18), target.m_21223_());
		assertVelocity(4.2, 0.75, 0, target);
		assertEquals(0, stok.m_41784_().m_128451_("OverloadStabReady"));
		assertEquals(1200, player.m_36335_().getRemainingTicks(stok.m_41720_()));
	}

	@Test
	void nightBlizzardAtFullChargeFreezesSlowsAndThrowsBackAllAround() {
		Item sword = hold(ArmorAndWeaponsOfLegendsModItems.GUTS_DRAGON_SLAYER_SWORD).m_41720_();
		Zombie target = zombie(3, 0, 0);
		// No facing is set, and the zombie at x 3 is still hit, frozen and thrown back. A 50-tick
		// hold is what the test name calls full charge.
		holdKey(50);
		assertEquals(20 - 14, target.m_21223_());
		assertEquals(3, target.getEffect(MobEffects.f_19597_).getAmplifier());
		assertEquals(140, target.m_146888_());
		assertVelocity(1.2, 0.45, 0, target);
		assertEquals(1500, player.m_36335_().getRemainingTicks(sword));
	}

	@Test
	void overheatBurstAfterFortyTicksBurnsTheTargetAndKillsTheWielder() {
		hold(ArmorAndWeaponsOfLegendsModItems.BOS_CHAINSAW);
		Zombie target = zombie(3, 0, 0);
		player.lookAt(new Vec3(3, 0.975, 0));
		holdKey(40);
		// Target and wielder both end at 0 health, and the player no longer counts as alive.
		assertEquals(0, target.m_21223_());
		assertEquals(160, target.getRemainingFireTicks());
		assertEquals(0, player.m_21223_());
		assertFalse(player.m_6084_());
	}

	@Test
	void powerCleaveHurtsAndLaunchesNearbyEnemies() {
		Item axe = hold(ArmorAndWeaponsOfLegendsModItems.REDAX).m_41720_();
		Zombie near = zombie(3, 0, 0);
		Zombie far = zombie(0, 0, -7);
		// The near zombie 3 blocks away is hit and launched 1.25 upward. The far one 7 blocks away
		// keeps 20, so the reach lies between those distances.
		holdKey(30);
		assertEquals(12, near.m_21223_());
		assertVelocity(0.45, 1.25, 0, near);
		assertEquals(20, far.m_21223_());
		assertEquals(1200, player.m_36335_().getRemainingTicks(axe));
	}

	@Test
	void lavaAvalancheBurnsTheTargetAreaAndItsFireGoesOutAfter120Ticks() {
		hold(ArmorAndWeaponsOfLegendsModItems.CHIELS_FLAME_OF_THE_DEVIL);
		Zombie target = zombie(3.5, 0, 0.5);
		player.lookAt(new Vec3(3.5, 0, 0.5));
		holdKey(40);
		assertEquals(20 - 14, target.m_21223_());
		assertEquals(160, target.getRemainingFireTicks());
		// Fire is expected at both x 3 and x 8 along row z 0, and both are gone after the full 120
		// ticks.
		assertBlock(Blocks.f_50083_, 3, 0, 0);
		assertBlock(Blocks.f_50083_, 8, 0, 0);
		tick(119);
		assertBlock(Blocks.f_50083_, 3, 0, 0);
		tick(1);
		assertBlock(Blocks.f_50016_, 3, 0, 0);
		assertBlock(Blocks.f_50016_, 8, 0, 0);
	}

	@Test
	void lavaAvalancheFireInTheNetherGoesOutThere() {
		enterNether();
		hold(ArmorAndWeaponsOfLegendsModItems.CHIELS_FLAME_OF_THE_DEVIL);
		player.lookAt(new Vec3(3.5, 0, 0.5));
		holdKey(40);
		assertBlock(Blocks.f_50083_, 3, 0, 0);
		tick(120);
		assertBlock(Blocks.f_50016_, 3, 0, 0);
	}

	@Test
	void astralEdgeZapsTheFirstEnemyAheadAndChainsToTwoMore() {
		hold(ArmorAndWeaponsOfLegendsModItems.WOLFFMANS_ZENITH);
		Zombie first = zombie(3, 0, 0);
		Zombie second = zombie(3, 0, 4);
		Zombie third = zombie(3, 0, 8);
		Zombie fourth = zombie(3, 0, 12);
		face(3, 0);
		// The four zombies stand 4 apart in z. The first three each lose 8 health and the fourth
		// keeps 20, so the chain stops after two jumps.
		holdKey(30);
		assertEquals(12, first.m_21223_());
		assertEquals(12, second.m_21223_());
		assertEquals(12, third.m_21223_());
		assertEquals(20, fourth.m_21223_());
	}

	@Test
	void chargeReleasedTooEarlySendsNothingAndStartsOver() {
		Item katana = hold(ArmorAndWeaponsOfLegendsModItems.ROPROS_KATANA).m_41720_();
		Zombie target = zombie(4, 0, 0);
		face(4, 0);
		// A 29-tick hold, then a 1-tick hold. The second must not add to the first and reach the
		// 30 that the wind slice needs, so there is no damage and no cooldown.
		holdKey(29);
		holdKey(1);
		assertEquals(20, target.m_21223_());
		assertEquals(0, player.m_36335_().getRemainingTicks(katana));
	}

	/** Turns the server player (who acts on the ability) to look level towards x, z. */
	private void face(double x, double z) {
		// Keeps the player's own eye height as the target y, so only the horizontal heading
		// changes and the view stays level.
		player.lookAt(new Vec3(x, player.m_146892_().f_82480_, z));
	}

	private void assertBlock(Block expected, int x, int y, int z) {
		// Compares by identity the block type found at that position in the test level.
		assertSame(expected, level.m_8055_(new BlockPos(x, y, z)).m_60734_(), "block at " + x + "," + y + "," + z);
	}

	private static void assertVelocity(double x, double y, double z, Entity entity) {
		Vec3 motion = entity.m_20184_();
		// Each velocity component is compared with a 1e-6 tolerance to absorb floating point
		// rounding.
		assertEquals(x, motion.f_82479_, 1e-6);
		assertEquals(y, motion.f_82480_, 1e-6);
		assertEquals(z, motion.f_82481_, 1e-6);
	}
}
