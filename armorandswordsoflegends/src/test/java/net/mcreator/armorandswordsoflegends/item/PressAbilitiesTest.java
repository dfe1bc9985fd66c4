/*
 * Runs each weapon whose ability fires on a single press of the key (tap) and checks the damage,
 * effects, positions, stack tags and cooldowns that result. Abilities that arm the weapon for
 * later hits keep a counter or flag on the stack; the tests read it, then spend it through
 * player.attack. Zombies spawn with 20 health, and the expected values are fixed numbers, such as
 * 12.0F for a hit with no ability active.
 */
package net.mcreator.armorandswordsoflegends.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** J05-J08, J11, J13, J16, J19, J23: the weapons whose ability starts on a press of the ability key. */
class PressAbilitiesTest extends ModTestBase {
	@Test
	void redSlashWaveHurtsAndThrowsBackNearbyMobs() {
		hold(ArmorAndWeaponsOfLegendsModItems.LUUKS_KATANA);
		Zombie zombie = zombie(2, 0, 0);
		tap();
		assertEquals(12.0F, zombie.m_21223_());
		assertTrue(zombie.m_20185_() > 2.5D, "thrown away from the player");
		assertTrue(cooldown(ArmorAndWeaponsOfLegendsModItems.LUUKS_KATANA.get()) > 1000);
	}

	@Test
	void vineSnareRootsWeakensWearsArmorAndShieldAndCancelsTheMobsAttacks() {
		hold(ArmorAndWeaponsOfLegendsModItems.DEONS_TRIDENT);
		Zombie zombie = zombie(2, 0, 0);
		ItemStack chestplate = new ItemStack(ArmorAndWeaponsOfLegendsModItems.RED_STEEL_ARMOR_CHESTPLATE.get());
		ItemStack shield = new ItemStack(Items.f_42740_);
		zombie.m_8061_(EquipmentSlot.CHEST, chestplate);
		zombie.m_8061_(EquipmentSlot.OFFHAND, shield);
		tap();
		// Both effects are applied at amplifier 255. The chestplate ends at damage 8 and the
		// shield at 20, so each is worn by a fixed amount.
		assertEffect(zombie, MobEffects.f_19597_, 255);
		assertEffect(zombie, MobEffects.f_19613_, 255);
		assertEquals(8, chestplate.m_41773_());
		assertEquals(20, shield.m_41773_());
		// A 0.5 push along x, followed by a tick, leaves x at exactly 2.0, so the rooted zombie
		// does not move.
		zombie.m_20256_(new Vec3(0.5D, 0.0D, 0.0D));
		tick(1);
		assertEquals(2.0D, zombie.m_20185_(), "rooted");
		zombie.doHurtTarget(player);
		// The zombie's attack leaves the player at full health, so its attacks are cancelled.
		assertEquals(20.0F, player.m_21223_());
	}

	@Test
	void uzisDaggerGivesASecondDaggerThatKillsFromBehind() {
		hold(ArmorAndWeaponsOfLegendsModItems.UZIS_DAGGER);
		Zombie zombie = zombie(0, 0, 1.5D);
		tap();
		ItemStack second = player.m_21206_();
		assertSame(ArmorAndWeaponsOfLegendsModItems.UZIS_DAGGER.get(), second.m_41720_());
		// The off-hand copy carries a uzi_temp_dagger tag set to true.
		assertTrue(second.m_41783_().m_128471_("uzi_temp_dagger"));
		player.attack(zombie);
		assertFalse(zombie.m_6084_(), "a hit in the back kills");
		assertTrue(player.m_21206_().m_41619_(), "the second dagger is gone after the kill");
	}

	@Test
	void uzisSecondDaggerIsTakenAwayAfter160Ticks() {
		hold(ArmorAndWeaponsOfLegendsModItems.UZIS_DAGGER);
		tap();
		// The off-hand dagger is still there after 158 ticks and gone after 160, so removal
		// happens in that window.
		tick(158);
		assertSame(ArmorAndWeaponsOfLegendsModItems.UZIS_DAGGER.get(), player.m_21206_().m_41720_());
		tick(2);
		assertTrue(player.m_21206_().m_41619_());
		Zombie zombie = zombie(0, 0, 1.5D);
		player.attack(zombie);
		assertEquals(12.0F, zombie.m_21223_(), "no backstab once it is over");
	}

	@Test
	void blindingStrikeWaitsForACriticalHit() {
		hold(ArmorAndWeaponsOfLegendsModItems.BAHAAS_KATANA);
		Zombie zombie = zombie(0, 0, 1.5D);
		tap();
		// The first hit is on the ground and must apply nothing. The second is airborne with a
		// fall distance of 1.0, which makes it critical and applies the three effects.
		player.setOnGround(true);
		player.attack(zombie);
		assertNull(zombie.getEffect(MobEffects.f_19610_), "a grounded hit is no critical hit");
		player.setOnGround(false);
		player.f_19789_ = 1.0F;
		player.attack(zombie);
		assertEffect(zombie, MobEffects.f_19610_, 0);
		assertEquals(600, zombie.getEffect(MobEffects.f_19610_).getDuration());
		assertEffect(zombie, MobEffects.f_19613_, 1);
		assertEffect(zombie, MobEffects.f_19597_, 0);
	}

	@Test
	void winterVeilBlindsMobsAroundTheTargetOnTheThirdHit() {
		ItemStack katana = hold(ArmorAndWeaponsOfLegendsModItems.LAMPS_KATANA);
		Zombie target = zombie(0, 0, 1.5D);
		Zombie nearby = zombie(3, 0, 1.5D);
		tap();
		// Three hits are stored in WinterVeilHitsLeft. The nearby zombie is untouched after two
		// hits and affected after the third, when the counter reaches 0 and the 700-tick cooldown
		// starts.
		assertEquals(3, katana.m_41783_().m_128451_("WinterVeilHitsLeft"));
		player.attack(target);
		player.attack(target);
		assertNull(nearby.getEffect(MobEffects.f_19610_));
		player.attack(target);
		assertEffect(nearby, MobEffects.f_19610_, 0);
		assertEffect(nearby, MobEffects.f_19597_, 1);
		assertEffect(nearby, MobEffects.f_19613_, 0);
		assertEquals(0, katana.m_41783_().m_128451_("WinterVeilHitsLeft"));
		assertEquals(700, cooldown(ArmorAndWeaponsOfLegendsModItems.LAMPS_KATANA.get()));
	}

	@Test
	void forestGuardianBlocksAllDamageFor120Ticks() {
		hold(ArmorAndWeaponsOfLegendsModItems.MELLES_AXE);
		Zombie zombie = zombie(1, 0, 0);
		tap();
		zombie.doHurtTarget(player);
		// A generic 5-damage source is blocked too during the 120 ticks. After them, a zombie hit
		// takes 3 health.
		player.m_6469_(player.m_269291_().m_269425_(), 5.0F);
		assertEquals(20.0F, player.m_21223_());
		tick(120);
		zombie.doHurtTarget(player);
		assertEquals(17.0F, player.m_21223_());
	}

	@Test
	void chainBurnSetsTheNextTenHitsOnFireForTwoMore() {
		hold(ArmorAndWeaponsOfLegendsModItems.THE_JEVINCINERATOR);
		tap();
		// Each hit uses a fresh zombie, so every one starts at 20. The ten boosted hits each deal
		// 10 and leave 120 fire ticks. The eleventh deals 8 and sets nothing on fire, and by then
		// the cooldown has started.
		for (int hit = 0; hit < 10; hit++) {
			Zombie zombie = zombie(0, 0, 1.5D);
			player.attack(zombie);
			assertEquals(10.0F, zombie.m_21223_(), "hit " + hit);
			assertEquals(120, zombie.getRemainingFireTicks());
		}
		assertTrue(cooldown(ArmorAndWeaponsOfLegendsModItems.THE_JEVINCINERATOR.get()) > 0);
		Zombie eleventh = zombie(0, 0, 1.5D);
		player.attack(eleventh);
		assertEquals(12.0F, eleventh.m_21223_());
		assertFalse(eleventh.isOnFire());
	}

	@Test
	void realityFlickerLandsBehindTheTargetBreaksItsShieldAndPhases() {
		hold(ArmorAndWeaponsOfLegendsModItems.GLITCHED_SCYTLE);
		Zombie zombie = zombie(0, 0, 3);
		// Yaw 180 turns the zombie standing at z 3. After the press the player is expected at z
		// 4.5, behind it.
		zombie.setYRot(180.0F);
		zombie.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42740_));
		tap();
		assertEquals(4.5D, player.m_20189_(), 1.0E-6D);
		assertTrue(zombie.m_6844_(EquipmentSlot.OFFHAND).m_41619_(), "shield broken");
		zombie.doHurtTarget(player);
		assertEquals(20.0F, player.m_21223_());
		assertTrue(cooldown(ArmorAndWeaponsOfLegendsModItems.GLITCHED_SCYTLE.get()) > 800);
	}

	@Test
	void frostbiteHurtsAndSlowsNearbyMobs() {
		hold(ArmorAndWeaponsOfLegendsModItems.PIETERS_FORK);
		Zombie zombie = zombie(2, 0, 0);
		tap();
		assertEquals(14.0F, zombie.m_21223_());
		assertEffect(zombie, MobEffects.f_19597_, 2);
		assertTrue(cooldown(ArmorAndWeaponsOfLegendsModItems.PIETERS_FORK.get()) > 1000);
	}

	private int cooldown(Item item) {
		return player.m_36335_().getRemainingTicks(item);
	}

	private static void assertEffect(LivingEntity entity, MobEffect effect, int amplifier) {
		MobEffectInstance instance = entity.getEffect(effect);
		// Passes only when the effect is present with exactly that amplifier. A missing effect
		// fails with the same message.
		assertTrue(instance != null && instance.getAmplifier() == amplifier, "effect with amplifier " + amplifier);
	}
}
