// Stand-in for Minecraft's net.minecraft.world.item.ShieldItem (1.20.1): the shield item type.
package net.minecraft.world.item;

public class ShieldItem extends Item {
	public ShieldItem(Item.Properties properties) {
		super(properties);
	}
}
