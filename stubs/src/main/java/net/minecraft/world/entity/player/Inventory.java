// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (1.20.1): 36 main, 4 armor and 1 off-hand slot of a player, ticked each player tick.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	private final Player player;
	private final ItemStack[] items = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];
	private final ItemStack[] offhand = new ItemStack[1];
	public int selected;

	public Inventory(Player player) {
		this.player = player;
		Arrays.fill(this.items, ItemStack.f_41583_);
		Arrays.fill(this.armor, ItemStack.f_41583_);
		Arrays.fill(this.offhand, ItemStack.f_41583_);
	}

	public int m_6643_() {
		return this.items.length + this.armor.length + this.offhand.length;
	}

	public ItemStack m_8020_(int slot) {
		if (slot >= 0 && slot < 36)
			return this.items[slot];
		if (slot >= 36 && slot < 40)
			return this.armor[slot - 36];
		if (slot == 40)
			return this.offhand[0];
		return ItemStack.f_41583_;
	}

	public void m_6836_(int slot, ItemStack stack) {
		if (slot >= 0 && slot < 36)
			this.items[slot] = stack;
		else if (slot >= 36 && slot < 40)
			this.armor[slot - 36] = stack;
		else if (slot == 40)
			this.offhand[0] = stack;
	}

	public ItemStack getSelected() {
		return this.selected >= 0 && this.selected < 9 ? this.items[this.selected] : ItemStack.f_41583_;
	}

	public void tick() {
		for (ItemStack[] list : new ItemStack[][] {this.items, this.armor, this.offhand}) {
			for (int i = 0; i < list.length; i++) {
				ItemStack stack = list[i];
				if (!stack.m_41619_())
					stack.inventoryTick(this.player.m_9236_(), this.player, i, this.selected == i);
			}
		}
	}
}
