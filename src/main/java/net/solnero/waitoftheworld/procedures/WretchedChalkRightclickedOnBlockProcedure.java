/*
 * Handles a right-click of the chalk at x, y, z. The first branch that matches either places
 * EYE_RUNE one block above the clicked block, or advances a rune already at the clicked position
 * to the next one in a fixed six-step loop. In each branch, a living entity first gets the
 * m_21011_ call on MAIN_HAND, and then the new block's m_49966_ state is written with m_7731_
 * using flag 3. A single click changes at most one block.
 */
package net.solnero.waitoftheworld.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;

public class WretchedChalkRightclickedOnBlockProcedure {

	/**
	 * A null entity returns before anything else, so the world is left unchanged. The double
	 * coordinates are turned into block positions through BlockPos.m_274561_.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Draw a new eye rune on top of a solid block with air above, otherwise cycle an existing rune
		if (world.m_8055_(BlockPos.m_274561_(x, y + 1, z)).m_60734_() == Blocks.f_50016_
				&& (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() != WaitOfTheWorldModBlocks.EYE_RUNE.get()
						|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() != WaitOfTheWorldModBlocks.SUN_RUNE.get()
						|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() != WaitOfTheWorldModBlocks.MOON_RUNE.get()
						|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() != WaitOfTheWorldModBlocks.WIND_RUNE.get()
						|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() != WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()
						|| world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() != WaitOfTheWorldModBlocks.ARROWS_RUNE.get())
				&& world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60815_()) {
			// A non-living entity still gets the rune placed; it only skips the m_21011_ call.
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			// The write goes to y + 1, so the clicked block itself is never replaced by this
			// branch.
			world.m_7731_(BlockPos.m_274561_(x, y + 1, z), WaitOfTheWorldModBlocks.EYE_RUNE.get().m_49966_(), 3);
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			world.m_7731_(BlockPos.m_274561_(x, y, z), WaitOfTheWorldModBlocks.SUN_RUNE.get().m_49966_(), 3);
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			world.m_7731_(BlockPos.m_274561_(x, y, z), WaitOfTheWorldModBlocks.MOON_RUNE.get().m_49966_(), 3);
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			world.m_7731_(BlockPos.m_274561_(x, y, z), WaitOfTheWorldModBlocks.WIND_RUNE.get().m_49966_(), 3);
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			world.m_7731_(BlockPos.m_274561_(x, y, z), WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get().m_49966_(), 3);
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			world.m_7731_(BlockPos.m_274561_(x, y, z), WaitOfTheWorldModBlocks.ARROWS_RUNE.get().m_49966_(), 3);
		} else if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21011_(InteractionHand.MAIN_HAND, true);
			// ARROWS_RUNE wraps back to EYE_RUNE, which closes the loop: six clicks on one rune
			// bring it back to where it started.
			world.m_7731_(BlockPos.m_274561_(x, y, z), WaitOfTheWorldModBlocks.EYE_RUNE.get().m_49966_(), 3);
		}
	}
}
