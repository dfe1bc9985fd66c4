// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (1.20.1): health, absorption, effects, equipment and the Forge damage flow.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float absorption;

	protected LivingEntity(Level level) {
		super(level);
		this.health = this.getMaxHealth();
	}

	@Override
	public void tick() {
		if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this)))
			return;
		this.f_19797_++;
		this.tickEffects();
		this.tickFire();
		this.tickMovement();
	}

	protected void tickEffects() {
		for (MobEffectInstance instance : new ArrayList<>(this.activeEffects.values())) {
			MobEffect effect = instance.getEffect();
			if (instance.getDuration() > 0 && effect.m_6584_(instance.getDuration(), instance.getAmplifier()))
				effect.m_6742_(this, instance.getAmplifier());
			if (!instance.tick())
				this.activeEffects.remove(effect, instance);
		}
	}

	/**
	 * Skips invulnerability ticks and armor, enchantment and effect reduction, unlike Minecraft,
	 * which lowers the amount between the hurt and damage events.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (this.m_9236_().f_46443_ || this.isDeadOrDying())
			return false;
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F)
			return true;
		amount = hurt.getAmount();
		float afterAbsorption = Math.max(amount - this.absorption, 0.0F);
		this.setAbsorptionAmount(this.absorption - (amount - afterAbsorption));
		LivingDamageEvent damage = new LivingDamageEvent(this, source, afterAbsorption);
		if (MinecraftForge.EVENT_BUS.post(damage))
			return true;
		if (damage.getAmount() != 0.0F)
			this.setHealth(this.health - damage.getAmount());
		return true;
	}

	public float m_21223_() {
		return this.health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(health, this.getMaxHealth()));
	}

	/**
	 * Fixed at 20 in this stub, unlike Minecraft, which reads the max health attribute.
	 */
	public float getMaxHealth() {
		return 20.0F;
	}

	public float m_6103_() {
		return this.absorption;
	}

	public void setAbsorptionAmount(float absorption) {
		this.absorption = Math.max(0.0F, absorption);
	}

	public boolean isDeadOrDying() {
		return this.health <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return !this.isRemoved() && this.health > 0.0F;
	}

	public boolean m_7292_(MobEffectInstance effect) {
		MobEffectInstance current = this.activeEffects.get(effect.getEffect());
		if (current == null) {
			this.activeEffects.put(effect.getEffect(), effect);
			return true;
		}
		return current.update(effect);
	}

	public boolean m_21023_(MobEffect effect) {
		return this.activeEffects.containsKey(effect);
	}

	public MobEffectInstance getEffect(MobEffect effect) {
		return this.activeEffects.get(effect);
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return Collections.unmodifiableCollection(this.activeEffects.values());
	}

	public double getMovementSpeed() {
		double speed = this instanceof Player ? 0.1D : 0.23D;
		MobEffectInstance fast = this.getEffect(MobEffects.f_19596_);
		if (fast != null)
			speed *= 1.0D + 0.2D * (fast.getAmplifier() + 1);
		MobEffectInstance slow = this.getEffect(MobEffects.f_19597_);
		if (slow != null)
			speed *= Math.max(0.0D, 1.0D - 0.15D * (slow.getAmplifier() + 1));
		return speed;
	}

	public ItemStack m_6844_(EquipmentSlot slot) {
		return this.equipment.getOrDefault(slot, ItemStack.f_41583_);
	}

	public void m_8061_(EquipmentSlot slot, ItemStack stack) {
		this.equipment.put(slot, stack);
	}

	public ItemStack m_21205_() {
		return this.m_6844_(EquipmentSlot.MAINHAND);
	}

	public ItemStack m_21206_() {
		return this.m_6844_(EquipmentSlot.OFFHAND);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return this.m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public void m_21008_(InteractionHand hand, ItemStack stack) {
		this.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
	}

	/**
	 * Empty here, unlike Minecraft, which broadcasts an entity event so clients show the item
	 * breaking.
	 */
	public void m_21166_(EquipmentSlot slot) {
	}

	public void m_21190_(InteractionHand hand) {
		this.m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	/**
	 * Empty here, unlike Minecraft, which starts the arm swing and sends it to tracking clients.
	 */
	public void m_6674_(InteractionHand hand) {
	}
}
