/*
 * Runs a thunder ritual on right-click when the clicked block is a WIND_RUNE with a SUN_RUNE on a
 * side neighbour, plus a TRANSFORMATION_RUNE and a SUN_RUNE on two corner neighbours. Entities in
 * a box around the click are walked in sorted order, and each one visited triggers a particle
 * burst. The first Witch reached is used up, the command "weather thunder" runs, and one side
 * SUN_RUNE, one corner TRANSFORMATION_RUNE and one corner SUN_RUNE go to m_46961_ along with the
 * centre. The event handler and the public overload share one private execute, and nothing
 * persists between calls.
 */
package net.solnero.waitoftheworld.procedures;

import java.util.Comparator;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;

@Mod.EventBusSubscriber
public class RitualWeatherThunderProcedure {
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the event for the hand matching the player's m_7655_ value passes, so one click
        // runs the ritual at most once.
        if (event.getHand() != event.getEntity().m_7655_())
            return;
        execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_());
    }

    public static void execute(LevelAccessor world, double x, double y, double z) {
        // Callers without an event run the same checks; the private method receives null for the
        // event.
        execute(null, world, x, y, z);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z) {
        // Set when the first Witch is found; the loop stops once it is used up, so one click runs
        // the command once.
        double witchfound = 0;
        // Four nested checks must all pass: WIND_RUNE at the click, SUN_RUNE on a side neighbour,
        // TRANSFORMATION_RUNE on a corner, and SUN_RUNE on a corner. If any fails, no entity is
        // searched and no block changes.
        if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()) {
            if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                    || world.m_8055_(BlockPos.m_274561_(x - 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                    || world.m_8055_(BlockPos.m_274561_(x, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                    || world.m_8055_(BlockPos.m_274561_(x, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()
                        || world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()
                        || world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()
                        || world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                    // The corner SUN_RUNE is separate from the side one. Since one corner holds
                    // one block, the last two checks need two different corners, e.g.
                    // TRANSFORMATION_RUNE at (x+1, z+1) and SUN_RUNE at (x-1, z-1); a SUN_RUNE
                    // only at x+1 passes the side check but not this one.
                    if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                            || world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                            || world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                            || world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                        // The list is sorted ascending by m_20238_ from the clicked point. With no
                        // Witch in range, the loop visits every entity, sending a burst for each,
                        // and changes nothing else.
                        for (Entity nearbyEntity : world.m_6443_(Entity.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).m_82400_(1.5), e -> true).stream()
                                .sorted(Comparator.comparingDouble(entity -> entity.m_20238_(new Vec3(x, y, z)))).toList()) {
                            // This sends 350 f_175830_ particles at the clicked point with spreads
                            // 1.5, 2.5, 1.5 and speed 0.1, only on a ServerLevel. It runs before
                            // the Witch test, so entities sorted ahead of the Witch add one burst
                            // each; two of them plus the Witch make three bursts.
                            if (world instanceof ServerLevel _level)
                                _level.m_8767_(ParticleTypes.f_175830_, x, y, z, 350, 1.5, 2.5, 1.5, 0.1);
                            if (nearbyEntity instanceof Witch) {
                                witchfound = 1;
                                if (!nearbyEntity.m_9236_().m_5776_())
                                    nearbyEntity.m_146870_();
                            }
                            if (witchfound == 1) {
                                if (world instanceof ServerLevel _level) {
                                    // The command runs through the server's command handling with
                                    // a source at the clicked point, permission level 4 and an
                                    // empty name, after m_81324_ is applied to it. Outside a
                                    // ServerLevel it is skipped, yet the runes below are still
                                    // used up.
                                    _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
                                            Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "weather thunder");
                                }
                                // The centre and the first side SUN_RUNE in the order +x, -x, +z,
                                // -z are used up; any other side SUN_RUNE stays.
                                if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                                    world.m_46961_(BlockPos.m_274561_(x + 1, y, z), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                                    world.m_46961_(BlockPos.m_274561_(x - 1, y, z), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                                    world.m_46961_(BlockPos.m_274561_(x, y, z + 1), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x, y, z), false);
                                    world.m_46961_(BlockPos.m_274561_(x, y, z - 1), false);
                                }
                                // Only the first corner TRANSFORMATION_RUNE goes, in the order
                                // (x+1, z-1), (x-1, z+1), (x+1, z+1), (x-1, z-1), matching the
                                // entry check.
                                if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x + 1, y, z - 1), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x - 1, y, z + 1), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x + 1, y, z + 1), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x - 1, y, z - 1), false);
                                }
                                // This step reads only corner positions, so it never picks the
                                // side SUN_RUNE used up above. With corner SUN_RUNEs at both (x+1,
                                // z-1) and (x-1, z-1), only (x+1, z-1) is used up.
                                if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x + 1, y, z - 1), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x - 1, y, z + 1), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x + 1, y, z + 1), false);
                                } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                                    world.m_46961_(BlockPos.m_274561_(x - 1, y, z - 1), false);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
