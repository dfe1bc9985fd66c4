/*
 * Gives a sword a charge-and-release Lava Avalanche ability and runs it across client and server.
 * While the sword is held, the client counts ticks with a key whose name contains "ability" held
 * down. On release it sends the count to the server in a LavaAvalanchePacket. The server aims at a
 * block, then damages, ignites and knocks back nearby living entities and rings the spot with
 * fire. The fire is recorded in a shared static list, and a per-level tick handler removes it once
 * its removal time passes.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import net.mcreator.armorandswordsoflegends.ArmorAndWeaponsOfLegendsMod;
import net.mcreator.armorandswordsoflegends.init.ArmorAndWeaponsOfLegendsModItems;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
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
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ChielsFlameOfTheDevilItem extends SwordItem {

	/**
	 * 20 * 60 = 1200 ticks, which is one minute at the normal 20 ticks per second.
	 */
	private static final int LAVA_AVALANCHE_COOLDOWN_TICKS = 20 * 60;
	private static final int MIN_CHARGE_TICKS = 10;
	private static final int MAX_CHARGE_TICKS = 40;
	private static final int FIRE_DURATION_TICKS = 120;
	private static final double TARGET_RANGE = 12.0D;
	private static final double BASE_RADIUS = 3.0D;
	private static final double MAX_EXTRA_RADIUS = 2.0D;
	private static final float BASE_DAMAGE = 7.0F;
	private static final float MAX_EXTRA_DAMAGE = 7.0F;
	// Fire blocks placed by the ability, removed again once their time is up
	private static final List<TemporaryFire> TEMPORARY_FIRE = new ArrayList<>();

	/**
	 * True if the ability key was down on the previous check; comparing it with the current state
	 * detects the release.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	/**
	 * Counts client ticks with the key held. It keeps rising past MAX_CHARGE_TICKS because the
	 * server clamps the value.
	 */
	@OnlyIn(Dist.CLIENT)
	private static int chargeTicks;

	public ChielsFlameOfTheDevilItem() {
		// The anonymous Tier supplies the material numbers, with the suncinder ingot as its
		// ingredient. 3 and -2.4f go to SwordItem as the damage bonus and attack speed modifier.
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
				return 4;
			}

			@Override
			public int m_6604_() {
				return 4;
			}

			@Override
			public int m_6601_() {
				return 15;
			}

			@Override
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.SUNCINDER_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	@SubscribeEvent
	public static void registerLavaAvalanchePacket(FMLCommonSetupEvent event) {
		// Registered for both directions, so the encoder, decoder and handler must stay in
		// matching order.
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(LavaAvalanchePacket.class, LavaAvalanchePacket::buffer, LavaAvalanchePacket::new, LavaAvalanchePacket::handler);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		String keyName = "the ability key";

		// Only the client touches ClientOnly, so a dedicated server never loads its client-only
		// classes.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		list.add(Component.m_237113_("Hold " + keyName + " to charge Lava Avalanche"));
		list.add(Component.m_237113_("Release to erupt fire around the target area"));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, level, entity, slot, selected);

		// Key polling is done only on the logical client; the server side of this tick does
		// nothing extra.
		if (!level.f_46443_) {
			return;
		}

		if (entity instanceof Player player) {
			if (itemstack == getHeldWeapon(player)) {
				ClientOnly.checkAbilityKey(player);
			} else if (getHeldWeapon(player).m_41619_()) {
				ClientOnly.stopCharging();
			}
		}
	}

	/**
	 * Called from the packet handler on the server thread. It trusts only the charge count; hand,
	 * cooldown and aim are all checked here.
	 */
	private static void useLavaAvalanche(ServerPlayer player, int chargedTicks) {
		ItemStack weapon = getHeldWeapon(player);

		if (weapon.m_41619_()) {
			return;
		}

		if (player.m_36335_().m_41519_(weapon.m_41720_())) {
			return;
		}

		if (!(player.m_9236_() instanceof ServerLevel level)) {
			return;
		}

		// Clamps to 10..40 ticks. For 25 ticks, power = 0.625, giving radius 3 + 1.25 = 4.25 and
		// damage 7 + 4.375 = 11.375; any count of 40 or more gives radius 5 and damage 14.
		int clampedCharge = Math.max(MIN_CHARGE_TICKS, Math.min(chargedTicks, MAX_CHARGE_TICKS));
		float power = clampedCharge / (float) MAX_CHARGE_TICKS;
		double radius = BASE_RADIUS + (MAX_EXTRA_RADIUS * power);
		float damage = BASE_DAMAGE + (MAX_EXTRA_DAMAGE * power);

		BlockPos center = getTargetBlock(player);

		// The box is a cube around the block, so the squared-distance test trims it to a sphere.
		// It also leaves out the user, dead entities and spectators.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, new AABB(center).m_82400_(radius),
				entity -> entity.m_6084_()
						&& entity != player
						&& !entity.m_5833_()
						&& entity.m_20238_(Vec3.m_82512_(center)) <= radius * radius);

		for (LivingEntity target : targets) {
			target.m_6469_(player.m_269291_().m_269233_(), damage);
			target.m_20254_(8);

			Vec3 away = target.m_20182_().m_82546_(Vec3.m_82512_(center));

			// A target standing on the centre has no direction to be pushed in, so the player's
			// look vector is used instead.
			if (away.m_82556_() < 0.001D) {
				away = player.m_20154_();
			}

			// Only the horizontal parts are kept, at length 0.45, and a fixed 0.35 upward lift is
			// added.
			away = away.m_82541_().m_82490_(0.45D);

			target.m_20256_(target.m_20184_().m_82520_(away.f_82479_, 0.35D, away.f_82481_));
			target.f_19864_ = true;
		}

		placeTemporaryFire(level, center, radius);

		// The cooldown starts only after the eruption, so an early return costs nothing.
		player.m_36335_().m_41524_(weapon.m_41720_(), LAVA_AVALANCHE_COOLDOWN_TICKS);

		level.m_8767_(ParticleTypes.f_123756_, center.m_123341_() + 0.5D, center.m_123342_() + 1.0D, center.m_123343_() + 0.5D, 90, radius, 1.0D, radius, 0.08D);
		level.m_8767_(ParticleTypes.f_123744_, center.m_123341_() + 0.5D, center.m_123342_() + 0.8D, center.m_123343_() + 0.5D, 160, radius, 0.8D, radius, 0.06D);
		level.m_8767_(ParticleTypes.f_123762_, center.m_123341_() + 0.5D, center.m_123342_() + 0.4D, center.m_123343_() + 0.5D, 80, radius, 0.4D, radius, 0.04D);
		level.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.9F, 0.9F);
		level.m_5594_(null, center, SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 0.8F);
	}

	/**
	 * Casts 12 blocks from the eye against solid shapes, passing through fluids, and returns the
	 * block above the face that was hit.
	 */
	private static BlockPos getTargetBlock(ServerPlayer player) {
		Vec3 eyePos = player.m_146892_();
		Vec3 lookEnd = eyePos.m_82549_(player.m_20154_().m_82490_(TARGET_RANGE));

		BlockHitResult hitResult = player.m_9236_().m_45547_(new ClipContext(eyePos, lookEnd, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));

		if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
			return hitResult.m_82425_().m_7494_();
		}

		// Nothing hit within range: aim a few blocks ahead of the player
		return player.m_20183_().m_7918_((int) Math.round(player.m_20154_().f_82479_ * 5.0D), 0, (int) Math.round(player.m_20154_().f_82481_ * 5.0D));
	}

	/**
	 * Fills a disc at the centre's height. For radius 4.25, offsets run from -5 to 5 and keep x² +
	 * z² ≤ 18.06, so (4,1) is kept and (4,2) is not.
	 */
	private static void placeTemporaryFire(ServerLevel level, BlockPos center, double radius) {
		long removeAt = level.m_46467_() + FIRE_DURATION_TICKS;
		int blockRadius = (int) Math.ceil(radius);

		for (int x = -blockRadius; x <= blockRadius; x++) {
			for (int z = -blockRadius; z <= blockRadius; z++) {
				if (x * x + z * z > radius * radius) {
					continue;
				}

				BlockPos pos = center.m_7918_(x, 0, z);

				// Fire goes only into air that has a non-air block below it, so it is never placed
				// floating or in place of existing blocks.
				if (!level.m_8055_(pos).m_60795_()) {
					continue;
				}

				BlockPos below = pos.m_7495_();

				if (level.m_8055_(below).m_60795_()) {
					continue;
				}

				level.m_7731_(pos, Blocks.f_50083_.m_49966_(), 3);
				TEMPORARY_FIRE.add(new TemporaryFire(level.m_46472_(), pos, removeAt));
			}
		}
	}

	/**
	 * The main hand wins when both hands hold the sword. The empty stack means neither hand does,
	 * and callers test for it.
	 */
	private static ItemStack getHeldWeapon(Player player) {
		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41720_() instanceof ChielsFlameOfTheDevilItem) {
			return mainHand;
		}

		ItemStack offHand = player.m_21206_();

		if (offHand.m_41720_() instanceof ChielsFlameOfTheDevilItem) {
			return offHand;
		}

		return ItemStack.f_41583_;
	}

	/**
	 * Carries only the client's charge count; the server derives every other input itself.
	 */
	public static class LavaAvalanchePacket {
		private final int chargedTicks;

		public LavaAvalanchePacket(int chargedTicks) {
			this.chargedTicks = chargedTicks;
		}

		public LavaAvalanchePacket(FriendlyByteBuf buffer) {
			this.chargedTicks = buffer.readInt();
		}

		public static void buffer(LavaAvalanchePacket message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.chargedTicks);
		}

		public static void handler(LavaAvalanchePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// Defers the work to the main server thread, because the network thread must not touch
			// the world.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();

				if (player == null) {
					return;
				}

				useLavaAvalanche(player, message.chargedTicks);
			});

			context.setPacketHandled(true);
		}
	}

	private static class TemporaryFire {
		private final ResourceKey<Level> dimension;
		private final BlockPos pos;
		private final long removeAt;

		private TemporaryFire(ResourceKey<Level> dimension, BlockPos pos, long removeAt) {
			this.dimension = dimension;
			this.pos = pos;
			this.removeAt = removeAt;
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		/**
		 * Takes the first mapping whose lowercased name contains "ability", or null. Tooltip and
		 * charging therefore depend on some such key being registered.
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
		 * Runs once per inventory tick while the sword is held.
		 */
		private static void checkAbilityKey(Player player) {
			KeyMapping keyMapping = getExistingAbilityKey();

			if (keyMapping == null) {
				stopCharging();
				return;
			}

			boolean isAbilityKeyDown = keyMapping.m_90857_();

			if (isAbilityKeyDown) {
				chargeTicks++;

				// While charging, a particle appears every 4th player tick. Once full, a different
				// particle appears every tick as a ready signal.
				if (chargeTicks < MAX_CHARGE_TICKS && player.f_19797_ % 4 == 0) {
					player.m_9236_().m_7106_(ParticleTypes.f_123744_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 0.0D, 0.04D, 0.0D);
				}

				if (chargeTicks >= MAX_CHARGE_TICKS) {
					player.m_9236_().m_7106_(ParticleTypes.f_123756_, player.m_20185_(), player.m_20186_() + 1.1D, player.m_20189_(), 0.0D, 0.03D, 0.0D);
				}
			}

			// Releasing the key fires the ability if it was charged long enough
			if (!isAbilityKeyDown && wasAbilityKeyDown) {
				// A release before 10 ticks is dropped without a packet. Either way the count
				// resets for the next press.
				if (chargeTicks >= MIN_CHARGE_TICKS) {
					ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new LavaAvalanchePacket(chargeTicks));
				}

				chargeTicks = 0;
			}

			wasAbilityKeyDown = isAbilityKeyDown;
		}

		private static void stopCharging() {
			wasAbilityKeyDown = false;
			chargeTicks = 0;
		}
	}

	@Mod.EventBusSubscriber
	public static class ForgeEvents {
		@SubscribeEvent
		public static void onWorldTick(TickEvent.LevelTickEvent event) {
			// Runs once per level per tick, at the end phase, on the server only.
			if (event.phase != TickEvent.Phase.END || event.level.f_46443_) {
				return;
			}

			if (event.level instanceof ServerLevel level) {
				long gameTime = level.m_46467_();
				Iterator<TemporaryFire> iterator = TEMPORARY_FIRE.iterator();

				while (iterator.hasNext()) {
					TemporaryFire temporaryFire = iterator.next();

					// Entries from other dimensions are left for their own level's tick. An entry
					// placed at game time 1000 is handled from 1120 on.
					if (!temporaryFire.dimension.equals(level.m_46472_()) || gameTime < temporaryFire.removeAt) {
						continue;
					}

					// A block that has since changed from fire is left alone. The entry is dropped
					// in both cases, so the list never keeps stale positions.
					if (level.m_8055_(temporaryFire.pos).m_60734_() == Blocks.f_50083_) {
						level.m_7731_(temporaryFire.pos, Blocks.f_50016_.m_49966_(), 3);
					}

					iterator.remove();
				}
			}
		}
	}
}
