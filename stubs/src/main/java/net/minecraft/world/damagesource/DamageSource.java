// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSource (1.20.1): damage and the entity responsible for it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
	private final Entity entity;

	public DamageSource(Entity entity) {
		this.entity = entity;
	}

	public Entity m_7639_() {
		return this.entity;
	}
}
