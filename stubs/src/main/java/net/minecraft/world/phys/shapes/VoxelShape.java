// Stand-in for Minecraft's net.minecraft.world.phys.shapes.VoxelShape (1.20.1): either no shape or a full cube.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	public static final VoxelShape EMPTY = new VoxelShape(true);
	public static final VoxelShape BLOCK = new VoxelShape(false);
	private final boolean empty;

	private VoxelShape(boolean empty) {
		this.empty = empty;
	}

	public boolean m_83281_() {
		return empty;
	}
}
