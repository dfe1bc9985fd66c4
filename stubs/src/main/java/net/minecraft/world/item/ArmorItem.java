// Stand-in for Minecraft's net.minecraft.world.item.ArmorItem (1.20.1): a wearable piece of an ArmorMaterial for one armor slot.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
	private final ArmorItem.Type type;

	public ArmorItem(ArmorMaterial material, ArmorItem.Type type, Item.Properties properties) {
		super(properties.defaultDurability(material.m_266425_(type)));
		this.type = type;
	}

	/**
	 * Always swaps, unlike Minecraft, which fails when the worn piece has Curse of Binding or
	 * matches the held stack.
	 */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack held = player.m_21120_(hand);
		ItemStack previous = player.m_6844_(getEquipmentSlot());
		player.m_8061_(getEquipmentSlot(), held);
		player.m_21008_(hand, previous);
		return InteractionResultHolder.m_19090_(previous);
	}

	public ArmorItem.Type getType() {
		return type;
	}

	public EquipmentSlot getEquipmentSlot() {
		return type.m_266308_();
	}

	public enum Type {
		HELMET(EquipmentSlot.HEAD),
		CHESTPLATE(EquipmentSlot.CHEST),
		LEGGINGS(EquipmentSlot.LEGS),
		BOOTS(EquipmentSlot.FEET);

		private final EquipmentSlot slot;

		Type(EquipmentSlot slot) {
			this.slot = slot;
		}

		public EquipmentSlot m_266308_() {
			return slot;
		}
	}
}
