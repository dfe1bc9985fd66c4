/*
 * A plain Item with no behaviour of its own; its properties chain passes 1 and Rarity.COMMON.
 */
package net.mcreator.armorandswordsoflegends.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MobStaffItem extends Item {
	public MobStaffItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
