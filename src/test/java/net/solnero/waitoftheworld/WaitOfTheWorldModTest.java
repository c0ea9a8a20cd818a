/*
 * Drives the mod through whole jobs in a small in-memory world: most tests lay runes on the y 0
 * layer around the origin, add mobs, right-click the origin through StandInLauncher, then check
 * the entity list, the blocks, the player's inventory and messages, and the server's recorded
 * commands. JUnit builds a new instance for each test method, so every test starts with an empty
 * level, server and player, while the mod is loaded once for the whole class. The level's entity
 * list keeps insertion order, and several asserts check it by index, so mobs must be added in the
 * order those asserts expect.
 */
package net.solnero.waitoftheworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks.ARROWS_RUNE;
import static net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks.EYE_RUNE;
import static net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks.MOON_RUNE;
import static net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks.SUN_RUNE;
import static net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks.TRANSFORMATION_RUNE;
import static net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks.WIND_RUNE;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.StandInLauncher;
import net.minecraftforge.registries.RegistryObject;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModItems;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModTabs;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job as a player starts it: the mod loaded as Forge loads it, and a right-click on the rune
 * at the origin handed on as the game hands it on.
 */
class WaitOfTheWorldModTest {
	private static final BlockPos CENTRE = new BlockPos(0, 0, 0);
	private final ServerLevel level = new ServerLevel(new MinecraftServer());
	private final Player player = new Player(level);

	@BeforeAll
	static void loadMod() throws Exception {
		// @BeforeAll needs a static method and runs once before any test, so every test reads its
		// blocks and items from the registries filled by this single load.
		StandInLauncher.load();
	}

	/**
	 * Places the rune's default state on the y 0 layer, the same layer as CENTRE, so a whole
	 * pattern is given by x and z offsets from the clicked block.
	 */
	private void rune(int x, int z, RegistryObject<Block> rune) {
		level.m_7731_(new BlockPos(x, 0, z), rune.get().m_49966_(), 3);
	}

	/**
	 * A position never set, or cleared since, reads as Blocks.f_50016_, which assertAir and
	 * crossStands take to mean no rune is there.
	 */
	private Block blockAt(int x, int z) {
		return level.m_8055_(new BlockPos(x, 0, z)).m_60734_();
	}

	/**
	 * Every mob stands at y 0, and the level appends it to its list, so the index checks in the
	 * tests depend on the order of these calls.
	 */
	private <T extends Entity> T mob(T mob, double x, double z) {
		mob.setPos(x, 0, z);
		level.m_7967_(mob);
		return mob;
	}

	/**
	 * Clicks the centre rune with nothing in hand, so any change comes from the ritual and not
	 * from an item being used.
	 */
	private void click() {
		StandInLauncher.rightClickBlock(player, CENTRE, null);
	}

	/**
	 * An entity made here with new has no type and shows as null, and only mobs a ritual spawns
	 * carry one, so [null, witch] reads as the kept pig plus one new witch.
	 */
	private List<EntityType<?>> types() {
		return level.entities().stream().<EntityType<?>>map(Entity::getType).toList();
	}

	private void assertAir(int[]... positions) {
		for (int[] pos : positions)
			assertSame(Blocks.f_50016_, blockAt(pos[0], pos[1]), "rune left at " + pos[0] + ", " + pos[1]);
	}

	// Transformation rune at the centre; eye, moon, sun and arrows runes 1 to 4 blocks out on both axes
	private void runeCross() {
		rune(0, 0, TRANSFORMATION_RUNE);
		List<RegistryObject<Block>> rings = List.of(EYE_RUNE, MOON_RUNE, SUN_RUNE, ARROWS_RUNE);
		// Lays 17 runes, the centre plus four arms of four; for example d = 2 puts a moon rune at
		// (2, 0), (-2, 0), (0, 2) and (0, -2).
		for (int d = 1; d <= 4; d++) {
			rune(d, 0, rings.get(d - 1));
			rune(-d, 0, rings.get(d - 1));
			rune(0, d, rings.get(d - 1));
			rune(0, -d, rings.get(d - 1));
		}
	}

	/**
	 * Checks only that none of the 17 cross positions is empty, not which rune stands there; d = 0
	 * checks the centre twice.
	 */
	private boolean crossStands() {
		for (int d = -4; d <= 4; d++)
			if (blockAt(d, 0) == Blocks.f_50016_ || blockAt(0, d) == Blocks.f_50016_)
				return false;
		return true;
	}

	/**
	 * A fresh stack on each call is enough, because the inventory's m_36063_ compares items, not
	 * stacks.
	 */
	private ItemStack withersSoul() {
		return new ItemStack(WaitOfTheWorldModItems.WITHERS_SOUL.get());
	}

	@Test
	void chalkDrawsAnEyeRuneOnASolidBlockAndCyclesIt() {
		Item chalk = WaitOfTheWorldModItems.WRETCHED_CHALK.get();
		BlockPos above = new BlockPos(0, 1, 0);
		// A block built from default properties occludes, so the chalk draws on it; the glass test
		// builds the case that does not.
		level.m_7731_(CENTRE, new Block(BlockBehaviour.Properties.m_284310_()).m_49966_(), 3);
		// The new rune appears on the block above the clicked one, at y 1.
		StandInLauncher.rightClickBlock(player, CENTRE, chalk);
		assertSame(EYE_RUNE.get(), level.m_8055_(above).m_60734_());
		assertEquals(InteractionHand.MAIN_HAND, player.swingingArm());
		// Each click on the rune itself turns it to the next: eye, sun, moon, wind,
		// transformation, arrows, then eye again, so six clicks make one full lap.
		for (RegistryObject<Block> next : List.of(SUN_RUNE, MOON_RUNE, WIND_RUNE, TRANSFORMATION_RUNE, ARROWS_RUNE, EYE_RUNE)) {
			StandInLauncher.rightClickBlock(player, above, chalk);
			assertSame(next.get(), level.m_8055_(above).m_60734_());
		}
	}

	@Test
	void skeletonBecomesAWitherSkeletonForAWithersSoul() {
		runeCross();
		// From the origin the two skeletons lie at squared distances 2.5 and 5; the nearer one,
		// which is also the first added, is the one replaced.
		mob(new Skeleton(level), 1.5, 0.5);
		Skeleton farther = mob(new Skeleton(level), 2, 1);
		// With two souls in the inventory, the check after the click shows that the ritual left
		// one behind and took no more than one.
		player.m_150109_().add(withersSoul());
		player.m_150109_().add(withersSoul());
		click();
		assertEquals(1, types().stream().filter(type -> type == EntityType.f_20497_).count());
		assertEquals(List.of(farther), level.entities().stream().filter(entity -> entity instanceof Skeleton).toList());
		assertTrue(player.m_150109_().m_36063_(withersSoul()));
		assertEquals(1, player.messages().size());
		// A successful ritual clears all 17 runes of the cross.
		for (int d = -4; d <= 4; d++)
			assertAir(new int[] {d, 0}, new int[] {0, d});
	}

	@Test
	void villagerBecomesAWitch() {
		rune(0, 0, TRANSFORMATION_RUNE);
		rune(1, 0, SUN_RUNE);
		rune(1, -1, WIND_RUNE);
		mob(new Villager(level), 0.5, 0.5);
		Pig pig = mob(new Pig(level), 1, 1);
		click();
		// Arrays.asList is used because List.of rejects null elements.
		assertEquals(Arrays.asList(null, EntityType.f_20495_), types());
		// The villager is removed and the witch appended, so the pig moves to index 0.
		assertSame(pig, level.entities().get(0));
		assertTrue(level.entities().get(1) instanceof Witch);
		assertAir(new int[] {0, 0}, new int[] {1, 0}, new int[] {1, -1});
	}

	@Test
	void zombieBecomesAHusk() {
		rune(0, 0, TRANSFORMATION_RUNE);
		rune(0, -1, SUN_RUNE);
		mob(new Zombie(level), 0.5, 0.5);
		Pig pig = mob(new Pig(level), 1, 1);
		click();
		assertEquals(Arrays.asList(null, EntityType.f_20458_), types());
		assertSame(pig, level.entities().get(0));
		assertAir(new int[] {0, 0}, new int[] {0, -1});
	}

	@Test
	void zombieAndPigBecomeAZoglin() {
		rune(0, 0, TRANSFORMATION_RUNE);
		rune(-1, 0, ARROWS_RUNE);
		Zombie zombie = mob(new Zombie(level), 0.5, 0.5);
		click();
		assertEquals(List.of(zombie), level.entities()); // kept while no pig is there
		// The rune also stays in place, so the same pattern fires once a pig arrives.
		assertSame(TRANSFORMATION_RUNE.get(), blockAt(0, 0));
		// The pig at (-0.5, 0.5) stands on the arrows rune's block; the villager at (1, 1) is left
		// untouched.
		mob(new Pig(level), -0.5, 0.5);
		Villager villager = mob(new Villager(level), 1, 1);
		click();
		assertEquals(Arrays.asList(null, EntityType.f_20500_), types());
		assertSame(villager, level.entities().get(0));
		assertAir(new int[] {0, 0}, new int[] {-1, 0});
	}

	@Test
	void drownedIsUsedUpForRain() {
		// With wind rather than transformation at the centre, this is a weather job, and the
		// Drowned is not turned into a husk even though it extends Zombie.
		rune(0, 0, WIND_RUNE);
		rune(0, 1, SUN_RUNE);
		rune(-1, -1, TRANSFORMATION_RUNE);
		mob(new Drowned(level), 0.5, 0.5);
		Pig pig = mob(new Pig(level), 1, 1);
		click();
		assertEquals(List.of(pig), level.entities());
		// The server's Commands records each command as text, so the exact string can be checked.
		assertEquals(List.of("weather rain"), level.m_7654_().m_129892_().performed());
		assertAir(new int[] {0, 0}, new int[] {0, 1}, new int[] {-1, -1});
	}

	@Test
	void witchIsUsedUpForThunder() {
		rune(0, 0, WIND_RUNE);
		rune(1, 0, SUN_RUNE);
		rune(1, 1, TRANSFORMATION_RUNE);
		rune(-1, 1, SUN_RUNE);
		mob(new Witch(level), 0.5, 0.5);
		click();
		assertTrue(level.entities().isEmpty());
		assertEquals(List.of("weather thunder"), level.m_7654_().m_129892_().performed());
		assertAir(new int[] {0, 0}, new int[] {1, 0}, new int[] {1, 1}, new int[] {-1, 1});
	}

	// The rules the jobs rest on

	@Test
	void offHandClickRunsNoRitual() {
		rune(0, 0, TRANSFORMATION_RUNE);
		rune(1, 0, SUN_RUNE);
		Zombie zombie = mob(new Zombie(level), 0.5, 0.5);
		// The event is posted straight to the event bus with OFF_HAND, to show that an off-hand
		// right-click neither removes the zombie nor clears the runes.
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, CENTRE));
		assertEquals(List.of(zombie), level.entities());
		assertSame(TRANSFORMATION_RUNE.get(), blockAt(0, 0));
	}

	@Test
	void patternWithARuneMissingChangesNothing() {
		runeCross();
		rune(0, -4, EYE_RUNE); // where an arrows rune belongs
		Skeleton skeleton = mob(new Skeleton(level), 1.5, 0.5);
		player.m_150109_().add(withersSoul());
		click();
		assertEquals(List.of(skeleton), level.entities());
		assertTrue(player.m_150109_().m_36063_(withersSoul()));
		// crossStands still passes, because the wrong rune still counts as a rune.
		assertTrue(crossStands());
	}

	@Test
	void skeletonRitualWithoutAWithersSoulChangesNothing() {
		runeCross();
		Skeleton skeleton = mob(new Skeleton(level), 1.5, 0.5);
		click();
		assertEquals(List.of(skeleton), level.entities());
		// No message is sent either, so the one message in the successful case comes with the
		// finished ritual.
		assertTrue(player.messages().isEmpty());
		assertTrue(crossStands());
	}

	@Test
	void chalkWithoutAPlayerChangesNothing() {
		level.m_7731_(CENTRE, new Block(BlockBehaviour.Properties.m_284310_()).m_49966_(), 3);
		// Calls m_6225_ directly, so the context can carry a null player; no rune is then drawn
		// above.
		WaitOfTheWorldModItems.WRETCHED_CHALK.get().m_6225_(new UseOnContext(level, null, CENTRE));
		assertSame(Blocks.f_50016_, level.m_8055_(new BlockPos(0, 1, 0)).m_60734_());
	}

	@Test
	void chalkOnABlockThatDoesNotOccludeChangesNothing() {
		Block glass = new Block(BlockBehaviour.Properties.m_284310_().m_60955_());
		level.m_7731_(CENTRE, glass.m_49966_(), 3);
		StandInLauncher.rightClickBlock(player, CENTRE, WaitOfTheWorldModItems.WRETCHED_CHALK.get());
		assertSame(glass, blockAt(0, 0));
		assertSame(Blocks.f_50016_, level.m_8055_(new BlockPos(0, 1, 0)).m_60734_());
	}

	@Test
	void langFileHoldsTheTabTitleKey() throws Exception {
		// Component's getString returns the translation key itself, as no language is loaded, so
		// the key is what the lang file must hold.
		String key = WaitOfTheWorldModTabs.WAIT_OF_THE_WORLD.get().getDisplayName().getString();
		// getResourceAsStream gives null for a missing file, so a missing file makes this test
		// fail with a NullPointerException rather than at the assertion.
		try (InputStream lang = getClass().getResourceAsStream("/assets/wait_of_the_world/lang/en_us.json")) {
			assertTrue(new String(lang.readAllBytes(), StandardCharsets.UTF_8).contains("\"" + key + "\":"));
		}
	}
}
