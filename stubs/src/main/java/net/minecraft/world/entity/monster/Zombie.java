// Stand-in for Minecraft's net.minecraft.world.entity.monster.Zombie (1.20.1): a plain mob, 0.6 x 1.95 blocks with 20 health, hitting for 3.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
	public Zombie(Level level) {
		super(level);
		this.bbHeight = 1.95F;
		this.eyeHeight = 1.74F;
		this.attackDamage = 3.0F;
	}
}
