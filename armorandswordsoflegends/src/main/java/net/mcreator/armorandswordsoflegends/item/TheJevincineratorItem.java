/*
 * Implements a sword item with a "Chain Burn" ability plus block-stripping on right click. In the
 * per-tick held-item callback, a press of any key mapping whose name contains "ability" sends an
 * empty ChainBurnPacket. On the server, that packet arms a ten-hit counter in ACTIVE_CHAIN_HITS
 * for the sending player. Each LivingHurtEvent credited to an armed player who is holding the
 * sword sets the target on fire, adds damage and uses up one hit. The last hit clears the entry
 * and starts a cooldown on the item. Right-clicking a listed block swaps it for its mapped block,
 * and crafting returns a copy of the sword with one more point of damage.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.ArmorAndWeaponsOfLegendsMod;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TheJevincineratorItem extends SwordItem {
	/**
	 * Starting value stored per player on activation; onLivingHurt lowers it by one for each
	 * qualifying hit.
	 */
	private static final int CHAIN_BURN_HITS = 10;
	private static final int CHAIN_BURN_COOLDOWN_TICKS = 1200;
	private static final int FIRE_SECONDS = 6;
	private static final float EXTRA_FIRE_DAMAGE = 2.0F;
	/**
	 * Keyed by player UUID and shared between the enqueued packet work and onLivingHurt. Having a
	 * key means Chain Burn is armed, which is why activateChainBurn refuses while one exists. An
	 * entry is removed only when its count reaches zero.
	 */
	private static final Map<UUID, Integer> ACTIVE_CHAIN_HITS = new HashMap<>();

	/**
	 * Holds last tick's key reading so that only the up-to-down change sends a packet; holding the
	 * key down sends one request, not one per tick.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	public TheJevincineratorItem() {
		// Anonymous Tier whose repair ingredient is a single gilded rosesteel ingot stack.
		super(new Tier() {
			public int m_6609_() {
				return 3500;
			}

			public float m_6624_() {
				return 15f;
			}

			public float m_6631_() {
				return 4f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.GILDED_ROSESTEEL_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	@SubscribeEvent
	public static void registerChainBurnPacket(FMLCommonSetupEvent event) {
		// Registers the encoder, the decoding constructor and the handler for ChainBurnPacket; it
		// must run before any client sends one.
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(ChainBurnPacket.class, ChainBurnPacket::buffer, ChainBurnPacket::new, ChainBurnPacket::handler);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
		// Fallback text for the dedicated server, where the dist check keeps ClientOnly from ever
		// being loaded.
		String keyName = "the ability key";

		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		list.add(Component.m_237113_("Use " + keyName + " to activate Chain Burn"));
		list.add(Component.m_237113_("Your next 10 hits burn enemies"));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, world, entity, slot, selected);

		// Past this check, the code reaches the key-polling in ClientOnly.
		if (!world.f_46443_) {
			return;
		}

		if (entity instanceof Player player) {
			// Polls the key only when this stack is the selected slot or is the very same stack
			// object held in the off hand.
			if (!selected && player.m_21206_() != itemstack) {
				return;
			}

			ClientOnly.checkAbilityKey();
		}
	}

	/**
	 * Called only from the packet handler. Three guards, in order: the sword must be held, no
	 * chain may already be armed, and the item must not be on cooldown. A press that fails any
	 * guard is simply dropped.
	 */
	private static void activateChainBurn(ServerPlayer player) {
		ItemStack jevincinerator = getHeldJevincinerator(player);

		if (jevincinerator.m_41619_()) {
			return;
		}

		if (ACTIVE_CHAIN_HITS.containsKey(player.m_20148_())) {
			return;
		}

		if (player.m_36335_().m_41519_(jevincinerator.m_41720_())) {
			return;
		}

		// Arming resets the count to CHAIN_BURN_HITS; the particle bursts below are effects only
		// and carry no state.
		ACTIVE_CHAIN_HITS.put(player.m_20148_(), CHAIN_BURN_HITS);

		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + 1D, player.m_20189_(), 35, 0.4D, 0.6D, 0.4D, 0.05D);
			serverLevel.m_8767_(ParticleTypes.f_123756_, player.m_20185_(), player.m_20186_() + 1D, player.m_20189_(), 10, 0.3D, 0.5D, 0.3D, 0.02D);
		}
	}

	/**
	 * Prefers the main hand and returns the empty stack rather than null, so callers test m_41619_
	 * instead of checking for null.
	 */
	private static ItemStack getHeldJevincinerator(Player player) {
		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41720_() instanceof TheJevincineratorItem) {
			return mainHand;
		}

		ItemStack offHand = player.m_21206_();

		if (offHand.m_41720_() instanceof TheJevincineratorItem) {
			return offHand;
		}

		return ItemStack.f_41583_;
	}

	// Maps a log or wood block to its stripped variant, or null if it has none
	private static Block getStrippedBlock(Block block) {
		if (block == Blocks.f_49999_)
			return Blocks.f_50010_;
		if (block == Blocks.f_50000_)
			return Blocks.f_50005_;
		if (block == Blocks.f_50001_)
			return Blocks.f_50006_;
		if (block == Blocks.f_50002_)
			return Blocks.f_50007_;
		if (block == Blocks.f_50003_)
			return Blocks.f_50008_;
		if (block == Blocks.f_50004_)
			return Blocks.f_50009_;
		if (block == Blocks.f_220832_)
			return Blocks.f_220835_;
		if (block == Blocks.f_271170_)
			return Blocks.f_271326_;
		if (block == Blocks.f_50695_)
			return Blocks.f_50696_;
		if (block == Blocks.f_50686_)
			return Blocks.f_50687_;
		if (block == Blocks.f_50011_)
			return Blocks.f_50044_;
		if (block == Blocks.f_50012_)
			return Blocks.f_50045_;
		if (block == Blocks.f_50013_)
			return Blocks.f_50046_;
		if (block == Blocks.f_50014_)
			return Blocks.f_50047_;
		if (block == Blocks.f_50015_)
			return Blocks.f_50048_;
		if (block == Blocks.f_50043_)
			return Blocks.f_50049_;
		if (block == Blocks.f_220836_)
			return Blocks.f_220837_;
		if (block == Blocks.f_271348_)
			return Blocks.f_271145_;
		if (block == Blocks.f_50697_)
			return Blocks.f_50698_;
		if (block == Blocks.f_50688_)
			return Blocks.f_50689_;
		return null;
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		// Works on a copy, leaving the input stack unchanged. Example: a sword at damage 5 comes
		// back at 6, while one whose new damage reaches m_41776_ is used up and nothing is
		// returned.
		ItemStack retval = itemstack.m_41777_();

		retval.m_41721_(itemstack.m_41773_() + 1);

		if (retval.m_41773_() >= retval.m_41776_()) {
			return ItemStack.f_41583_;
		}

		return retval;
	}

	@Override
	public boolean isRepairable(ItemStack stack) {
		return false;
	}

	/**
	 * Carries no payload, so the constructor and the buffer writer do nothing; the sender is taken
	 * from the network context.
	 */
	public static class ChainBurnPacket {
		public ChainBurnPacket() {}

		public ChainBurnPacket(FriendlyByteBuf buffer) {}

		public static void buffer(ChainBurnPacket message, FriendlyByteBuf buffer) {}

		public static void handler(ChainBurnPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// enqueueWork runs activateChainBurn on the main server thread, so the static map and
			// the player are not touched from the network thread.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();

				if (player != null) {
					activateChainBurn(player);
				}
			});

			context.setPacketHandled(true);
		}
	}

	@Mod.EventBusSubscriber
	public static class ForgeEvents {
		@SubscribeEvent
		public static void onLivingHurt(LivingHurtEvent event) {
			// Counts any damage whose source credits a ServerPlayer, not only melee swings, as
			// long as the sword is in either hand.
			if (!(event.getSource().m_7639_() instanceof ServerPlayer player)) {
				return;
			}

			ItemStack jevincinerator = getHeldJevincinerator(player);

			if (jevincinerator.m_41619_()) {
				return;
			}

			Integer hitsLeft = ACTIVE_CHAIN_HITS.get(player.m_20148_());

			// A missing entry means Chain Burn is not armed, so ordinary hits pass through
			// unchanged.
			if (hitsLeft == null || hitsLeft <= 0) {
				return;
			}

			LivingEntity target = event.getEntity();
			target.m_20254_(FIRE_SECONDS);
			// Adds a flat EXTRA_FIRE_DAMAGE to whatever amount the event carries, for example 7
			// becomes 9.
			event.setAmount(event.getAmount() + EXTRA_FIRE_DAMAGE);

			if (target.m_9236_() instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123744_, target.m_20185_(), target.m_20186_() + 1D, target.m_20189_(), 20, 0.3D, 0.5D, 0.3D, 0.04D);
				serverLevel.m_8767_(ParticleTypes.f_123762_, target.m_20185_(), target.m_20186_() + 1D, target.m_20189_(), 10, 0.3D, 0.5D, 0.3D, 0.02D);
			}

			// Trace: armed at 10, the tenth qualifying hit drops the count to 0, removes the entry
			// and sets CHAIN_BURN_COOLDOWN_TICKS. The cooldown therefore starts at the last hit,
			// not at activation.
			hitsLeft--;

			if (hitsLeft <= 0) {
				ACTIVE_CHAIN_HITS.remove(player.m_20148_());
				player.m_36335_().m_41524_(jevincinerator.m_41720_(), CHAIN_BURN_COOLDOWN_TICKS);
			} else {
				ACTIVE_CHAIN_HITS.put(player.m_20148_(), hitsLeft);
			}
		}

		@SubscribeEvent
		public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
			Player player = event.getEntity();
			Level level = event.getLevel();
			ItemStack stack = event.getItemStack();

			if (!(stack.m_41720_() instanceof TheJevincineratorItem)) {
				return;
			}

			BlockPos pos = event.getPos();
			Block block = level.m_8055_(pos).m_60734_();
			Block strippedBlock = getStrippedBlock(block);

			if (strippedBlock == null) {
				return;
			}

			// Cancelling stops the default interaction from also running. The mapped block is
			// placed only inside the branch below, while both sides report the same result.
			event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
			event.setCanceled(true);

			if (!level.f_46443_) {
				level.m_7731_(pos, strippedBlock.m_49966_(), 11);
				level.m_5594_(null, pos, SoundEvents.f_11688_, SoundSource.BLOCKS, 1.0F, 1.0F);
				// Each strip costs one point of durability; the callback passed here uses the
				// event's hand.
				stack.m_41622_(1, player, entity -> entity.m_21190_(event.getHand()));
			}
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		/**
		 * Returns the first mapping whose lowercased name contains "ability", or null if there is
		 * none. Chain Burn can therefore be triggered only through a key mapping registered
		 * somewhere else.
		 */
		private static KeyMapping getExistingAbilityKey() {
			Minecraft minecraft = Minecraft.m_91087_();

			for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
				String keyName = keyMapping.m_90860_().toLowerCase();

				if (keyName.contains("ability")) {
					return keyMapping;
				}
			}

			return null;
		}

		private static String getKeyName() {
			KeyMapping keyMapping = getExistingAbilityKey();

			if (keyMapping == null) {
				return "the ability key";
			}

			// Shows the bound key's display name rather than the mapping's own name.
			return keyMapping.m_90863_().getString();
		}

		private static void checkAbilityKey() {
			KeyMapping keyMapping = getExistingAbilityKey();

			if (keyMapping == null) {
				// Resetting here means a mapping that appears later while its key is already held
				// still counts as a fresh press.
				wasAbilityKeyDown = false;
				return;
			}

			boolean isAbilityKeyDown = keyMapping.m_90857_();

			// Edge detection: a reading of false then true sends one packet, while true then true
			// sends nothing.
			if (isAbilityKeyDown && !wasAbilityKeyDown) {
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new ChainBurnPacket());
			}

			wasAbilityKeyDown = isAbilityKeyDown;
		}
	}
}
