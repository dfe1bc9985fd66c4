/*
 * Serves as the class the mod loader builds for the id in MODID. Its constructor hooks the block,
 * item, tab, mob effect and potion deferred registers onto the mod event bus, so each register
 * creates its entries when that bus fires registration. It also owns the single network channel,
 * and addNetworkMessage gives each message type the next number from the shared messageID counter.
 */
package net.mcreator.armorandswordsoflegends;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModBlocks;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModMobEffects;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModPotions;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(ArmorAndWeaponsOfLegendsMod.MODID)
public class ArmorAndWeaponsOfLegendsMod {
	public static final String MODID = "armor_and_weapons_of_legends";

	public ArmorAndWeaponsOfLegendsMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

		ArmorAndWeaponsOfLegendsModBlocks.REGISTRY.register(bus);
		ArmorAndWeaponsOfLegendsModItems.REGISTRY.register(bus);
		ArmorAndWeaponsOfLegendsModTabs.REGISTRY.register(bus);
		ArmorAndWeaponsOfLegendsModMobEffects.REGISTRY.register(bus);
		ArmorAndWeaponsOfLegendsModPotions.REGISTRY.register(bus);
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both acceptors compare the peer's reported version with "1" using equals, so a peer that
	 * reports any other string is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID), () -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Next id to hand out. It starts at 0 and only grows, so the order of addNetworkMessage calls
	 * fixes each type's id, and both sides must register in the same order for the ids to match.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, T> decoder,
			BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}
}
