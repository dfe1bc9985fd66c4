/*
 * Defines an item type with m_41487_(64) and EPIC rarity and no m_41486_() call.
 */
package net.mcreator.armorandswordsoflegends.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class RawSnowyGoldItem extends Item {
	public RawSnowyGoldItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC));
	}
}
