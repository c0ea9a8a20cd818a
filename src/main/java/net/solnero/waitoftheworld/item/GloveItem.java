/*
 * Defines a plain common-rarity item, passing 1 to its first property call.
 */
package net.solnero.waitoftheworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GloveItem extends Item{
	public GloveItem() {
		super(new Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
