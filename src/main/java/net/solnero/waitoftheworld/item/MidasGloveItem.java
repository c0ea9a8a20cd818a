/*
 * Defines an uncommon-rarity item set up like the glove, plus one extra property call.
 */
package net.solnero.waitoftheworld.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MidasGloveItem extends Item{
	public MidasGloveItem() {
		super(new Properties().m_41487_(1).m_41486_().m_41497_(Rarity.UNCOMMON));
	}
}
