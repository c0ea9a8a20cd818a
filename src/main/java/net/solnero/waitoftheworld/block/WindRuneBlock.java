package net.solnero.waitoftheworld.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Wind rune chalked on a block. It does not occlude, so the wretched chalk cycles it instead of
 * drawing a new rune over it.
 */
public class WindRuneBlock extends Block {
	public WindRuneBlock() {
		// If m_60955_ were dropped, chalk used here would draw a rune above instead of cycling.
		super(BlockBehaviour.Properties.m_284310_().m_60955_());
	}
}
