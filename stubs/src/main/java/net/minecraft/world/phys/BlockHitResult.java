// Stand-in for Minecraft's net.minecraft.world.phys.BlockHitResult (1.20.1): a ray cast that hit (or missed) a block.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
	private final Type type;
	private final BlockPos blockPos;

	public BlockHitResult(Vec3 location, Type type, BlockPos pos) {
		super(location);
		this.type = type;
		this.blockPos = pos;
	}

	@Override
	public Type m_6662_() {
		return type;
	}

	public BlockPos m_82425_() {
		return blockPos;
	}
}
