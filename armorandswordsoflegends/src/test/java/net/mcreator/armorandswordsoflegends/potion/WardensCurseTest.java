/*
 * Applies the curse to a zombie and ticks the level to check that Darkness follows the curse. Then
 * checks the potion's three effect instances by duration and amplifier.
 */
package net.mcreator.armorandswordsoflegends.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModMobEffects;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModPotions;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

/** J30: the Warden's curse keeps its bearer in Darkness while it lasts; the potion carries the curse three times. */
class WardensCurseTest extends ModTestBase {
	@Test
	void curseGivesDarknessWhileItLastsAndNoneAfter() {
		MobEffect curse = ArmorAndWeaponsOfLegendsModMobEffects.WARDENSCURSE.get();
		Zombie zombie = zombie(3, 0, 0);
		// A 100-tick curse at amplifier 0. One tick later the darkness effect is already there.
		zombie.m_7292_(new MobEffectInstance(curse, 100, 0, false, true));
		tick(1);
		assertTrue(zombie.m_21023_(MobEffects.f_216964_));
		// At tick 81 the darkness effect is still active, which the message puts down to the curse
		// renewing it.
		tick(80);
		assertTrue(zombie.m_21023_(MobEffects.f_216964_), "Darkness is renewed past its own 60 ticks while the curse lasts");
		// At tick 100 the curse itself is gone. Sixty ticks later the darkness effect must have
		// expired too.
		tick(19);
		assertFalse(zombie.m_21023_(curse));
		tick(60);
		assertFalse(zombie.m_21023_(MobEffects.f_216964_), "Darkness fades once the curse has run out");
	}

	@Test
	void potionHoldsTheCurseThreeTimes() {
		List<MobEffectInstance> effects = ArmorAndWeaponsOfLegendsModPotions.WARDENS_CURSE_POTION.get().getEffects();
		// Each effect is turned into a duration/amplifier string and compared as a list, so the
		// order of the potion's effects matters.
		assertEquals(List.of("2400/0", "1200/2", "4800/1"), effects.stream().map(e -> e.getDuration() + "/" + e.getAmplifier()).toList());
		effects.forEach(e -> assertEquals(ArmorAndWeaponsOfLegendsModMobEffects.WARDENSCURSE.get(), e.getEffect()));
	}
}
