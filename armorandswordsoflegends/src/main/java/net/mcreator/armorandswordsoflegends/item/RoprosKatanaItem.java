/*
 * Adds a katana whose Wind Slice attack is charged on the client and carried out on the server.
 * While the katana is held, client code counts the ticks that an "ability" key is down and draws
 * particles. Releasing the key after enough charge sends an empty WindSlicePacket. The server
 * handler then checks the held item and the cooldown, hits living entities in a box in front of
 * the player and spawns the crescent effect. The client charge state lives in two static fields
 * shared by every katana stack.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RoprosKatanaItem extends SwordItem {
	private static final int CHARGE_TICKS_REQUIRED = 30;
	/**
	 * 1200 ticks; applied to the item type after every slice, even one that hits nothing.
	 */
	private static final int WIND_SLICE_COOLDOWN_TICKS = 20 * 60;
	private static final double WIND_SLICE_RANGE = 10.0D;
	private static final double WIND_SLICE_WIDTH = 1.8D;
	private static final double WIND_SLICE_VERTICAL_TOLERANCE = 2.5D;
	private static final float WIND_SLICE_DAMAGE = 8.0F;
	private static final DustParticleOptions GREEN_DUST = new DustParticleOptions(new Vector3f(0.15F, 1.0F, 0.25F), 1.4F);

	/**
	 * Tracks the key state from the previous check so that a release can be detected as a
	 * down-to-up change.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	@OnlyIn(Dist.CLIENT)
	private static int clientChargeTicks;

	public RoprosKatanaItem() {
		super(new Tier() {
			public int m_6609_() {
				return 3500;
			}

			public float m_6624_() {
				return 15f;
			}

			public float m_6631_() {
				return 4.0f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.GREEN_GOLD.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	/**
	 * Pairs the packet's encoder, decoder and handler with the mod's network channel during common
	 * setup; the packet must be registered there before the client can send it.
	 */
	@SubscribeEvent
	public static void registerWindSlicePacket(FMLCommonSetupEvent event) {
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(WindSlicePacket.class, WindSlicePacket::buffer, WindSlicePacket::new, WindSlicePacket::handler);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);

		String keyName = "the ability key";

		// The dist check keeps ClientOnly, which touches client-only classes, from being called on
		// a dedicated server, where the generic wording is kept.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		tooltip.add(Component.m_237113_("Hold " + keyName + " to charge Wind Slice"));
		tooltip.add(Component.m_237113_("Release when ready to send a green crescent forward"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);

		// Only the client-side level goes on to read the key; the server acts only when a packet
		// arrives.
		if (!level.f_46443_) {
			return;
		}

		if (entity instanceof Player player) {
			// getHeldKatana prefers the main hand, so only the hand-held stack drives charging. If
			// a katana is held in both hands, only the main-hand one counts, so the counter rises
			// once per tick. A katana that is held by neither hand resets the charge.
			if (stack != getHeldKatana(player)) {
				if (getHeldKatana(player).m_41619_()) {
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
	 * Returns a copy with one more point of damage, so each crafting use wears the katana. For
	 * example, a limit of 3500 and damage 3499 gives 3500, and an empty stack comes back, which
	 * uses up the katana.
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

	private static ItemStack getHeldKatana(Player player) {
		ItemStack mainHand = player.m_21205_();
		if (mainHand.m_41720_() instanceof RoprosKatanaItem) {
			return mainHand;
		}

		ItemStack offHand = player.m_21206_();
		if (offHand.m_41720_() instanceof RoprosKatanaItem) {
			return offHand;
		}

		return ItemStack.f_41583_;
	}

	/**
	 * Runs on the server thread from the packet handler and repeats the held-item and cooldown
	 * checks, so a packet alone cannot fire the slice while the item is on cooldown or not held.
	 */
	private static void useWindSlice(ServerPlayer player) {
		ItemStack katana = getHeldKatana(player);
		if (katana.m_41619_()) {
			return;
		}

		if (player.m_36335_().m_41519_(katana.m_41720_())) {
			return;
		}

		Level level = player.m_9236_();
		Vec3 start = player.m_146892_().m_82520_(0.0D, -0.25D, 0.0D);
		Vec3 forward = player.m_20154_().m_82541_();
		// Turns forward a quarter turn in the horizontal plane, which gives the sideways axis used
		// both for hit tests and for the particle arc.
		Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_).m_82541_();
		Set<LivingEntity> hitTargets = new HashSet<>();

		// The expanded and inflated bounding box is only a coarse query; each candidate is then
		// measured in the player's forward/right frame.
		List<LivingEntity> possibleTargets = level.m_6443_(LivingEntity.class, player.m_20191_().m_82369_(forward.m_82490_(WIND_SLICE_RANGE)).m_82377_(WIND_SLICE_WIDTH, WIND_SLICE_VERTICAL_TOLERANCE, WIND_SLICE_WIDTH),
				entity -> entity.m_6084_() && entity != player && !entity.m_5833_());

		for (LivingEntity target : possibleTargets) {
			Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
			Vec3 toTarget = targetCenter.m_82546_(start);
			double forwardDistance = toTarget.m_82526_(forward);
			double sideDistance = Math.abs(toTarget.m_82526_(right));
			double verticalDistance = Math.abs(toTarget.f_82480_);

			// A target's centre must lie 0 to 10 blocks ahead, within 1.8 blocks sideways and
			// within 2.5 blocks vertically. For example, a centre 5 ahead and 1 to the side is
			// hit, while one 2 to the side is skipped.
			if (forwardDistance < 0.0D || forwardDistance > WIND_SLICE_RANGE || sideDistance > WIND_SLICE_WIDTH || verticalDistance > WIND_SLICE_VERTICAL_TOLERANCE) {
				continue;
			}

			hitTargets.add(target);
		}

		for (LivingEntity target : hitTargets) {
			target.m_6469_(player.m_269291_().m_269075_(player), WIND_SLICE_DAMAGE);
			// Knockback is 0.45 along the look direction horizontally plus a fixed 0.15 upward,
			// added to the target's current motion.
			Vec3 push = forward.m_82490_(0.45D);
			target.m_20256_(target.m_20184_().m_82520_(push.f_82479_, 0.15D, push.f_82481_));
			target.f_19864_ = true;

			if (level instanceof ServerLevel serverLevel) {
				spawnHitParticles(serverLevel, target);
			}
		}

		player.m_36335_().m_41524_(katana.m_41720_(), WIND_SLICE_COOLDOWN_TICKS);

		if (level instanceof ServerLevel serverLevel) {
			spawnWindSliceParticles(serverLevel, start, forward, right);
			serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_12317_, SoundSource.PLAYERS, 1.0F, 1.25F);
		}
	}

	private static void spawnWindSliceParticles(ServerLevel serverLevel, Vec3 start, Vec3 forward, Vec3 right) {
		// Steps forward every 0.35 blocks from 0.5 to 10. The arc widens with distance, from 0.54
		// at the first row to 2.25 at 10 blocks.
		for (double distance = 0.5D; distance <= WIND_SLICE_RANGE; distance += 0.35D) {
			double arcWidth = 0.45D + distance * 0.18D;

			for (double side = -arcWidth; side <= arcWidth; side += 0.35D) {
				double curve = Math.abs(side) / Math.max(arcWidth, 0.1D);
				// sin is 0 at the centre and at both ends of a row and peaks at 0.75 halfway out.
				// For example, side equal to half of arcWidth gives curve 0.5 and a lift of 0.75.
				double yOffset = Math.sin(curve * Math.PI) * 0.75D;
				Vec3 particlePos = start.m_82549_(forward.m_82490_(distance)).m_82549_(right.m_82490_(side)).m_82520_(0.0D, yOffset, 0.0D);

				serverLevel.m_8767_(GREEN_DUST, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.02D, 0.02D, 0.02D, 0.01D);
				serverLevel.m_8767_(ParticleTypes.f_123766_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
			}
		}
	}

	private static void spawnHitParticles(ServerLevel serverLevel, LivingEntity entity) {
		serverLevel.m_8767_(GREEN_DUST, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.55D, entity.m_20189_(), 28, 0.35D, 0.45D, 0.35D, 0.04D);
		serverLevel.m_8767_(ParticleTypes.f_123797_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.7D, entity.m_20189_(), 8, 0.25D, 0.35D, 0.25D, 0.03D);
	}

	public static class WindSlicePacket {
		public WindSlicePacket() {
		}

		public WindSlicePacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(WindSlicePacket message, FriendlyByteBuf buffer) {
		}

		/**
		 * The packet carries no data, so the sender's identity is the only input. The work is
		 * queued onto the main thread, where useWindSlice can safely touch the level.
		 */
		public static void handler(WindSlicePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player != null) {
					useWindSlice(player);
				}
			});
			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		/**
		 * Picks the first key mapping whose name string, lowercased, contains "ability". It
		 * returns null when there is none, and callers treat that as a missing key.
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

			return keyMapping.m_90863_().getString();
		}

		/**
		 * Called once per client tick for the held katana. While the key is down, the counter
		 * rises to 30 with charging particles and then shows ready particles. Releasing at 30 or
		 * more sends the packet, and any release resets the count. For example, releasing after 20
		 * ticks sends nothing.
		 */
		private static void checkAbilityKey(Player player) {
			KeyMapping keyMapping = getExistingAbilityKey();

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

			// wasAbilityKeyDown is updated after this check, so a release is seen on exactly one
			// call.
			if (!isAbilityKeyDown && wasAbilityKeyDown) {
				if (clientChargeTicks >= CHARGE_TICKS_REQUIRED) {
					ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new WindSlicePacket());
				}
				clientChargeTicks = 0;
			}

			wasAbilityKeyDown = isAbilityKeyDown;
		}

		private static void stopCharging() {
			wasAbilityKeyDown = false;
			clientChargeTicks = 0;
		}

		private static void spawnChargingParticles(Player player) {
			// Draws on every third value of the player's f_19797_ counter. Four particles spaced
			// 1.57 radians apart circle at radius 0.45, each 0.12 higher than the last, and their
			// angle advances with the counter.
			if (player.f_19797_ % 3 != 0) {
				return;
			}

			for (int i = 0; i < 4; i++) {
				double angle = player.f_19797_ * 0.25D + i * 1.57D;
				double x = player.m_20185_() + Math.cos(angle) * 0.45D;
				double z = player.m_20189_() + Math.sin(angle) * 0.45D;
				double y = player.m_20186_() + 0.8D + i * 0.12D;

				player.m_9236_().m_7106_(GREEN_DUST, x, y, z, 0.0D, 0.03D, 0.0D);
			}
		}

		private static void spawnReadyParticles(Player player) {
			for (int i = 0; i < 12; i++) {
				// Twelve particles spaced pi/6 apart form a full ring of radius 0.8 that turns as
				// the counter grows.
				double angle = (Math.PI / 6.0D) * i + player.f_19797_ * 0.18D;
				double x = player.m_20185_() + Math.cos(angle) * 0.8D;
				double z = player.m_20189_() + Math.sin(angle) * 0.8D;

				player.m_9236_().m_7106_(GREEN_DUST, x, player.m_20186_() + 1.0D, z, 0.0D, 0.04D, 0.0D);
			}

			if (player.f_19797_ % 4 == 0) {
				player.m_9236_().m_7106_(ParticleTypes.f_123748_, player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_(), 0.0D, 0.05D, 0.0D);
			}
		}
	}
}
