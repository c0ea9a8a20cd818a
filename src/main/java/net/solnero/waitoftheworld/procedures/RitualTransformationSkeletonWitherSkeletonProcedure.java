/*
 * Runs a rune ritual when a player right-clicks a block. If the clicked block and its four arms of
 * runes, reaching four blocks out along x and z, form the required cross, a Skeleton near the
 * clicked point is consumed. That payoff costs the clicking player one wither's soul: it discards
 * the skeleton, spawns an entity of type f_20497_ on the clicked block, sends the player a
 * message, bursts particles, may drop a soul essence item and breaks the rune rings. The Forge
 * handler and the public overload both lead into the private execute, which does all the work in
 * one pass and keeps no state between calls.
 */
package net.solnero.waitoftheworld.procedures;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModItems;

@Mod.EventBusSubscriber public class RitualTransformationSkeletonWitherSkeletonProcedure {
	@SubscribeEvent public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Skips the event unless its hand equals the one the player's m_7655_ reports, so a click
		// raised once per hand runs the ritual at most once.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		// The clicked block's whole-number coordinates are widened to doubles, and the player is
		// passed as the entity so the soul can be taken from them.
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_(),event.getEntity());
	}

	/**
	 * Entry point for callers without an event; it passes null for the event, which the private
	 * method never reads, so both paths behave alike.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		// A null entity can only arrive through the public overload; it ends the call before any
		// block is read.
		if (entity == null)
			return;
		// Flag kept as a double: 0 until a Skeleton is met in the loop, then 1.
		double skeletonFound = 0;
		// Transformation rune in the centre, surrounded by eye, moon, sun and arrows runes at distances 1 to 4 on both axes
		if (((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x + 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x + 2, y, z))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x - 2, y, z))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x, y, z + 2))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 2))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x + 3, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x - 3, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x, y, z + 3))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 3))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x + 4, y, z))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x - 4, y, z))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x, y, z + 4))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get())
				&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 4))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get())) {
			{
				// x, y and z come from a block position, so this point is the clicked block's
				// corner, not its middle: block (10, 64, -3) gives (10.0, 64.0, -3.0).
				Vec3 _center = new Vec3(x, y, z);
				// Gathers every entity in the box that m_82400_(2.5) builds around that point, the
				// player included if inside it, then sorts them ascending by m_20238_(_center) so
				// the loop meets them in that order.
				for (Entity nearbyEntity : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(2.5), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(_center))).toList()) {
					// instanceof also accepts any subclass of Skeleton; entities of other types
					// are passed over with no effect.
					if (nearbyEntity instanceof Skeleton) {
						skeletonFound = 1;
					}
					// Only the first skeleton met is handled; the loop stops after it.
					if (skeletonFound == 1) {
						// The payoff needs a wither's soul in the player's inventory. Without one,
						// the skeleton stays, nothing is spawned and no runes break.
						if ((entity instanceof Player _player ? _player.m_150109_().m_36063_(new ItemStack(WaitOfTheWorldModItems.WITHERS_SOUL.get())) : false)) {
							// Discarding happens only on the server side.
							if (!nearbyEntity.m_9236_().m_5776_())
								nearbyEntity.m_146870_();
							// Matched again because the earlier _player binding belongs to the
							// soul test; this check always holds here, since that test already
							// required a Player.
							if (entity instanceof Player _player) {
								ItemStack soulToRemove = new ItemStack(WaitOfTheWorldModItems.WITHERS_SOUL.get());
								// Matching compares only m_41720_ of each stack with that of a
								// fresh wither's soul stack, so a stack of any size qualifies.
								_player.m_150109_().m_36022_(p -> soulToRemove.m_41720_() == p.m_41720_(), 1, _player.f_36095_.m_39730_());
							}
							// Spawning needs a ServerLevel; on any other LevelAccessor no entity
							// appears, but the rest of the payoff still runs.
							if (world instanceof ServerLevel _level) {
								// The target is the clicked block's position with 0.65 added to y
								// before m_274561_ turns it into a block position; MOB_SUMMONED is
								// given as the spawn reason.
								Entity entityToSpawn = EntityType.f_20497_.m_262496_(_level, BlockPos.m_274561_(x, y + 0.65, z), MobSpawnType.MOB_SUMMONED);
								// If m_262496_ gives back null, nothing is spawned and the payoff
								// carries on.
								if (entityToSpawn != null) {
									entityToSpawn.m_20334_(0, 0, 0);
								}
							}
							// Like the discard, the message goes out only when the player's level
							// is not the client side.
							if (entity instanceof Player _player && !_player.m_9236_().m_5776_())
								_player.m_5661_(Component.m_237113_("\u00A7oThroughout the Nether and the End, I alone am worthy of your soul!"), false);
							if (world instanceof ServerLevel _level) {
								// 350 particles of f_123809_ at the corner point, spread 1.5, 2.5
								// and 1.5 on x, y and z, with speed 0.1.
								_level.m_8767_(ParticleTypes.f_123809_, x, y, z, 350, 1.5, 2.5, 1.5, 0.1);
							}
							// Math.random() is uniform on [0, 1), so the essence drops in about
							// half of the rituals; the roll is made first, even on levels that are
							// not a ServerLevel.
							if (Math.random() < 0.5 && world instanceof ServerLevel _level) {
								// Placed 0.4 above the corner point, with m_32010_(10) applied
								// before m_7967_ adds it to the level.
								ItemEntity entityToSpawn = new ItemEntity(_level, x, y + 0.4, z, new ItemStack(WaitOfTheWorldModItems.SOUL_ESSENCE.get()));
								entityToSpawn.m_32010_(10);
								_level.m_7967_(entityToSpawn);
							}
							// Breaks each ring only if it is still whole. The centre is broken
							// with the first ring, so later rings break only their arms.
							if (((world.m_8055_(BlockPos.m_274561_(x + 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.EYE_RUNE.get())) {
								// The centre goes first, then the four eye arms at distance 1; no
								// ring shares an arm block with another, so these breaks leave the
								// later rings' arms in place for their own checks.
								world.m_46961_(BlockPos.m_274561_(x, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x + 1, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x - 1, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z + 1), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z - 1), false);
							}
							if (((world.m_8055_(BlockPos.m_274561_(x + 2, y, z))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x - 2, y, z))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z + 2))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 2))).m_60734_() == WaitOfTheWorldModBlocks.MOON_RUNE.get())) {
								// If the eye ring was not whole, this call is the one that breaks
								// the centre.
								world.m_46961_(BlockPos.m_274561_(x, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x + 2, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x - 2, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z + 2), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z - 2), false);
							}
							if (((world.m_8055_(BlockPos.m_274561_(x + 3, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x - 3, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z + 3))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 3))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())) {
								world.m_46961_(BlockPos.m_274561_(x, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x + 3, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x - 3, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z + 3), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z - 3), false);
							}
							if (((world.m_8055_(BlockPos.m_274561_(x + 4, y, z))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()) && ((world.m_8055_(BlockPos.m_274561_(x - 4, y, z))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z + 4))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get())
									&& ((world.m_8055_(BlockPos.m_274561_(x, y, z - 4))).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get())) {
								world.m_46961_(BlockPos.m_274561_(x, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x + 4, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x - 4, y, z), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z + 4), false);
								world.m_46961_(BlockPos.m_274561_(x, y, z - 4), false);
							}
						}
						// Reached whether or not the soul test passed, so a click without a soul
						// ends here and later skeletons in the list are never tried.
						break;
					}
				}
			}
		}
	}
}
