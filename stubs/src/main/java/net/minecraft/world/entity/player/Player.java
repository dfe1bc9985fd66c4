// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (1.20.1): a living entity with an inventory, item cooldowns, creative flag, attack and use.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private boolean creative;

	protected Player(Level level) {
		super(level);
		this.eyeHeight = 1.62F;
	}

	@Override
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
		super.tick();
		this.inventory.tick();
		this.cooldowns.tick();
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
	}

	public Inventory m_150109_() {
		return this.inventory;
	}

	public ItemCooldowns m_36335_() {
		return this.cooldowns;
	}

	public boolean m_7500_() {
		return this.creative;
	}

	@Override
	public ItemStack m_6844_(EquipmentSlot slot) {
		return this.inventory.m_8020_(this.slotIndex(slot));
	}

	@Override
	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		this.inventory.m_6836_(this.slotIndex(slot), stack);
	}

	private int slotIndex(EquipmentSlot slot) {
		if (slot == EquipmentSlot.MAINHAND)
			return this.inventory.selected;
		if (slot == EquipmentSlot.OFFHAND)
			return 40;
		return 36 + slot.m_20749_();
	}

	/**
	 * Adds only a sword's damage to a fixed 1, unlike Minecraft, which uses the attack damage
	 * attribute, the cooldown, criticals and enchantments, and posts an attack event.
	 */
	public void attack(Entity target) {
		float damage = 1.0F;
		if (this.m_21205_().m_41720_() instanceof SwordItem sword)
			damage += sword.getDamage();
		target.m_6469_(this.m_269291_().m_269075_(this), damage);
	}

	public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
		PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(this, hand, pos);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		return InteractionResult.PASS;
	}

	public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
		ItemStack stack = this.m_21120_(hand);
		if (this.cooldowns.m_41519_(stack.m_41720_()))
			return InteractionResultHolder.m_19098_(stack);
		InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(this.m_9236_(), this, hand);
		if (result.getObject() != stack)
			this.m_21008_(hand, result.getObject());
		return result;
	}

	/**
	 * Posts no harvest check event, unlike Forge, which lets mods change this result.
	 */
	public boolean hasCorrectToolForDrops(BlockState state) {
		return !state.m_60734_().requiresCorrectToolForDrops() || this.inventory.getSelected().m_41720_().m_8096_(state);
	}
}
