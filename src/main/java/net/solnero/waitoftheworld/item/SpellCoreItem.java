/*
 * Defines a common item with no behavior of its own, whose first property call takes 16.
 */
package net.solnero.waitoftheworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SpellCoreItem extends Item{
	public SpellCoreItem() {
		super(new Properties().m_41487_(16).m_41497_(Rarity.COMMON));
	}
}
