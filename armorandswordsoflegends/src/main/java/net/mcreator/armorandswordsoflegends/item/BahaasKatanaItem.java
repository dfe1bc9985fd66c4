/*
 * Defines a sword whose Blinding Strike is armed by a client key press and spent on the wielder's
 * next critical hit. While the katana is in a hand, the client watches an ability key and sends an
 * empty packet on each press. The server handler checks the held katana and its cooldown, stores a
 * readiness deadline 200 ticks ahead per player UUID in a shared concurrent map, and starts a
 * 1200-tick cooldown. A Forge-bus hurt listener reads that map; on a critical hit it applies three
 * 600-tick effects to the victim, calms mobs, spawns particles and deletes the entry.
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
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/**
 * The MOD bus delivers the common-setup event used to register the packet; the hurt listener sits
 * in a nested class because that event is posted on the Forge bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BahaasKatanaItem extends SwordItem {
	private static final int BLINDING_STRIKE_DURATION_TICKS = 600;
	private static final int BLINDING_STRIKE_COOLDOWN_TICKS = 1200;
	private static final int BLINDING_STRIKE_READY_TICKS = 200;
	/**
	 * Maps a player's UUID to the last game tick at which a strike still counts as ready; a
	 * missing key means not ready.
	 */
	private static final Map<UUID, Long> BLINDING_STRIKE_READY_UNTIL = new ConcurrentHashMap<>();

	/**
	 * Previous key state, so a held key sends only one packet; it is one static for the whole
	 * client, not per stack.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	@SubscribeEvent
	public static void registerBlindingStrikePacket(FMLCommonSetupEvent event) {
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(BlindingStrikePacket.class, BlindingStrikePacket::buffer, BlindingStrikePacket::new, BlindingStrikePacket::handler);
	}

	public BahaasKatanaItem() {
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
				return 1;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.SUNSTONE_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		// The client-only helper is touched only on the client, since loading it on a dedicated
		// server would fail; there the generic wording stays.
		String keyName = "the ability key";
		if (FMLEnvironment.dist == Dist.CLIENT)
			keyName = ClientOnly.getKeyName();
		tooltip.add(Component.m_237113_("Use " + keyName + " to ready Blinding Strike"));
		tooltip.add(Component.m_237113_("Your next critical hit blinds enemies"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);
		// Inventory ticks run on both sides, but key polling belongs to the client, so the server
		// copy returns at once.
		if (!level.f_46443_)
			return;
		if (!(entity instanceof Player player))
			return;
		// With katanas in both hands this runs twice a tick, but the second call already sees the
		// key as down and sends nothing.
		if (!selected && player.m_21206_() != stack)
			return;
		ClientOnly.checkAbilityKey();
	}

	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	/**
	 * Returns a copy with one more point of damage so the katana survives crafting; once damage
	 * reaches the maximum the result is empty and the katana is used up.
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
	 * The main hand wins when both hands hold a katana, so its item decides the cooldown check.
	 */
	private static ItemStack getHeldKatana(Player player) {
		ItemStack mainHand = player.m_21205_();
		if (mainHand.m_41720_() instanceof BahaasKatanaItem)
			return mainHand;

		ItemStack offHand = player.m_21206_();
		if (offHand.m_41720_() instanceof BahaasKatanaItem)
			return offHand;

		return ItemStack.f_41583_;
	}

	private static void activateBlindingStrike(ServerPlayer player) {
		ItemStack katana = getHeldKatana(player);
		if (katana.m_41619_())
			return;

		// A press during cooldown neither arms the strike nor extends an open window.
		if (player.m_36335_().m_41519_(katana.m_41720_()))
			return;

		// Example: activated at game time 1000, this stores 1200, so hits up to and including tick
		// 1200 can trigger the strike.
		BLINDING_STRIKE_READY_UNTIL.put(player.m_20148_(), player.m_9236_().m_46467_() + BLINDING_STRIKE_READY_TICKS);

		player.m_36335_().m_41524_(katana.m_41720_(), BLINDING_STRIKE_COOLDOWN_TICKS);

		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123810_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 30, 0.4D, 0.6D, 0.4D, 0.04D);
			serverLevel.m_8767_(ParticleTypes.f_123747_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
		}
	}

	private static boolean isBlindingStrikeReady(Player player) {
		Long until = BLINDING_STRIKE_READY_UNTIL.get(player.m_20148_());
		if (until == null)
			return false;

		// Strictly greater, so the deadline tick still counts; an expired entry is removed here
		// when found.
		if (player.m_9236_().m_46467_() > until) {
			BLINDING_STRIKE_READY_UNTIL.remove(player.m_20148_());
			return false;
		}

		return true;
	}

	private static boolean isCriticalHit(Player player) {
		// The player must have positive fall distance and be off the ground, out of water, not
		// riding and not sprinting at the moment the hurt event fires.
		return player.f_19789_ > 0.0F && !player.m_20096_() && !player.m_20069_() && !player.m_20159_() && !player.m_20142_();
	}

	private static void spawnBlindingStrikeParticles(ServerLevel serverLevel, LivingEntity target) {
		double x = target.m_20185_();
		double y = target.m_20186_() + target.m_20206_() * 0.65D;
		double z = target.m_20189_();

		serverLevel.m_8767_(ParticleTypes.f_123747_, x, y, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
		serverLevel.m_8767_(ParticleTypes.f_123810_, x, y, z, 45, 0.45D, 0.50D, 0.45D, 0.04D);
		serverLevel.m_8767_(ParticleTypes.f_123815_, x, y, z, 18, 0.35D, 0.40D, 0.35D, 0.03D);
		serverLevel.m_8767_(ParticleTypes.f_123797_, x, y, z, 18, 0.30D, 0.35D, 0.30D, 0.02D);
	}

	@Mod.EventBusSubscriber
	public static class ForgeEvents {
		/**
		 * Readiness is checked before the critical test, so a normal hit leaves the strike armed;
		 * any damage whose causing entity is a player holding a katana qualifies.
		 */
		@SubscribeEvent
		public static void onLivingHurt(LivingHurtEvent event) {
			if (!(event.getSource().m_7639_() instanceof Player player))
				return;

			ItemStack katana = getHeldKatana(player);
			if (katana.m_41619_())
				return;

			if (!isBlindingStrikeReady(player))
				return;

			if (!isCriticalHit(player))
				return;

			LivingEntity target = event.getEntity();

			// All three effects last 600 ticks with visible, non-ambient particles; only the
			// second uses amplifier 1.
			target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, BLINDING_STRIKE_DURATION_TICKS, 0, false, true));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, BLINDING_STRIKE_DURATION_TICKS, 1, false, true));
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, BLINDING_STRIKE_DURATION_TICKS, 0, false, true));

			// Mobs also drop their current target and stop their path.
			if (target instanceof Mob mob) {
				mob.m_6710_(null);
				mob.m_21573_().m_26573_();
			}

			if (target.m_9236_() instanceof ServerLevel serverLevel) {
				spawnBlindingStrikeParticles(serverLevel, target);
			}

			// Removed only after a successful strike, making readiness a one-shot charge.
			BLINDING_STRIKE_READY_UNTIL.remove(player.m_20148_());
		}
	}

	/**
	 * Carries no data: arrival alone requests activation, and the sender comes from the network
	 * context.
	 */
	public static class BlindingStrikePacket {
		public BlindingStrikePacket() {
		}

		public BlindingStrikePacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(BlindingStrikePacket message, FriendlyByteBuf buffer) {
		}

		public static void handler(BlindingStrikePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Queued onto the server thread, where world and player state may be changed; a null
			// sender is ignored.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player != null)
					activateBlindingStrike(player);
			});
			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {

		/**
		 * Returns the first registered mapping whose name contains "ability" in any letter case,
		 * or null if none.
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

		/**
		 * Sends one packet per up-to-down transition; with no matching key the remembered state is
		 * reset.
		 */
		private static void checkAbilityKey() {
			KeyMapping keyMapping = getExistingAbilityKey();
			if (keyMapping == null) {
				wasAbilityKeyDown = false;
				return;
			}
			boolean isAbilityKeyDown = keyMapping.m_90857_();
			if (isAbilityKeyDown && !wasAbilityKeyDown)
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new BlindingStrikePacket());
			wasAbilityKeyDown = isAbilityKeyDown;
		}
	}
}
