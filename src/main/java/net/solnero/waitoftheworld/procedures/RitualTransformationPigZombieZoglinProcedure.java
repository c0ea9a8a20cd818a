/*
 * Runs a ritual when a block is right-clicked. If the clicked block is a TRANSFORMATION_RUNE with
 * an ARROWS_RUNE on one of its four side neighbours, the first Zombie and the first Pig in a box
 * around the click are used up, an entity of type f_20500_ is spawned at the clicked position, and
 * both runes go to m_46961_. The event handler and the public overload both feed the one private
 * execute, which does all the checks, and nothing is kept between calls.
 */
package net.solnero.waitoftheworld.procedures;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;

@Mod.EventBusSubscriber
public class RitualTransformationPigZombieZoglinProcedure {
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the event whose hand equals the player's m_7655_ value gets through, so of the
        // per-hand events one click can raise, at most one runs the ritual.
        if (event.getHand() != event.getEntity().m_7655_())
            return;
        execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_());
    }

    public static void execute(LevelAccessor world, double x, double y, double z) {
        // Lets callers that have no event run the same check; the private method is handed null
        // for the event.
        execute(null, world, x, y, z);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z) {
        // Both flags persist across the loop. The Zombie and the Pig can be met on different
        // iterations; the first of each is kept and used up once both have been seen.
        double pigfound = 0;
        double zombiefound = 0;
        Entity zombie = null;
        Entity pig = null;
        // The clicked block must be TRANSFORMATION_RUNE, and at least one block at x+1, x-1, z+1
        // or z-1 on the same y must be ARROWS_RUNE. Diagonal neighbours don't count, and if this
        // fails nothing is searched or changed.
        if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get() && (world.m_8055_(BlockPos.m_274561_(x + 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()
                || world.m_8055_(BlockPos.m_274561_(x - 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get() || world.m_8055_(BlockPos.m_274561_(x, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()
                || world.m_8055_(BlockPos.m_274561_(x, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get())) {
            // The list is sorted ascending by m_20238_ from the clicked point, so among several
            // Zombies the one with the lowest value is used. If the list holds no Zombie or no
            // Pig, the loop ends with nothing changed.
            for (Entity nearbyEntity : world.m_6443_(Entity.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).m_82400_(1.5), e -> true).stream()
                    .sorted(Comparator.comparingDouble(entity -> entity.m_20238_(new Vec3(x, y, z)))).toList()) {
                // instanceof also matches subclasses of Zombie, and the flag check keeps later
                // Zombies from replacing the first.
                if (nearbyEntity instanceof Zombie && zombiefound == 0) {
                    zombiefound = 1;
                    zombie = nearbyEntity;
                }
                if (nearbyEntity instanceof Pig && pigfound == 0) {
                    pigfound = 1;
                    pig = nearbyEntity;
                }
                // Once both flags are 1, both mobs are used up, one entity spawns and the loop
                // stops.
                if (zombiefound == 1 && pigfound == 1) {
                    if (!zombie.m_9236_().m_5776_())
                        zombie.m_146870_();
                    if (!pig.m_9236_().m_5776_())
                        pig.m_146870_();
                    if (world instanceof ServerLevel _level) {
                        // Spawning happens only on a ServerLevel, and the result may be null,
                        // hence the check before m_20334_(0, 0, 0).
                        Entity entityToSpawn = EntityType.f_20500_.m_262496_(_level, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED);
                        if (entityToSpawn != null) {
                            entityToSpawn.m_20334_(0, 0, 0);
                        }
                    }
                    // Only the first ARROWS_RUNE in the order +x, -x, +z, -z is used up with the
                    // centre. For example, with ARROWS_RUNE at both x+1 and z-1, only x+1 and the
                    // centre go to m_46961_ and the z-1 rune stays.
                    if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()) {
                        world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                        world.m_46961_(BlockPos.m_274561_(x + 1, y, z), false);
                    } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()) {
                        world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                        world.m_46961_(BlockPos.m_274561_(x - 1, y, z), false);
                    } else if (world.m_8055_(BlockPos.m_274561_(x, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()) {
                        world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                        world.m_46961_(BlockPos.m_274561_(x, y, z + 1), false);
                    } else if (world.m_8055_(BlockPos.m_274561_(x, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.ARROWS_RUNE.get()) {
                        world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                        world.m_46961_(BlockPos.m_274561_(x, y, z - 1), false);
                    }
                    break;
                }
            }
        }
    }
}
