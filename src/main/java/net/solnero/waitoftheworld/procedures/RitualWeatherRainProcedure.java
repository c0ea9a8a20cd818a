/*
 * Runs a rain ritual on right-click when the clicked block is a WIND_RUNE with a SUN_RUNE on a
 * side neighbour and a TRANSFORMATION_RUNE on a corner neighbour. The entities in a box around the
 * click are walked in sorted order, and a particle burst is sent for each one visited. The first
 * Drowned reached is used up, the command "weather rain" runs, and one rune of each kind goes to
 * m_46961_. The event handler and the public overload share one private execute, and no state
 * outlives a call.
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
import net.minecraft.world.entity.monster.Drowned;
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
public class RitualWeatherRainProcedure {
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the event for the hand matching the player's m_7655_ value passes, so one click
        // runs the ritual at most once.
        if (event.getHand() != event.getEntity().m_7655_())
            return;
        execute(event, event.getLevel(), event.getPos().m_123341_(), event.getPos().m_123342_(), event.getPos().m_123343_());
    }

    public static void execute(LevelAccessor world, double x, double y, double z) {
        // Callers with no event get the same behaviour; the private method receives null for the
        // event.
        execute(null, world, x, y, z);
    }

    private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z) {
        // Set when the first Drowned is found; the loop stops once it is used up, so one click runs
        // the command once.
        double drownedfound = 0;
        // Three nested checks must all pass: WIND_RUNE at the click, SUN_RUNE at x±1 or z±1, and
        // TRANSFORMATION_RUNE at one of the four corners (x±1, z±1). If any check fails, nothing
        // happens.
        if (world.m_8055_(BlockPos.m_274561_(x, y, z)).m_60734_() == WaitOfTheWorldModBlocks.WIND_RUNE.get()) {
            if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                    || world.m_8055_(BlockPos.m_274561_(x - 1, y, z)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                    || world.m_8055_(BlockPos.m_274561_(x, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()
                    || world.m_8055_(BlockPos.m_274561_(x, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.SUN_RUNE.get()) {
                if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()
                || world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()
                || world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()
                || world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                    // The list is sorted ascending by m_20238_ from the clicked point. With no
                    // Drowned in range, every entity still triggers a particle burst and nothing
                    // else changes.
                    for (Entity nearbyEntity : world.m_6443_(Entity.class, new AABB(new Vec3(x, y, z), new Vec3(x, y, z)).m_82400_(1.5), e -> true).stream()
                            .sorted(Comparator.comparingDouble(entity -> entity.m_20238_(new Vec3(x, y, z)))).toList()) {
                        // This sends 350 f_123803_ particles at the clicked point with spreads
                        // 1.5, 2.5, 1.5 and speed 0.1, only on a ServerLevel. Because it comes
                        // before the Drowned test, the Drowned's own iteration sends one too, so a
                        // Pig sorted ahead of the Drowned means two bursts.
                        if (world instanceof ServerLevel _level)
                            _level.m_8767_(ParticleTypes.f_123803_, x, y, z, 350, 1.5, 2.5, 1.5, 0.1);
                        if (nearbyEntity instanceof Drowned) {
                            drownedfound = 1;
                            if (!nearbyEntity.m_9236_().m_5776_())
                                nearbyEntity.m_146870_();
                        }
                        if (drownedfound == 1) {
                            if (world instanceof ServerLevel _level) {
                                // The command runs through the server's command handling with a
                                // source at the clicked point, permission level 4 and an empty
                                // name, after m_81324_ is applied to that source. It is skipped
                                // outside a ServerLevel, but the runes below are still used up.
                                _level.m_7654_().m_129892_().m_230957_(new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "",
                                        Component.m_237113_(""), _level.m_7654_(), null).m_81324_(), "weather rain");
                            }
                            // The centre and the first SUN_RUNE in the order +x, -x, +z, -z are
                            // used up, and any other side SUN_RUNE stays.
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
                            // Only the first corner TRANSFORMATION_RUNE goes, checked in the order
                            // (x+1, z-1), (x-1, z+1), (x+1, z+1), (x-1, z-1), the same order as
                            // the entry check. For example, with runes at (x-1, z+1) and (x-1,
                            // z-1), only (x-1, z+1) is used up.
                            if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                                world.m_46961_(BlockPos.m_274561_(x + 1, y, z - 1), false);
                            } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                                world.m_46961_(BlockPos.m_274561_(x - 1, y, z + 1), false);
                            } else if (world.m_8055_(BlockPos.m_274561_(x + 1, y, z + 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
                                world.m_46961_(BlockPos.m_274561_(x + 1, y, z + 1), false);
                            } else if (world.m_8055_(BlockPos.m_274561_(x - 1, y, z - 1)).m_60734_() == WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE.get()) {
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
