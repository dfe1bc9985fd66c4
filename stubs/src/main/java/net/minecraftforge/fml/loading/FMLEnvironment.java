// Stand-in for Forge's net.minecraftforge.fml.loading.FMLEnvironment (47): the running physical side (settable here).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	/**
	 * Settable and CLIENT by default here, unlike Forge, where it is final.
	 */
	public static Dist dist = Dist.CLIENT;
}
