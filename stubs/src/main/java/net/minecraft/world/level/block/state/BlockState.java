// Stand-in for Minecraft's net.minecraft.world.level.block.state.BlockState (1.20.1): the single state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60795_() {
		return block.isAir;
	}

	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		// Only a full cube or nothing, unlike Minecraft's per-block shapes.
		return block.hasCollision ? VoxelShape.BLOCK : VoxelShape.EMPTY;
	}
}
