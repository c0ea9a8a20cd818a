/*
 * Runs the simplest rune ritual on right-click: a transformation rune with a sun rune on any side
 * turns the first Zombie found near the clicked point into an entity of type f_20458_. The zombie
 * is discarded, the new entity is spawned on the clicked block, and the centre and one sun rune
 * are broken; no item or player is involved.
 */
package net.solnero.waitoftheworld.procedures;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;

@Mod.EventBusSubscriber public class RitualTransformationZombieHuskProcedure {
	@SubscribeEvent public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Only the event for the hand that the player's m_7655_ reports goes on, so one click runs
		// the ritual at most once.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_());
	}

	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Public entry for callers without an event; the private method never reads the event.
		execute(null, world, x, y, z);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z) {
		// Flag kept as a double: 0 until a Zombie is met, then 1.
		double zombieFound = 0;
		// Transformation rune with a sun rune on one of its four sides
		if (((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) && (((world.m_8055_(BlockPos.m_274561_(x + 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE
				.get())
				|| ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) || ((world.m_8055_(BlockPos.m_274561_(x, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())
				|| ((world.m_8055_(BlockPos.m_274561_(x, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()))) {
			{
				// Built from whole block coordinates, so this is the clicked block's corner point.
				Vec3 _center = new Vec3(x, y, z);
				// The same 1.5 box as the villager ritual, with candidates sorted ascending by
				// m_20238_(_center).
				for (Entity nearbyEntity : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(_center)))
						.toList()) {
					// instanceof also accepts any subclass of Zombie, so such entities are
					// converted too.
					if (nearbyEntity instanceof Zombie) {
						zombieFound = 1;
						// Discarded on the server side before the new entity is spawned.
						if (!nearbyEntity.m_9236_().m_5776_())
							nearbyEntity.m_146870_();
					}
					// The first zombie gives one husk, and the loop stops there.
					if (zombieFound == 1) {
						// Spawning happens only on a ServerLevel, and a null result from m_262496_
						// is skipped; the runes below break either way.
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = EntityType.f_20458_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						// Only the first sun rune in the order +x, -x, +z, -z breaks with the
						// centre: with suns at x-1 and z+1, the one at x-1 breaks and the one at
						// z+1 stays.
						if ((world.m_8055_(BlockPos.m_274561_(x + 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x, y, z), false);
							world.m_46961_(BlockPos.m_274561_(x + 1, y, z), false);
						} else if ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x, y, z), false);
							world.m_46961_(BlockPos.m_274561_(x - 1, y, z), false);
						} else if ((world.m_8055_(BlockPos.m_274561_(x, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x, y, z), false);
							world.m_46961_(BlockPos.m_274561_(x, y, z + 1), false);
						} else if ((world.m_8055_(BlockPos.m_274561_(x, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x, y, z), false);
							world.m_46961_(BlockPos.m_274561_(x, y, z - 1), false);
						}
						// Other zombies in the box are left; with the centre gone, converting them
						// needs a rebuilt centre rune.
						break;
					}
				}
			}
		}
	}
}
