/*
 * Uses the fork's press ability to check two rules every ability shares: a running cooldown blocks
 * it, and the weapon must be in a hand, not only in the inventory. In each test the zombie must
 * keep its full 20 health after tap().
 */
package net.mcreator.armorandswordsoflegends.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** J05-J23: the rules every ability rests on (cooldown, weapon held). */
class AbilityRulesTest extends ModTestBase {
	@Test
	void abilityOnCooldownDoesNothing() {
		hold(ArmorAndWeaponsOfLegendsModItems.PIETERS_FORK);
		Item fork = ArmorAndWeaponsOfLegendsModItems.PIETERS_FORK.get();
		// Starts a 100-tick cooldown before the press; the 98 expected later shows the timer kept
		// counting down through tap() and was not set again.
		player.m_36335_().m_41524_(fork, 100);
		Zombie zombie = zombie(2, 0, 0);
		tap();
		assertEquals(20.0F, zombie.m_21223_());
		assertEquals(98, player.m_36335_().getRemainingTicks(fork), "the cooldown is not restarted");
	}

	@Test
	void weaponInTheInventoryButNotInAHandDoesNothing() {
		Item fork = ArmorAndWeaponsOfLegendsModItems.PIETERS_FORK.get();
		// Slot 5 is filled on both the server and the client player, so the fork is in neither
		// player's hand.
		player.m_150109_().m_6836_(5, new ItemStack(fork));
		clientPlayer.m_150109_().m_6836_(5, new ItemStack(fork));
		Zombie zombie = zombie(2, 0, 0);
		tap();
		assertEquals(20.0F, zombie.m_21223_());
		assertEquals(0, player.m_36335_().getRemainingTicks(fork));
	}
}
