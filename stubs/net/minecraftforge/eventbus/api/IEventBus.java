// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

public interface IEventBus {
	// A Class registers its static @SubscribeEvent methods; any other object, its own.
	void register(Object target);

	// Calls each listener whose parameter type the event is
	void post(Event event);
}
