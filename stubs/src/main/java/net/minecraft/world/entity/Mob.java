// Stand-in for Minecraft's net.minecraft.world.entity.Mob (1.20.1): a living entity with an attack target, a navigation and a melee hit.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private final PathNavigation navigation = new PathNavigation();
	private LivingEntity target;
	protected float attackDamage = 2.0F;

	protected Mob(Level level) {
		super(level);
	}

	public void m_6710_(LivingEntity target) {
		this.target = target;
	}

	/**
	 * Minecraft also applies knockback, which this stub does not.
	 */
	public boolean doHurtTarget(Entity target) {
		return target.m_6469_(this.m_269291_().mobAttack(this), this.attackDamage);
	}

	public PathNavigation m_21573_() {
		return this.navigation;
	}
}
