// Stand-in for Minecraft's net.minecraft.world.level.BlockGetter (1.20.1): block lookup and the ray cast through collision shapes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
	BlockState m_8055_(BlockPos pos);

	default BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.getFrom();
		Vec3 to = context.getTo();
		Vec3 direction = to.m_82546_(from);
		double length = direction.m_82553_();
		Vec3 step = direction.m_82541_();
		// Samples points 0.05 apart, unlike Minecraft, which visits every crossed block and
		// returns the exact hit on its shape.
		for (double travelled = 0.0D; ; travelled += 0.05D) {
			double distance = Math.min(travelled, length);
			Vec3 point = from.m_82549_(step.m_82490_(distance));
			BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
			if (!this.m_8055_(pos).m_60812_(this, pos).m_83281_())
				return new BlockHitResult(point, HitResult.Type.BLOCK, pos);
			if (distance >= length)
				break;
		}
		return new BlockHitResult(to, HitResult.Type.MISS, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
	}
}
