/*
 * Adds a sword whose Astral Edge ability is charged on the client and carried out on the server.
 * While the sword is held, each client tick it checks a key binding whose name contains "ability".
 * After the key is held for enough ticks, releasing it sends an empty packet. The server's handler
 * checks again that the sword is held and not cooling down. It then finds the nearest living
 * entity in a strip in front of the player and chains damage to up to two more nearby entities,
 * with particles and a sound. The charge counter and key state are static client fields shared by
 * every stack of this item.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.ArrayList;
import java.util.Comparator;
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
public class WolffmansZenithItem extends SwordItem {
	/**
	 * Values are in ticks: the key must be held for 30 ticks, and the cooldown is 20 * 60 = 1200
	 * ticks, which is one minute at 20 ticks per second.
	 */
	private static final int CHARGE_TICKS_REQUIRED = 30;
	private static final int ASTRAL_EDGE_COOLDOWN_TICKS = 20 * 60;
	private static final double ASTRAL_EDGE_RANGE = 10.0D;
	private static final double ASTRAL_EDGE_WIDTH = 1.7D;
	private static final double ASTRAL_EDGE_VERTICAL_TOLERANCE = 2.5D;
	private static final double ZAP_RANGE = 5.0D;
	private static final int MAX_TARGETS = 3;
	private static final float ASTRAL_EDGE_DAMAGE = 8.0F;
	/**
	 * One dust particle setting shared by the charge, ready, wave, zap and hit effects on both
	 * sides.
	 */
	private static final DustParticleOptions LAVENDER_DUST = new DustParticleOptions(new Vector3f(0.75F, 0.35F, 1.00F), 1.35F);

	/**
	 * Holds the key state from the previous client tick, so that the release edge (down, then up)
	 * can be detected.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	/**
	 * Counts the ticks the key has been held, capped at CHARGE_TICKS_REQUIRED; it goes back to 0
	 * on release or when no sword is held.
	 */
	@OnlyIn(Dist.CLIENT)
	private static int clientChargeTicks;

	public WolffmansZenithItem() {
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

			// The tier's repair ingredient is the lavender steel ingot.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.LAVENDER_STEEL_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	@SubscribeEvent
	public static void registerAstralEdgePacket(FMLCommonSetupEvent event) {
		// The packet carries no fields, so its encoder and decoder do nothing; registering it
		// during common setup makes it available on both sides.
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(AstralEdgePacket.class, AstralEdgePacket::buffer, AstralEdgePacket::new,
				AstralEdgePacket::handler);
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		// Works on a copy, so the stack used in crafting is not changed. Each craft returns the
		// sword with 1 more damage (0 becomes 1), or an empty stack once the damage reaches the
		// maximum.
		ItemStack retval = itemstack.m_41777_();
		retval.m_41721_(itemstack.m_41773_() + 1);
		if (retval.m_41773_() >= retval.m_41776_()) {
			return ItemStack.f_41583_;
		}
		return retval;
	}

	@Override
	public boolean isRepairable(ItemStack itemstack) {
		return false;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);

		String keyName = "the ability key";

		// Checks the side so ClientOnly is only touched on the client. Elsewhere the generic
		// wording is used.
		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		tooltip.add(Component.m_237113_("Hold " + keyName + " to charge Astral Edge"));
		// The "3" here is written out by hand. It must be kept in step with MAX_TARGETS.
		tooltip.add(Component.m_237113_("Release when ready to zap up to 3 enemies"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);

		// Charging is client-only. On the server this method only runs the superclass behaviour.
		if (!level.f_46443_) {
			return;
		}

		if (entity instanceof Player player) {
			// Only the stack that getHeldZenith picks drives charging. Extra swords in the
			// inventory return here, so the shared counter goes up once per tick, not once per
			// stack.
			if (stack != getHeldZenith(player)) {
				// If no sword is held in either hand, the charge is dropped, so switching away
				// cancels it.
				if (getHeldZenith(player).m_41619_()) {
					ClientOnly.stopCharging();
				}
				return;
			}

			ClientOnly.checkAbilityKey(player);
		}
	}

	/**
	 * The main hand wins over the off hand. The result is the empty stack when neither hand holds
	 * this item.
	 */
	private static ItemStack getHeldZenith(Player player) {
		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41720_() instanceof WolffmansZenithItem) {
			return mainHand;
		}

		ItemStack offHand = player.m_21206_();

		if (offHand.m_41720_() instanceof WolffmansZenithItem) {
			return offHand;
		}

		return ItemStack.f_41583_;
	}

	/**
	 * Runs on the server from the packet. The packet carries nothing, so the held item and the
	 * cooldown are checked again here instead of relying on the client.
	 */
	private static void useAstralEdge(ServerPlayer player) {
		ItemStack zenith = getHeldZenith(player);

		if (zenith.m_41619_()) {
			return;
		}

		if (player.m_36335_().m_41519_(zenith.m_41720_())) {
			return;
		}

		Level level = player.m_9236_();

		// The wave starts a quarter block below eye level. Right is the horizontal perpendicular
		// (-z, 0, x) of the look vector: looking along +z gives right = (-1, 0, 0).
		Vec3 start = player.m_146892_().m_82520_(0.0D, -0.25D, 0.0D);
		Vec3 forward = player.m_20154_().m_82541_();
		Vec3 right = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_).m_82541_();

		List<LivingEntity> targets = findWaveTargets(player, level, start, forward, right);

		if (targets.isEmpty()) {
			if (level instanceof ServerLevel serverLevel) {
				spawnAstralWaveParticles(serverLevel, start, forward, right);
			}

			// A miss still shows the wave and starts the full cooldown.
			player.m_36335_().m_41524_(zenith.m_41720_(), ASTRAL_EDGE_COOLDOWN_TICKS);
			return;
		}

		LivingEntity firstTarget = targets.get(0);
		List<LivingEntity> zapTargets = new ArrayList<>();
		zapTargets.add(firstTarget);

		LivingEntity currentTarget = firstTarget;
		Set<LivingEntity> alreadyHit = new HashSet<>();
		alreadyHit.add(firstTarget);

		// Builds the chain: each hop takes the entity nearest the previous one that is not yet
		// hit. It stops at MAX_TARGETS or when no candidate is left.
		while (zapTargets.size() < MAX_TARGETS) {
			LivingEntity nextTarget = findNextZapTarget(level, currentTarget, alreadyHit, player);

			if (nextTarget == null) {
				break;
			}

			zapTargets.add(nextTarget);
			alreadyHit.add(nextTarget);
			currentTarget = nextTarget;
		}

		for (LivingEntity target : zapTargets) {
			// All targets are damaged before the cooldown is set and before the visuals are
			// spawned.
			target.m_6469_(player.m_269291_().m_269075_(player), ASTRAL_EDGE_DAMAGE);

			if (level instanceof ServerLevel serverLevel) {
				spawnHitParticles(serverLevel, target);
			}
		}

		player.m_36335_().m_41524_(zenith.m_41720_(), ASTRAL_EDGE_COOLDOWN_TICKS);

		if (level instanceof ServerLevel serverLevel) {
			spawnAstralWaveParticles(serverLevel, start, forward, right);

			Vec3 previous = start;

			// The zap lines go from the wave origin to the first target, then from each target to
			// the next, at 55% of each target's height.
			for (LivingEntity target : zapTargets) {
				Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.55D, 0.0D);
				spawnZapLine(serverLevel, previous, targetCenter);
				previous = targetCenter;
			}

			serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0F, 1.25F);
		}
	}

	private static List<LivingEntity> findWaveTargets(Player player, Level level, Vec3 start, Vec3 forward, Vec3 right) {
		// A coarse box query built from the range, width and vertical tolerance. The filter leaves
		// out the caster, dead entities and spectators, and the projection below then trims the
		// result exactly.
		List<LivingEntity> possibleTargets = level.m_6443_(LivingEntity.class,
				player.m_20191_().m_82369_(forward.m_82490_(ASTRAL_EDGE_RANGE)).m_82377_(ASTRAL_EDGE_WIDTH, ASTRAL_EDGE_VERTICAL_TOLERANCE, ASTRAL_EDGE_WIDTH),
				entity -> entity.m_6084_() && entity != player && !entity.m_5833_());

		possibleTargets.removeIf(target -> {
			Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
			Vec3 toTarget = targetCenter.m_82546_(start);

			// Forward is normalised, so the dot product is the distance along the aim. A target
			// whose centre is 4 ahead, 1 to the side and 0.5 up is kept; one 11 ahead or 2 to the
			// side is removed.
			double forwardDistance = toTarget.m_82526_(forward);
			double sideDistance = Math.abs(toTarget.m_82526_(right));
			double verticalDistance = Math.abs(toTarget.f_82480_);

			return forwardDistance < 0.0D || forwardDistance > ASTRAL_EDGE_RANGE
					|| sideDistance > ASTRAL_EDGE_WIDTH
					|| verticalDistance > ASTRAL_EDGE_VERTICAL_TOLERANCE;
		});

		// Nearest first, so get(0) in useAstralEdge is the closest target.
		possibleTargets.sort(Comparator.comparingDouble(target -> target.m_20280_(player)));

		return possibleTargets;
	}

	private static LivingEntity findNextZapTarget(Level level, LivingEntity currentTarget, Set<LivingEntity> alreadyHit, Player player) {
		// Searches a box that reaches ZAP_RANGE around the current target. The filter leaves out
		// the caster, the current target and everything already hit, so an entity can't be hit
		// twice.
		List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, currentTarget.m_20191_().m_82400_(ZAP_RANGE),
				entity -> entity.m_6084_() && entity != player && entity != currentTarget && !entity.m_5833_() && !alreadyHit.contains(entity));

		nearby.sort(Comparator.comparingDouble(entity -> entity.m_20280_(currentTarget)));

		return nearby.isEmpty() ? null : nearby.get(0);
	}

	private static void spawnAstralWaveParticles(ServerLevel serverLevel, Vec3 start, Vec3 forward, Vec3 right) {
		// Lays out about 28 rows along the range. Each row gets wider with distance: 0.45 + 0.16 *
		// 10 = 2.05 to each side at 10 blocks.
		for (double distance = 0.5D; distance <= ASTRAL_EDGE_RANGE; distance += 0.35D) {
			double arcWidth = 0.45D + distance * 0.16D;

			for (double side = -arcWidth; side <= arcWidth; side += 0.4D) {
				double curve = Math.abs(side) / Math.max(arcWidth, 0.1D);
				// Makes a crest: the lift is 0 at the centre and at the edges, and highest at half
				// width. With a half width of 2.05, side 1.025 gives curve 0.5 and a lift of 0.65.
				double yOffset = Math.sin(curve * Math.PI) * 0.65D;

				Vec3 particlePos = start
						.m_82549_(forward.m_82490_(distance))
						.m_82549_(right.m_82490_(side))
						.m_82520_(0.0D, yOffset, 0.0D);

				serverLevel.m_8767_(LAVENDER_DUST, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
						1, 0.02D, 0.02D, 0.02D, 0.01D);

				serverLevel.m_8767_(ParticleTypes.f_123760_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
						1, 0.03D, 0.03D, 0.03D, 0.02D);
			}
		}
	}

	private static void spawnZapLine(ServerLevel serverLevel, Vec3 from, Vec3 to) {
		Vec3 difference = to.m_82546_(from);
		double length = difference.m_82553_();

		// Skips lines that are too short to draw. It also avoids normalising a near-zero vector.
		if (length < 0.1D) {
			return;
		}

		Vec3 direction = difference.m_82541_();

		// Places a point every quarter block, ends included: a length of 2 gives 9 points.
		for (double distance = 0.0D; distance <= length; distance += 0.25D) {
			Vec3 particlePos = from.m_82549_(direction.m_82490_(distance));

			serverLevel.m_8767_(LAVENDER_DUST, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
					2, 0.03D, 0.03D, 0.03D, 0.01D);

			serverLevel.m_8767_(ParticleTypes.f_175830_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
					1, 0.02D, 0.02D, 0.02D, 0.01D);
		}
	}

	private static void spawnHitParticles(ServerLevel serverLevel, LivingEntity entity) {
		serverLevel.m_8767_(LAVENDER_DUST, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.55D, entity.m_20189_(),
				30, 0.35D, 0.45D, 0.35D, 0.04D);

		serverLevel.m_8767_(ParticleTypes.f_123809_, entity.m_20185_(), entity.m_20186_() + entity.m_20206_() * 0.7D, entity.m_20189_(),
				12, 0.3D, 0.4D, 0.3D, 0.04D);
	}

	/**
	 * The message has no payload. It only signals that a charged release happened.
	 */
	public static class AstralEdgePacket {
		public AstralEdgePacket() {
		}

		public AstralEdgePacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(AstralEdgePacket message, FriendlyByteBuf buffer) {
		}

		public static void handler(AstralEdgePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// The work is queued so useAstralEdge runs on the server's main thread, not the
			// network thread. A missing sender is ignored.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();

				if (player != null) {
					useAstralEdge(player);
				}
			});

			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		// Uses the first registered key binding whose name contains "ability"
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

		private static void checkAbilityKey(Player player) {
			KeyMapping keyMapping = getExistingAbilityKey();

			if (keyMapping == null) {
				stopCharging();
				return;
			}

			// Reads whether the key is down this tick. A release is detected by comparing this
			// with wasAbilityKeyDown.
			boolean isAbilityKeyDown = keyMapping.m_90857_();

			if (isAbilityKeyDown) {
				// Charge particles show while the count goes up to 30. After that, holding only
				// shows the ready effect.
				if (clientChargeTicks < CHARGE_TICKS_REQUIRED) {
					clientChargeTicks++;
					spawnChargingParticles(player);
				} else {
					spawnReadyParticles(player);
				}
			}

			// On release the packet is sent only if the charge is full. The counter resets either
			// way, so an early release wastes the charge.
			if (!isAbilityKeyDown && wasAbilityKeyDown) {
				if (clientChargeTicks >= CHARGE_TICKS_REQUIRED) {
					ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new AstralEdgePacket());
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
			// Runs only every third tick. The four points are about a quarter turn apart (1.57
			// rad) on a 0.45 radius, move 0.25 rad per tick and rise 0.12 per index.
			if (player.f_19797_ % 3 != 0) {
				return;
			}

			for (int i = 0; i < 4; i++) {
				double angle = player.f_19797_ * 0.25D + i * 1.57D;
				double x = player.m_20185_() + Math.cos(angle) * 0.45D;
				double z = player.m_20189_() + Math.sin(angle) * 0.45D;
				double y = player.m_20186_() + 0.8D + i * 0.12D;

				player.m_9236_().m_7106_(LAVENDER_DUST, x, y, z, 0.0D, 0.03D, 0.0D);
			}
		}

		private static void spawnReadyParticles(Player player) {
			// Twelve points spaced π/6 (30°) apart on a 0.8 radius ring, turning 0.18 rad per
			// tick. An extra particle appears above the player every fourth tick.
			for (int i = 0; i < 12; i++) {
				double angle = (Math.PI / 6.0D) * i + player.f_19797_ * 0.18D;
				double x = player.m_20185_() + Math.cos(angle) * 0.8D;
				double z = player.m_20189_() + Math.sin(angle) * 0.8D;

				player.m_9236_().m_7106_(LAVENDER_DUST, x, player.m_20186_() + 1.0D, z, 0.0D, 0.04D, 0.0D);
			}

			if (player.f_19797_ % 4 == 0) {
				player.m_9236_().m_7106_(ParticleTypes.f_123809_, player.m_20185_(), player.m_20186_() + 1.2D, player.m_20189_(),
						0.0D, 0.05D, 0.0D);
			}
		}
	}
}
