/*
 * Tests the ore staff, which recharges when used with an ore in the off hand, and the weapons,
 * which survive being used as crafting ingredients. For the staff, lower damage means more charge,
 * so a repair lowers the damage value and uses up one ore. For the weapons, the crafting remainder
 * is the same item one damage point worse, or an empty stack once that point would break it. The
 * staff instead stays at full drain.
 */
package net.mcreator.armorandswordsoflegends.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.armorandswordsoflegends.ModTestBase;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** J26-J27: the ore staff recharged from the off hand, and weapons used as crafting ingredients. */
class OreStaffAndCraftingTest extends ModTestBase {
	/**
	 * The fifteen weapons checked as crafting ingredients. The ore staff is handled on its own
	 * after the loop.
	 */
	private static final List<RegistryObject<Item>> WEAPONS = List.of(ArmorAndWeaponsOfLegendsModItems.LUUKS_KATANA,
			ArmorAndWeaponsOfLegendsModItems.DEONS_TRIDENT, ArmorAndWeaponsOfLegendsModItems.BAHAAS_KATANA, ArmorAndWeaponsOfLegendsModItems.COLDS_KATANA,
			ArmorAndWeaponsOfLegendsModItems.ROPROS_KATANA, ArmorAndWeaponsOfLegendsModItems.LAMPS_KATANA, ArmorAndWeaponsOfLegendsModItems.TRENTJESMASTERAXE,
			ArmorAndWeaponsOfLegendsModItems.MELLES_AXE, ArmorAndWeaponsOfLegendsModItems.OLIVIERS_KATANA, ArmorAndWeaponsOfLegendsModItems.THE_TIMMEH_PRIK_STOK,
			ArmorAndWeaponsOfLegendsModItems.THE_JEVINCINERATOR, ArmorAndWeaponsOfLegendsModItems.GUTS_DRAGON_SLAYER_SWORD,
			ArmorAndWeaponsOfLegendsModItems.BOS_CHAINSAW, ArmorAndWeaponsOfLegendsModItems.REDAX, ArmorAndWeaponsOfLegendsModItems.WOLFFMANS_ZENITH);

	@Test
	void oreInTheOffHandRepairsTheStaffAndNothingToRepairWithFails() {
		ItemStack staff = hold(ArmorAndWeaponsOfLegendsModItems.ORE_STAFF);
		// Damage 1000 leaves room to recharge, and one diamond brings it down to 900.
		staff.m_41721_(1000);
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42415_, 2));
		assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND).getResult());
		assertEquals(900, staff.m_41773_(), "a diamond gives 100 charge");
		assertEquals(1, player.m_21206_().getCount(), "the diamond is used up");
		// The test level must record exactly one sound for the repair.
		assertEquals(List.of(SoundEvents.f_11679_), level.sounds);

		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ArmorAndWeaponsOfLegendsModItems.RED_STEEL.get()));
		// Red steel is no repair material: the use passes, and the damage and off-hand count stay
		// unchanged.
		assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND).getResult());
		assertEquals(900, staff.m_41773_());
		assertEquals(1, player.m_21206_().getCount());

		// Damage 0 is a full staff, so using it with netherite returns FAIL and leaves the single
		// netherite untouched.
		staff.m_41721_(0);
		player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42418_));
		assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND).getResult());
		assertEquals(0, staff.m_41773_());
		assertEquals(1, player.m_21206_().getCount(), "a full staff takes no netherite");
	}

	@Test
	void weaponsComeBackFromCraftingOneUseWorseAndBreakWhenWornOut() {
		for (var weapon : WEAPONS) {
			ItemStack used = new ItemStack(weapon.get());
			// Damage 5 comes back as 6. The damage is then set one below the maximum, where the
			// next point would break the weapon, and the remainder must be empty.
			used.m_41721_(5);
			assertTrue(weapon.get().hasCraftingRemainingItem(used), weapon.getId().toString());
			ItemStack back = weapon.get().getCraftingRemainingItem(used);
			assertSame(weapon.get(), back.m_41720_(), weapon.getId().toString());
			assertEquals(6, back.m_41773_(), weapon.getId().toString());
			used.m_41721_(used.m_41776_() - 1);
			assertTrue(weapon.get().getCraftingRemainingItem(used).m_41619_(), weapon.getId() + " breaks");
		}
		Item oreStaff = ArmorAndWeaponsOfLegendsModItems.ORE_STAFF.get();
		ItemStack staff = new ItemStack(oreStaff);
		// At that same last point the staff comes back with damage equal to its maximum, not as an
		// empty stack.
		staff.m_41721_(staff.m_41776_() - 1);
		ItemStack drained = oreStaff.getCraftingRemainingItem(staff);
		assertSame(oreStaff, drained.m_41720_());
		assertEquals(drained.m_41776_(), drained.m_41773_(), "the staff stays at full drain instead of breaking");
	}
}
