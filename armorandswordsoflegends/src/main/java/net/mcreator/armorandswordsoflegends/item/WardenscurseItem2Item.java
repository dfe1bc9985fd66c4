/*
 * Defines an item type with m_41487_(1) and UNCOMMON rarity, differing from its sibling only in
 * rarity.
 */
package net.mcreator.armorandswordsoflegends.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WardenscurseItem2Item extends Item {
	public WardenscurseItem2Item() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON));
	}
}
