/*
 * Defines an item type with m_41487_(64), m_41486_() and EPIC rarity, and overrides m_8096_ to
 * answer true.
 */
package net.mcreator.armorandswordsoflegends.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.state.BlockState;

public class SunstoneIngotItem extends Item {
	public SunstoneIngotItem() {
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.EPIC));
	}

	/**
	 * The state parameter is ignored, so the result is true for every block state passed in.
	 */
	@Override
	public boolean m_8096_(BlockState state) {
		return true;
	}
}
