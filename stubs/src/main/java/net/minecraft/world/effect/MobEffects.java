// Stand-in for Minecraft's net.minecraft.world.effect.MobEffects (1.20.1): the vanilla effects the mod names, each a distinct MobEffect.
package net.minecraft.world.effect;

public class MobEffects {
	public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 3402751); // MOVEMENT_SPEED
	public static final MobEffect f_19597_ = new MobEffect(MobEffectCategory.HARMFUL, 9154528); // MOVEMENT_SLOWDOWN
	public static final MobEffect f_19598_ = new MobEffect(MobEffectCategory.BENEFICIAL, 14270531); // DIG_SPEED
	public static final MobEffect f_19599_ = new MobEffect(MobEffectCategory.HARMFUL, 4866583); // DIG_SLOWDOWN
	public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16762624); // DAMAGE_BOOST
	public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 13458603); // REGENERATION
	public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 9520880); // DAMAGE_RESISTANCE
	public static final MobEffect f_19607_ = new MobEffect(MobEffectCategory.BENEFICIAL, 16750848); // FIRE_RESISTANCE
	public static final MobEffect f_19608_ = new MobEffect(MobEffectCategory.BENEFICIAL, 10017472); // WATER_BREATHING
	public static final MobEffect f_19610_ = new MobEffect(MobEffectCategory.HARMFUL, 2039587); // BLINDNESS
	public static final MobEffect f_19611_ = new MobEffect(MobEffectCategory.BENEFICIAL, 12779366); // NIGHT_VISION
	public static final MobEffect f_19613_ = new MobEffect(MobEffectCategory.HARMFUL, 4738376); // WEAKNESS
	public static final MobEffect f_19621_ = new MobEffect(MobEffectCategory.BENEFICIAL, 5882118); // LUCK
	public static final MobEffect f_216964_ = new MobEffect(MobEffectCategory.HARMFUL, 2696993); // DARKNESS
}
