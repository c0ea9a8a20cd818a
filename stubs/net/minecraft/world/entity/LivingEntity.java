// Stand-in for Minecraft's LivingEntity: an entity with hands.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
	private InteractionHand swingingArm;

	public LivingEntity(Level level) {
		super(level);
	}

	// Nothing in the stand-in holds an item in use, so the hand in use is the main hand.
	public InteractionHand m_7655_() {
		return InteractionHand.MAIN_HAND;
	}

	public void m_21011_(InteractionHand hand, boolean updateSelf) {
		swingingArm = hand;
	}

	public InteractionHand swingingArm() {
		return swingingArm;
	}
}
