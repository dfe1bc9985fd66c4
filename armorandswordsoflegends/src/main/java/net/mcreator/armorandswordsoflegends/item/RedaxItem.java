/*
 * Makes a sword item whose ability is charged on the client and carried out on the server. Each
 * inventory tick on the client, the stack returned by getHeldRedax feeds
 * ClientOnly.checkAbilityKey, which counts ticks while an "ability" key mapping is held. On
 * release after a full charge it sends an empty PowerCleavePacket. The server handler queues
 * usePowerCleave for the sender. That method checks the held item and cooldown again, then acts on
 * nearby living entities, starts the cooldown and spawns particles and a sound. The client charge
 * is kept in two static fields shared by every Redax stack.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.ArmorAndWeaponsOfLegendsMod;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RedaxItem extends SwordItem {
	/**
	 * Charge is counted in client ticks, so 30 ticks of holding the key fill it; the cooldown
	 * works out to 20 * 60 = 1200 ticks.
	 */
	private static final int CHARGE_TICKS_REQUIRED = 30;
	private static final int POWER_CLEAVE_COOLDOWN_TICKS = 20 * 60;
	private static final double SHOCKWAVE_RADIUS = 5.0D;
	private static final float SHOCKWAVE_DAMAGE = 8.0F;
	private static final double LAUNCH_STRENGTH = 1.25D;

	/**
	 * The key state from the previous tick; comparing it with the current state is how a release
	 * is detected.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	/**
	 * One counter serves every Redax stack; it stops rising at CHARGE_TICKS_REQUIRED and goes back
	 * to zero on release or when no Redax is held.
	 */
	@OnlyIn(Dist.CLIENT)
	private static int clientChargeTicks;

	public RedaxItem() {
		// The anonymous Tier returns fixed constants; m_6282_ builds its Ingredient from the
		// RED_STEEL item.
		super(new Tier() {
			public int m_6609_() {
				return 3500;
			}

			public float m_6624_() {
				return 15.0F;
			}

			public float m_6631_() {
				return 4.0F;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.RED_STEEL.get()));
			}
		}, 3, -2.4F, new Item.Properties().m_41486_());
	}

	@SubscribeEvent
	public static void registerPowerCleavePacket(FMLCommonSetupEvent event) {
		// The packet must be registered on both sides before sendToServer is used; buffer is the
		// encoder, the buffer constructor the decoder and handler the receiver.
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(PowerCleavePacket.class, PowerCleavePacket::buffer, PowerCleavePacket::new, PowerCleavePacket::handler);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);

		// This fallback is kept wherever the dist is not CLIENT, so ClientOnly is only touched on
		// the client.
		String keyName = "the ability key";

		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		tooltip.add(Component.m_237113_("Hold " + keyName + " to charge Power Cleave"));
		tooltip.add(Component.m_237113_("Release when ready to launch nearby enemies"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);

		// Returns early unless f_46443_ is set, so the ClientOnly calls below run only in that
		// case.
		if (!level.f_46443_) {
			return;
		}

		if (entity instanceof Player player) {
			// Compares by reference: only the exact stack found by getHeldRedax drives charging,
			// so a second Redax elsewhere in the inventory does not count the charge twice.
			if (stack != getHeldRedax(player)) {
				// The charge is reset only when no Redax is held at all; if a different Redax is
				// held, its own tick keeps the charge going.
				if (getHeldRedax(player).m_41619_()) {
					ClientOnly.stopCharging();
				}
				return;
			}

			ClientOnly.checkAbilityKey(player);
		}
	}

	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	/**
	 * Works on a copy, adding one to m_41773_; for example, a value of 9 with m_41776_ at 10
	 * becomes 10, so the fallback stack f_41583_ is returned.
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
	 * The main hand is checked first, so when both hands hold a Redax the off-hand one is ignored.
	 */
	private static ItemStack getHeldRedax(Player player) {
		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41720_() instanceof RedaxItem) {
			return mainHand;
		}

		ItemStack offHand = player.m_21206_();

		if (offHand.m_41720_() instanceof RedaxItem) {
			return offHand;
		}

		return ItemStack.f_41583_;
	}

	private static void usePowerCleave(ServerPlayer player) {
		ItemStack redax = getHeldRedax(player);

		if (redax.m_41619_()) {
			return;
		}

		// The server does its own cooldown check rather than relying on the client's charge count,
		// so repeated packets do nothing until the cooldown ends.
		if (player.m_36335_().m_41519_(redax.m_41720_())) {
			return;
		}

		Level level = player.m_9236_();

		// The box query is narrowed by the lambda, which drops the player, entities failing
		// m_6084_ or passing m_5833_, and any whose m_20270_ to the player exceeds
		// SHOCKWAVE_RADIUS.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, new AABB(player.m_20183_()).m_82400_(SHOCKWAVE_RADIUS),
				entity -> entity.m_6084_() && entity != player && !entity.m_5833_() && entity.m_20270_(player) <= SHOCKWAVE_RADIUS);

		for (LivingEntity target : targets) {
			target.m_6469_(player.m_269291_().m_269075_(player), SHOCKWAVE_DAMAGE);

			Vec3 away = target.m_20182_().m_82546_(player.m_20182_());

			// Target stands on the player: push along the look direction instead
			if (away.m_82556_() < 0.001D) {
				away = player.m_20154_();
			}

			// Only the x and z parts of this vector are used; the vertical part of the push is
			// always LAUNCH_STRENGTH.
			away = away.m_82541_().m_82490_(0.45D);

			target.m_20256_(target.m_20184_().m_82520_(away.f_82479_, LAUNCH_STRENGTH, away.f_82481_));
			target.f_19864_ = true;

			if (level instanceof ServerLevel serverLevel) {
				spawnHitParticles(serverLevel, target);
			}
		}

		// The cooldown starts even when no target was found.
		player.m_36335_().m_41524_(redax.m_41720_(), POWER_CLEAVE_COOLDOWN_TICKS);

		if (level instanceof ServerLevel serverLevel) {
			spawnShockwaveParticles(serverLevel, player);
			serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.8F, 1.4F);
		}
	}

	private static void spawnShockwaveParticles(ServerLevel serverLevel, Player player) {
		// Rings at 0.3, 0.6 … 4.8 (16 in all, since the next step, 5.1, passes the radius), each
		// with 24 points 15 degrees apart, giving 384 positions.
		for (double radius = 0.3D; radius <= SHOCKWAVE_RADIUS; radius += 0.3D) {
			for (int i = 0; i < 24; i++) {
				double angle = i * ((Math.PI * 2D) / 24.0D);
				double x = player.m_20185_() + Math.cos(angle) * radius;
				double z = player.m_20189_() + Math.sin(angle) * radius;

				serverLevel.m_8767_(DustParticleOptions.f_123656_, x, player.m_20186_() + 0.15D, z, 2, 0.03D, 0.05D, 0.03D, 0.02D);

				serverLevel.m_8767_(ParticleTypes.f_123797_, x, player.m_20186_() + 0.20D, z, 1, 0.02D, 0.02D, 0.02D, 0.01D);
			}
		}

		serverLevel.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_() + 0.8D, player.m_20189_(), 2, 0.4D, 0.3D, 0.4D, 0.02D);
	}

	private static void spawnHitParticles(ServerLevel serverLevel, LivingEntity entity) {
		// The two bursts are placed at 0.55 and 0.7 of m_20206_ above the entity's base.
		serverLevel.m_8767_(DustParticleOptions.f_123656_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.55D, entity.m_20189_(), 30, 0.35D, 0.45D, 0.35D, 0.04D);

		serverLevel.m_8767_(ParticleTypes.f_123798_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.7D, entity.m_20189_(), 8, 0.25D, 0.35D, 0.25D, 0.03D);
	}

	/**
	 * The packet carries no fields: the encoder writes nothing and the decoding constructor reads
	 * nothing, so both sides agree at zero bytes.
	 */
	public static class PowerCleavePacket {
		public PowerCleavePacket() {
		}

		public PowerCleavePacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(PowerCleavePacket message, FriendlyByteBuf buffer) {
		}

		public static void handler(PowerCleavePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// The work is queued instead of run directly, so usePowerCleave runs through
			// enqueueWork rather than in the packet handler itself.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();

				if (player != null) {
					usePowerCleave(player);
				}
			});

			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		// Uses the first registered key mapping whose name contains "ability"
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

			// With no matching key mapping, the tooltip shows the same generic wording used off
			// the client.
			if (keyMapping == null) {
				return "the ability key";
			}

			return keyMapping.m_90863_().getString();
		}

		private static void checkAbilityKey(Player player) {
			KeyMapping keyMapping = getExistingAbilityKey();

			// Without a matching key mapping, charging can never start, so any leftover charge is
			// cleared.
			if (keyMapping == null) {
				stopCharging();
				return;
			}

			boolean isAbilityKeyDown = keyMapping.m_90857_();

			if (isAbilityKeyDown) {
				if (clientChargeTicks < CHARGE_TICKS_REQUIRED) {
					clientChargeTicks++;
					spawnChargingParticles(player);
				} else {
					spawnReadyParticles(player);
				}
			}

			// Key released: fire if fully charged, then reset the charge
			if (!isAbilityKeyDown && wasAbilityKeyDown) {
				// A release before 30 ticks sends nothing but still resets the count; for example,
				// letting go at 29 ticks wastes the charge.
				if (clientChargeTicks >= CHARGE_TICKS_REQUIRED) {
					ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new PowerCleavePacket());
				}

				clientChargeTicks = 0;
			}

			// This must come after the release check; updating it earlier would make the release
			// condition impossible to meet.
			wasAbilityKeyDown = isAbilityKeyDown;
		}

		private static void stopCharging() {
			wasAbilityKeyDown = false;
			clientChargeTicks = 0;
		}

		private static void spawnChargingParticles(Player player) {
			// Runs only on every third tick count; its four points sit 1.57 rad apart, turn 0.25
			// rad per tick and rise 0.12 per index.
			if (player.f_19797_ % 3 != 0) {
				return;
			}

			for (int i = 0; i < 4; i++) {
				double angle = player.f_19797_ * 0.25D + i * 1.57D;
				double x = player.m_20185_() + Math.cos(angle) * 0.45D;
				double z = player.m_20189_() + Math.sin(angle) * 0.45D;
				double y = player.m_20186_() + 0.8D + i * 0.12D;

				player.m_9236_().m_7106_(DustParticleOptions.f_123656_, x, y, z, 0.0D, 0.03D, 0.0D);
			}
		}

		private static void spawnReadyParticles(Player player) {
			// Twelve points, 30 degrees apart on a 0.8 radius, turning 0.18 rad per tick; the
			// extra particle below appears on every fourth tick.
			for (int i = 0; i < 12; i++) {
				double angle = i * ((Math.PI * 2D) / 12.0D) + player.f_19797_ * 0.18D;
				double x = player.m_20185_() + Math.cos(angle) * 0.8D;
				double z = player.m_20189_() + Math.sin(angle) * 0.8D;

				player.m_9236_().m_7106_(DustParticleOptions.f_123656_, x, player.m_20186_() + 1.0D, z, 0.0D, 0.04D, 0.0D);
			}

			if (player.f_19797_ % 4 == 0) {
				player.m_9236_().m_7106_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_(), 0.0D, 0.05D, 0.0D);
			}
		}
	}
}
