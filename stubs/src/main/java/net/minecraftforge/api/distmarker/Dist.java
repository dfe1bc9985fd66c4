// Stand-in for Forge's net.minecraftforge.api.distmarker.Dist (47): which physical side is running.
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER
}
