package net.solnero.waitoftheworld.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.solnero.waitoftheworld.procedures.WretchedChalkRightclickedOnBlockProcedure;

/**
 * Chalk that draws a rune on the block it is used on, or turns a rune to the next one.
 */
public class WretchedChalkItem extends Item{
	public WretchedChalkItem() {
		super(new Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		super.m_6225_(context);
		// The player may be null when no player used the item. The procedure then changes nothing.
		WretchedChalkRightclickedOnBlockProcedure.execute(context.m_43725_(), context.m_8083_().m_123341_(), context.m_8083_().m_123342_(), context.m_8083_().m_123343_(), context.m_43723_());
		// SUCCESS is returned whatever the procedure did, including when it drew nothing.
		return InteractionResult.SUCCESS;
	}
}
