package net.solnero.waitoftheworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Common item that stacks up to 64.
 */
public class SacredBookItem extends Item{
	public SacredBookItem() {
		// No use method is overridden, so the book acts as a plain item.
		super(new Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
