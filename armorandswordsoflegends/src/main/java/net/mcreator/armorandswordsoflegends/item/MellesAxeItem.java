/*
 * Gives the axe a Forest Guardian ability. On the client, while the axe is held, a fresh press of
 * a key mapping whose name contains "ability" sends an empty packet. The server handler then
 * checks the held axe and its cooldown, records an expiry game time under the player's UUID, and
 * shows a particle burst. Forge event handlers read that shared expiry map to cancel attack and
 * hurt events on the guarded entity and to draw lighter particles around a guarded player. Entries
 * are removed lazily, only when a check finds them expired.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.ArmorAndWeaponsOfLegendsMod;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/**
 * Registered on the mod bus so the setup handler below receives FMLCommonSetupEvent; gameplay
 * events go through the nested ForgeEvents class on the default bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class MellesAxeItem extends SwordItem {

	/**
	 * Guard length in game ticks, added to the current game time when the ability fires.
	 */
	private static final int FOREST_GUARDIAN_DURATION_TICKS = 120;
	/**
	 * Applied to the axe item through the player's cooldown tracker, which also blocks a new
	 * activation until it runs out.
	 */
	private static final int FOREST_GUARDIAN_COOLDOWN_TICKS = 2400;
	/**
	 * Maps an entity UUID to the last game time at which that entity is still guarded; one
	 * concurrent map is shared by all axes and every handler in this class.
	 */
	private static final Map<UUID, Long> GUARDED_UNTIL = new ConcurrentHashMap<>();

	/**
	 * Key state from the previous client poll, shared by every axe stack, used to tell a fresh
	 * press from a held key.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	/**
	 * Stats come from an anonymous Tier with fixed values and a green gold repair ingredient.
	 */
	public MellesAxeItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 3500;
			}

			@Override
			public float m_6624_() {
				return 15f;
			}

			@Override
			public float m_6631_() {
				return 4f;
			}

			@Override
			public int m_6604_() {
				return 4;
			}

			@Override
			public int m_6601_() {
				return 20;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.GREEN_GOLD.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	/**
	 * Listens on the default Forge bus; each handler returns early for entities without a live
	 * guard entry.
	 */
	@Mod.EventBusSubscriber
	public static class ForgeEvents {
		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			Player player = event.player;
			// Skips the client copy of the player so that only the server spawns particles.
			if (player.m_9236_().f_46443_)
				return;
			if (!isGuarded(player))
				return;
			// The small particle set fires on every third tick count, roughly 40 times over a full
			// 120-tick guard.
			if (player.m_9236_() instanceof ServerLevel serverLevel && player.f_19797_ % 3 == 0) {
				spawnForestGuardianParticles(serverLevel, player);
			}
		}

		@SubscribeEvent
		public static void onLivingAttack(LivingAttackEvent event) {
			LivingEntity entity = event.getEntity();
			if (!isGuarded(entity))
				return;

			// Cancelling here stops the attack before any damage is worked out.
			event.setCanceled(true);
		}

		@SubscribeEvent
		public static void onLivingHurt(LivingHurtEvent event) {
			LivingEntity entity = event.getEntity();
			if (!isGuarded(entity))
				return;

			// Also zeroes the amount, so damage that reaches the hurt stage is blocked even if the
			// attack event was not cancelled.
			event.setCanceled(true);
			event.setAmount(0f);
		}
	}

	@SubscribeEvent
	public static void registerForestGuardianPacket(FMLCommonSetupEvent event) {
		// Registers the packet's encode, decode and handle functions, which is needed before any
		// client can send it.
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(ForestGuardianPacket.class, ForestGuardianPacket::buffer, ForestGuardianPacket::new,
				ForestGuardianPacket::handler);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		String keyName = "the ability key";
		// Only the client looks up the real key label; elsewhere the generic text stays and
		// ClientOnly is never touched.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}
		list.add(Component.m_237113_("Use " + keyName + " to activate Forest Guardian"));
		list.add(Component.m_237113_("Vines and hardened leaves block all damage briefly"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);
		// Key polling is client-only; the server learns of a press only through the packet.
		if (!level.f_46443_)
			return;

		if (entity instanceof Player player) {
			// Polls only when this exact stack is in the selected slot or is the off-hand stack;
			// the off-hand test is a reference check, not an equality check.
			if (!selected && player.m_21206_() != stack)
				return;

			ClientOnly.checkAbilityKey();
		}
	}

	/**
	 * Runs on the server thread through the packet handler. For example, if used at game time
	 * 1000, the guard lasts through 1120 and the axe stays on cooldown for the next 2400 ticks.
	 */
	private static void activateForestGuardian(ServerPlayer player) {
		ItemStack axe = getHeldAxe(player);
		if (axe.m_41619_())
			return;
		// An active cooldown makes another press do nothing, so spamming the key cannot extend the
		// guard.
		if (player.m_36335_().m_41519_(axe.m_41720_()))
			return;

		long until = player.m_9236_().m_46467_() + FOREST_GUARDIAN_DURATION_TICKS;
		GUARDED_UNTIL.put(player.m_20148_(), until);
		player.m_36335_().m_41524_(axe.m_41720_(), FOREST_GUARDIAN_COOLDOWN_TICKS);

		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			spawnForestGuardianBurst(serverLevel, player);
		}
	}

	/**
	 * The guard holds while the entity's level game time is at or below the stored value; the
	 * first check after that removes the entry and returns false.
	 */
	private static boolean isGuarded(LivingEntity entity) {
		Long until = GUARDED_UNTIL.get(entity.m_20148_());
		if (until == null)
			return false;
		if (entity.m_9236_().m_46467_() > until) {
			GUARDED_UNTIL.remove(entity.m_20148_());
			return false;
		}
		return true;
	}

	private static void spawnForestGuardianBurst(ServerLevel serverLevel, Player player) {
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50050_.m_49966_()), player.m_20185_(), player.m_20186_() + 1.0,
				player.m_20189_(), 60, 0.6, 0.9, 0.6, 0.08);
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50191_.m_49966_()), player.m_20185_(), player.m_20186_() + 1.0,
				player.m_20189_(), 35, 0.5, 0.8, 0.5, 0.06);
		serverLevel.m_8767_(ParticleTypes.f_123748_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 25, 0.5, 0.8, 0.5, 0.05);
	}

	private static void spawnForestGuardianParticles(ServerLevel serverLevel, Player player) {
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50050_.m_49966_()), player.m_20185_(), player.m_20186_() + 1.0,
				player.m_20189_(), 8, 0.45, 0.75, 0.45, 0.04);
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50191_.m_49966_()), player.m_20185_(), player.m_20186_() + 1.0,
				player.m_20189_(), 5, 0.4, 0.65, 0.4, 0.03);
		serverLevel.m_8767_(ParticleTypes.f_123749_, player.m_20185_(), player.m_20186_() + 0.9, player.m_20189_(), 4, 0.4, 0.6, 0.4, 0.02);
	}

	/**
	 * The main hand wins when both hands hold the axe; returns the empty stack when neither does.
	 */
	private static ItemStack getHeldAxe(Player player) {
		ItemStack mainHand = player.m_21205_();
		if (mainHand.m_41720_() instanceof MellesAxeItem)
			return mainHand;

		ItemStack offHand = player.m_21206_();
		if (offHand.m_41720_() instanceof MellesAxeItem)
			return offHand;

		return ItemStack.f_41583_;
	}

	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	/**
	 * Leaves a copy with one more point of damage in the crafting grid, or nothing once that
	 * damage reaches the maximum. For example, damage 9 with a maximum of 10 gives a copy at 10,
	 * which is at the maximum, so the result is empty.
	 */
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		ItemStack retval = itemstack.m_41777_();
		retval.m_41721_(itemstack.m_41773_() + 1);
		if (retval.m_41773_() >= retval.m_41776_()) {
			return ItemStack.f_41583_;
		}
		return retval;
	}

	public boolean isRepairable(ItemStack itemstack) {
		return false;
	}

	/**
	 * Carries no data: both the buffer constructor and the encoder do nothing, so the server acts
	 * only on the sender's current state.
	 */
	public static class ForestGuardianPacket {
		public ForestGuardianPacket() {
		}

		public ForestGuardianPacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(ForestGuardianPacket message, FriendlyByteBuf buffer) {
		}

		public static void handler(ForestGuardianPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The work is queued onto the main server thread because it touches player and level
			// state; a packet with no player sender is ignored.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null)
					return;

				activateForestGuardian(player);
			});
			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		/**
		 * Picks the first key mapping whose name, lower-cased, contains "ability"; returns null if
		 * there is none, in which case nothing triggers the ability.
		 */
		private static KeyMapping getExistingAbilityKey() {
			Minecraft minecraft = Minecraft.m_91087_();
			for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
				String keyName = keyMapping.m_90860_().toLowerCase();
				if (keyName.contains("ability"))
					return keyMapping;
			}
			return null;
		}

		private static String getKeyName() {
			KeyMapping keyMapping = getExistingAbilityKey();
			if (keyMapping == null)
				return "the ability key";
			return keyMapping.m_90863_().getString();
		}

		private static void checkAbilityKey() {
			KeyMapping keyMapping = getExistingAbilityKey();
			// Clearing the remembered state makes a mapping found later start from not-pressed.
			if (keyMapping == null) {
				wasAbilityKeyDown = false;
				return;
			}

			// Only fire on the press edge, not while the key is held
			boolean isAbilityKeyDown = keyMapping.m_90857_();
			if (isAbilityKeyDown && !wasAbilityKeyDown) {
				// The server repeats the held-item and cooldown checks, so a press with no axe or
				// on cooldown has no effect.
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new ForestGuardianPacket());
			}
			wasAbilityKeyDown = isAbilityKeyDown;
		}
	}
}
