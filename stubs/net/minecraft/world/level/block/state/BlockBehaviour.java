// Stand-in for Minecraft's BlockBehaviour: what a block's properties say of it.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
	final boolean canOcclude;

	protected BlockBehaviour(Properties properties) {
		this.canOcclude = properties.canOcclude;
	}

	public static class Properties {
		private boolean canOcclude = true;

		public static Properties m_284310_() {
			return new Properties();
		}

		public Properties m_60955_() {
			canOcclude = false;
			return this;
		}
	}
}
