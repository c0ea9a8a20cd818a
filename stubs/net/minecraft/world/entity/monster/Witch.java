// Stand-in for Minecraft's Witch.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Witch extends LivingEntity {
	/**
	 * Minecraft's constructor also takes an EntityType.
	 */
	public Witch(Level level) {
		super(level);
	}
}
