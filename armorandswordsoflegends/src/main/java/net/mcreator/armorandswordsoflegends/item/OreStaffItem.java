/*
 * Staff weapon that players recharge by hand instead of by repair. Used in the main hand, it
 * lowers its m_41773_ value by a charge looked up from the off-hand item, normally consuming one
 * of that item. Stacks from m_7968_ and m_7836_ start with that value set to m_41776_. Each
 * crafting use raises it by one, up to the same cap. A tooltip tells players which materials work.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class OreStaffItem extends SwordItem {
	public OreStaffItem() {
		// The anonymous Tier returns fixed constants; its m_6282_ list of eleven item stacks is
		// separate from the charge table in getChargeForItem.
		super(new Tier() {
			public int m_6609_() {
				return 5000;
			}

			public float m_6624_() {
				return 0f;
			}

			public float m_6631_() {
				return -4f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 17;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42416_), new ItemStack(Items.f_151052_), new ItemStack(Items.f_42417_), new ItemStack(Items.f_42418_),
						new ItemStack(Items.f_42451_), new ItemStack(Items.f_42616_), new ItemStack(Items.f_42692_), new ItemStack(Items.f_42415_),
						new ItemStack(Items.f_42534_), new ItemStack(Items.f_42413_), new ItemStack(Items.f_151049_));
			}
		}, 3, -4f, new Item.Properties().m_41486_());
	}

	public ItemStack m_7968_() {
		ItemStack stack = new ItemStack(this);
		// Sets the value to the m_41776_ cap, so a fresh stack starts at the top of the range that
		// main-hand use lowers.
		stack.m_41721_(stack.m_41776_());
		return stack;
	}

	@Override
	public void m_7836_(ItemStack stack, Level world, Player player) {
		// Applies the same cap as m_7968_ before the parent call runs.
		stack.m_41721_(stack.m_41776_());
		super.m_7836_(stack, world, player);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
		// Only main-hand use charges; off-hand use and every mismatch below fall back to the
		// parent behaviour.
		if (hand != InteractionHand.MAIN_HAND) {
			return super.m_7203_(world, player, hand);
		}

		ItemStack main = player.m_21120_(hand);
		ItemStack off = player.m_21206_();

		if (main == null || off == null) {
			return super.m_7203_(world, player, hand);
		}

		if (main.m_41720_() != this) {
			return super.m_7203_(world, player, hand);
		}

		int dmg = main.m_41773_();
		// A value of zero leaves nothing to restore, so it returns before touching the off-hand
		// stack.
		if (dmg <= 0) {
			return InteractionResultHolder.m_19100_(main);
		}

		int charge = getChargeForItem(off);
		// An item missing from the charge table leaves both stacks untouched.
		if (charge <= 0) {
			return InteractionResultHolder.m_19098_(main);
		}

		// The off-hand item is spent only when player.m_7500_() is false.
		if (!player.m_7500_()) {
			off.m_41774_(1);
		}

		// Example: dmg 30 with a charge of 20 gives 10; dmg 10 with a charge of 50 would reach -40
		// and is clamped to 0, so surplus charge is lost.
		int newDamage = dmg - charge;
		if (newDamage < 0)
			newDamage = 0;
		main.m_41721_(newDamage);

		// The sound plays only when world.f_46443_ is false; the value change above runs
		// regardless of it.
		if (!world.f_46443_) {
			world.m_5594_(null, player.m_20183_(), SoundEvents.f_11679_, SoundSource.PLAYERS, 1.0f, 1.0f);
		}

		player.m_6674_(hand);
		return InteractionResultHolder.m_19090_(main);
	}

	/**
	 * Maps the off-hand item to a charge: two items give 2, three give 3, two give 4, single items
	 * give 20 and 50, two give 100 and one gives 250. An empty or null stack, or any other item,
	 * gives 0.
	 */
	private int getChargeForItem(ItemStack off) {
		if (off == null || off.m_41619_())
			return 0;
		Item item = off.m_41720_();
		if (item == Items.f_42413_ || item == Items.f_42414_)
			return 2;
		if (item == Items.f_151052_ || item == Items.f_42692_ || item == Items.f_151049_)
			return 3;
		if (item == Items.f_42534_ || item == Items.f_42451_)
			return 4;
		if (item == Items.f_42416_)
			return 20;
		if (item == Items.f_42417_)
			return 50;
		if (item == Items.f_42415_ || item == Items.f_42616_)
			return 100;
		if (item == Items.f_42418_)
			return 250;
		return 0;
	}

	@Override
	public boolean isRepairable(ItemStack itemstack) {
		return false;
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		// True while the value is below the m_41776_ cap, so a stack already at the cap leaves
		// nothing behind.
		return stack.m_41773_() < stack.m_41776_();
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		// Works on a copy, so the input stack is unchanged. With a cap of 100, value 40 becomes 41
		// and value 99 reaches 100 and is held there; the count is forced to 1 either way.
		ItemStack retval = itemstack.m_41777_();
		int nextDamage = retval.m_41773_() + 1;
		if (nextDamage >= retval.m_41776_()) {
			retval.m_41721_(retval.m_41776_());
			retval.m_41764_(1);
			return retval;
		} else {
			retval.m_41721_(nextDamage);
			retval.m_41764_(1);
			return retval;
		}
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(Component.m_237113_(
				"You can repair it with: Lapis, Redstone, Coal, Charcoal, Iron, Copper, Gold, Quartz, Amethyst shards, Emerald, Diamond, and Netherite. Hold the staff in main hand and the ore in off hand."));
		super.m_7373_(itemstack, level, list, flag);
	}
}
