/*
 * Runs a smaller rune ritual on right-click: a transformation rune with a sun rune on any side and
 * a wind rune on any diagonal turns the first Villager found near the clicked point into an entity
 * of type f_20495_. The villager is discarded, the new entity is spawned on the clicked block, and
 * the centre, one sun rune and one wind rune are broken. No item or player is involved, so the
 * handler passes only the level and the position.
 */
package net.solnero.waitoftheworld.procedures;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;

@Mod.EventBusSubscriber public class RitualTransformationVillagerWitchProcedure {
	@SubscribeEvent public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		// Same hand filter as the skeleton ritual: only the event for the hand that m_7655_
		// reports goes on.
		if (event.getHand() != event.getEntity().m_7655_())
			return;
		execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_());
	}

	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Public entry for callers without an event; the private method never reads the event.
		execute(null, world, x, y, z);
	}

	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z) {
		// Flag kept as a double: 0 until a Villager is met, then 1.
		double villagerFound = 0;
		// Transformation rune with a sun rune beside it and a wind rune on a diagonal
		if (((world.m_8055_(BlockPos.m_274561_(x, y, z))).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) && (((world.m_8055_(BlockPos.m_274561_(x + 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE
				.get())
				|| ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) || ((world.m_8055_(BlockPos.m_274561_(x, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())
				|| ((world.m_8055_(BlockPos.m_274561_(x, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get())) && (((world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE
						.get()) || ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get())
						|| ((world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get())
						|| ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()))) {
			{
				// Built from whole block coordinates, so this is the clicked block's corner point,
				// not its middle.
				Vec3 _center = new Vec3(x, y, z);
				// The box from m_82400_(1.5) is smaller than the 2.5 used by the skeleton ritual;
				// candidates are sorted ascending by m_20238_(_center).
				for (Entity nearbyEntity : world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(1.5), e -> true).stream().sorted(Comparator.comparingDouble(candidate -> candidate.m_20238_(_center)))
						.toList()) {
					// instanceof also accepts any subclass of Villager; other entities are
					// skipped.
					if (nearbyEntity instanceof Villager) {
						villagerFound = 1;
						// The villager is discarded here on the server side, before the spawn
						// below runs.
						if (!nearbyEntity.m_9236_().m_5776_())
							nearbyEntity.m_146870_();
					}
					// The first villager seen gives one witch, and the loop stops there.
					if (villagerFound == 1) {
						if (world instanceof ServerLevel _level) {
							// Only a ServerLevel gets the new entity; on other levels the runes
							// below still break, and a null result from m_262496_ is skipped.
							Entity entityToSpawn = EntityType.f_20495_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
							if (entityToSpawn != null) {
								entityToSpawn.m_20334_(0, 0, 0);
							}
						}
						// The else-if chain breaks the centre and only the first sun rune found in
						// the order +x, -x, +z, -z: with suns at x+1 and z-1, only the one at x+1
						// breaks and the other stays.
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
						// Only one wind rune breaks, the first diagonal holding one in the order
						// (+1, -1), (-1, +1), (+1, +1), (-1, -1) on x and z; the centre is not
						// touched again here.
						if ((world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x + 1, y, z - 1), false);
						} else if ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x - 1, y, z + 1), false);
						} else if ((world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x + 1, y, z + 1), false);
						} else if ((world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1))).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()) {
							world.m_46961_(BlockPos.m_274561_(x - 1, y, z - 1), false);
						}
						// With the centre already broken, another villager in the box needs a
						// rebuilt centre rune before a later click can convert it.
						break;
					}
				}
			}
		}
	}
}
