// Stand-in launcher, not part of Forge: it does Forge's and the game's part in starting the mod,
// then prints what loaded and draws a rune with the wretched chalk on a small world.
package net.minecraftforge.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.solnero.waitoftheworld.WaitOfTheWorldMod;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModBlocks;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModItems;
import net.solnero.waitoftheworld.init.WaitOfTheWorldModTabs;

public class StandInLauncher {
	private static boolean loaded;

	// Loads the mod once a run, as Forge does: constructs it, fires the registries in Forge's
	// order, and puts each class marked @Mod.EventBusSubscriber on the game's event bus.
	public static synchronized void load() throws Exception {
		if (loaded)
			return;
		loaded = true;
		new WaitOfTheWorldMod();
		// Forge fires every registry; this fires just these three, in this order.
		for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, Registries.f_279569_))
			FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent(registry));
		Path root = Path.of(WaitOfTheWorldMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		try (Stream<Path> files = Files.walk(root.resolve(WaitOfTheWorldMod.class.getPackageName().replace('.', '/')))) {
			for (String file : files.map(root::relativize).map(Path::toString).filter(name -> name.endsWith(".class")).sorted().toList()) {
				Class<?> type = Class.forName(file.substring(0, file.length() - ".class".length()).replace('/', '.'), false, StandInLauncher.class.getClassLoader());
				// Forge reads the whole mod file's annotations and honours a subscriber's bus and
				// side; this walks the class files under the mod's package and puts each on the
				// game bus.
				if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
					MinecraftForge.EVENT_BUS.register(type);
			}
		}
	}

	// A player's right-click on a block, handed on as the game does: the event for each hand, then
	// the held item, if any, used on the block.
	public static void rightClickBlock(Player player, BlockPos pos, Item held) {
		// The game tries each hand in turn, uses the block itself first and stops once something
		// succeeds; here both events always fire and any held item is always used on the block.
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos));
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, pos));
		if (held != null)
			held.m_6225_(new UseOnContext(player.m_9236_(), player, pos));
	}

	public static void main(String[] args) throws Exception {
		load();
		WaitOfTheWorldModBlocks.REGISTRY.getEntries().forEach(block -> System.out.println("block " + block.getId()));
		WaitOfTheWorldModItems.REGISTRY.getEntries().forEach(item -> System.out.println("item  " + item.getId()));
		CreativeModeTab tab = WaitOfTheWorldModTabs.WAIT_OF_THE_WORLD.get();
		System.out.println("tab   " + tab.getDisplayName().getString() + ", icon " + id(WaitOfTheWorldModItems.REGISTRY, tab.getIconItem().m_41720_()));
		for (ItemStack stack : tab.getDisplayItems())
			System.out.println("      shows " + id(WaitOfTheWorldModItems.REGISTRY, stack.m_41720_()));

		ServerLevel level = new ServerLevel(new MinecraftServer());
		Player player = new Player(level);
		player.setPos(3, 1, 0);
		level.m_7967_(player);
		BlockPos ground = new BlockPos(0, 0, 0), above = new BlockPos(0, 1, 0);
		level.m_7731_(ground, new Block(BlockBehaviour.Properties.m_284310_()).m_49966_(), 3);
		for (BlockPos clicked : List.of(ground, above)) {
			rightClickBlock(player, clicked, WaitOfTheWorldModItems.WRETCHED_CHALK.get());
			System.out.println("chalk used on " + clicked + ": " + ground + " holds " + id(WaitOfTheWorldModBlocks.REGISTRY, level.m_8055_(ground).m_60734_()) + ", " + above + " holds "
					+ id(WaitOfTheWorldModBlocks.REGISTRY, level.m_8055_(above).m_60734_()));
		}
	}

	private static String id(DeferredRegister<?> registry, Object value) {
		return registry.getEntries().stream().filter(entry -> entry.get() == value).map(entry -> entry.getId().toString()).findFirst()
				.orElse(value == Blocks.f_50016_ ? "air" : "a solid block");
	}
}
