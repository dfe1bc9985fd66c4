// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (1.20.1): makes the damage sources the mod and the host use.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;

public class DamageSources {
	public DamageSource m_269075_(Player attacker) {
		return new DamageSource(attacker);
	}

	public DamageSource mobAttack(LivingEntity attacker) {
		return new DamageSource(attacker);
	}

	public DamageSource m_269109_() {
		return new DamageSource(null);
	}

	public DamageSource m_269233_() {
		return new DamageSource(null);
	}

	public DamageSource m_269425_() {
		return new DamageSource(null);
	}

	/**
	 * Ignores the explosion; Minecraft's version carries the explosion's source entities when
	 * given one.
	 */
	public DamageSource m_269093_(Explosion explosion) {
		return new DamageSource(null);
	}

	public DamageSource m_287287_() {
		return new DamageSource(null);
	}

	public DamageSource onFire() {
		return new DamageSource(null);
	}
}
