// Stand-in for Minecraft's net.minecraft.world.item.TooltipFlag (1.20.1): how detailed a tooltip is; only the normal one exists here.
package net.minecraft.world.item;

public interface TooltipFlag {
	TooltipFlag NORMAL = new TooltipFlag() {
	};
}
