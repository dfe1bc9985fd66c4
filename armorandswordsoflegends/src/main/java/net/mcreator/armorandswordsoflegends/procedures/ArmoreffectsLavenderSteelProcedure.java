/*
 * Grants potion effects at amplifier 0 (level I) to any living entity, players or not, that wears
 * all four Lavender Steel pieces, on ticks where its level's m_5776_ is false. The private execute
 * filters the entity, checks the armor slots, reapplies two effects, and adds a third only when it
 * is missing.
 */
package net.mcreator.armorandswordsoflegends.procedures;

import javax.annotation.Nullable;

import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ArmoreffectsLavenderSteelProcedure {
	
	private static final int NORMAL_EFFECT_TIME = 220;
	private static final int REGENERATION_TIME = 200;

	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		execute(event, event.getEntity().m_9236_(), event.getEntity());
	}

	/**
	 * Overload for callers without an event. It forwards null, which is accepted because the
	 * private method never reads the event.
	 */
	public static void execute(LevelAccessor world, Entity entity) {
		execute(null, world, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, Entity entity) {

		if (!(entity instanceof LivingEntity livingEntity)) return;

		// The side check uses the entity's own level, not the world argument.
		if (livingEntity.m_9236_().m_5776_()) return;

		// Verifica se está usando o conjunto completo
		if (!isWearingFullLavenderSteelSet(livingEntity)) {
			return;
		}

		// Efeitos contínuos do conjunto
		livingEntity.m_7292_(new MobEffectInstance(
				MobEffects.f_19611_, NORMAL_EFFECT_TIME, 0, false, false));
		livingEntity.m_7292_(new MobEffectInstance(
				MobEffects.f_19613_, NORMAL_EFFECT_TIME, 0, false, false));

		// Regeneração só quando ainda não está ativa
		if (!livingEntity.m_21023_(MobEffects.f_19605_)) {
			// Only added when f_19605_ is missing, so a running instance counts down its 200 ticks
			// instead of restarting.
			livingEntity.m_7292_(new MobEffectInstance(
					MobEffects.f_19605_, REGENERATION_TIME, 0, false, false));
		}
	}

	// Método auxiliar para verificar o conjunto completo
	private static boolean isWearingFullLavenderSteelSet(LivingEntity entity) {
		ItemStack helmet = entity.m_6844_(EquipmentSlot.HEAD);
		ItemStack chestplate = entity.m_6844_(EquipmentSlot.CHEST);
		ItemStack leggings = entity.m_6844_(EquipmentSlot.LEGS);
		ItemStack boots = entity.m_6844_(EquipmentSlot.FEET);

		// Each slot's item must be the exact registered object. An empty slot holds no such item,
		// so any missing piece returns false.
		return helmet.m_41720_() == ArmorAndWeaponsOfLegendsModItems.LAVENDER_STEEL_ARMOR_HELMET.get() &&
				chestplate.m_41720_() == ArmorAndWeaponsOfLegendsModItems.LAVENDER_STEEL_ARMOR_CHESTPLATE.get() &&
				leggings.m_41720_() == ArmorAndWeaponsOfLegendsModItems.LAVENDER_STEEL_ARMOR_LEGGINGS.get() &&
				boots.m_41720_() == ArmorAndWeaponsOfLegendsModItems.LAVENDER_STEEL_ARMOR_BOOTS.get();
	}
}
