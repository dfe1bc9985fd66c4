/*
 * Declares a harmful mob effect that hands its m_6742_ hook to
 * WardenscurseOnEffectActiveTickProcedure, while m_6584_ answers true for every duration and
 * amplifier.
 */
package net.mcreator.armorandswordsoflegends.potion;

import net.mcreator.armorandswordsoflegends.procedures.WardenscurseOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class WardenscurseMobEffect extends MobEffect {
	public WardenscurseMobEffect() {
		super(MobEffectCategory.HARMFUL, -16777114);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// The amplifier is dropped, so all levels act alike.
		WardenscurseOnEffectActiveTickProcedure.execute(entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
