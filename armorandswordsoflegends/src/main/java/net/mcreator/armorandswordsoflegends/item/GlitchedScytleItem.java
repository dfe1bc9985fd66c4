/*
 * Adds a sword-type weapon with a key-triggered dash and phase ability. While the item is held,
 * the client polls a key mapping whose name contains "ability" and sends an empty
 * RealityFlickerPacket on each new press. The server handler records a phasing deadline in
 * FLICKERING_UNTIL, moves the player behind the nearest entity in view, hits that entity's shields
 * and applies the cooldown. Until the deadline, ForgeEvents cancels attacks on the player and
 * slashes shields in front of them every tick, and isFlickering clears the entry once it expires.
 * Right-clicking one of four listed blocks with the item replaces that block.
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
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sits on the mod event bus so the static registerRealityFlickerPacket receives
 * FMLCommonSetupEvent; game events are handled separately by ForgeEvents on the default bus.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GlitchedScytleItem extends SwordItem {

	/**
	 * Phase length in game ticks; at 20 ticks per second this is 3 seconds.
	 */
	private static final int REALITY_FLICKER_DURATION_TICKS = 60;
	/**
	 * Passed to m_41524_ on the item after each use; 900 ticks is 45 seconds.
	 */
	private static final int REALITY_FLICKER_COOLDOWN_TICKS = 900;
	/**
	 * Used both as the radius that inflates the search box and as the maximum forward distance.
	 */
	private static final double SHIELD_SLASH_RANGE = 5.0D;
	private static final double TELEPORT_RANGE = 6.0D;
	/**
	 * Damage dealt to a shield stack in one m_41522_ call per slash.
	 */
	private static final int SHIELD_DAMAGE = 100000;
	// Game tick until which each entity is phasing
	private static final Map<UUID, Long> FLICKERING_UNTIL = new ConcurrentHashMap<>();
	// Per entity and hand: earliest game tick at which its shield may be slashed again
	private static final Map<String, Long> NEXT_SHIELD_SLASH_TICK = new ConcurrentHashMap<>();

	/**
	 * Key state seen at the previous poll, kept so that a held key fires only once.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	public GlitchedScytleItem() {
		// The repair ingredient accepts either of the two mod items.
		super(new Tier() {
			public int m_6609_() {
				return 3500;
			}

			public float m_6624_() {
				return 15;
			}

			public float m_6631_() {
				return 4;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 20;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.GREEN_GOLD.get()), new ItemStack(ArmorAndWeaponsOfLegendsModItems.SHADOW_STEEL_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}

	@SubscribeEvent
	public static void registerRealityFlickerPacket(FMLCommonSetupEvent event) {
		// The packet carries no data: the encoder writes nothing and the decoding constructor
		// reads nothing, so its arrival is the whole message.
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(RealityFlickerPacket.class, RealityFlickerPacket::buffer, RealityFlickerPacket::new, RealityFlickerPacket::handler);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);

		// The default stays when not on the client; ClientOnly is only reached inside the dist
		// check, so its client-only class is not loaded on a server.
		String keyName = "the ability key";
		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		list.add(Component.m_237113_("h4cks his weapon"));
		list.add(Component.m_237113_("Use " + keyName + " to Reality Flicker behind an enemy"));
		list.add(Component.m_237113_("Briefly phase through attacks and slash shields"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);

		// Polling goes on only when level.f_46443_ is true, the branch that reaches the
		// @OnlyIn(Dist.CLIENT) ClientOnly class.
		if (!level.f_46443_)
			return;

		if (entity instanceof Player player) {
			// Uses an identity test, so only this exact stack in m_21206_ counts, not an equal
			// copy.
			if (!selected && player.m_21206_() != stack)
				return;

			// With a scythe in each hand both stacks poll every tick, but they share one
			// wasAbilityKeyDown, so the second poll sees the key already down and one press sends
			// one packet.
			ClientOnly.checkAbilityKey();
		}
	}

	private static void useRealityFlicker(ServerPlayer player) {
		ItemStack scytle = getHeldScytle(player);
		// Ends when neither hand holds the item, since getHeldScytle then returns the empty stack.
		if (scytle.m_41619_())
			return;

		// This is the same tracker check that the m_41524_ call below feeds, so a use inside the
		// 900-tick window does nothing.
		if (player.m_36335_().m_41519_(scytle.m_41720_()))
			return;

		LivingEntity target = getLookTarget(player);
		// Example: used at game time 1000, the deadline is 1060.
		long until = player.m_9236_().m_46467_() + REALITY_FLICKER_DURATION_TICKS;

		// Overwrites any earlier deadline; the phase starts and the cooldown applies even when no
		// target was found.
		FLICKERING_UNTIL.put(player.m_20148_(), until);

		if (target != null) {
			teleportBehindTarget(player, target);
			// Shields are hit after the move; damageShield's 5-tick gate stops the tick handler
			// from hitting them again right away.
			slashShieldTarget(target);
		}

		// Applied to the item type, so scythes in both hands share one cooldown.
		player.m_36335_().m_41524_(scytle.m_41720_(), REALITY_FLICKER_COOLDOWN_TICKS);

		if (player.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 80, 0.5D, 0.9D, 0.5D, 0.08D);
			serverLevel.m_8767_(ParticleTypes.f_123789_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 40, 0.4D, 0.7D, 0.4D, 0.05D);
		}
	}

	// Nearest living entity inside a narrow box in front of the player's view
	private static LivingEntity getLookTarget(ServerPlayer player) {
		Level level = player.m_9236_();
		Vec3 start = player.m_146892_();
		Vec3 look = player.m_20154_().m_82541_();
		// A horizontal vector perpendicular to the view, (-z, 0, x), used to measure sideways
		// offset.
		Vec3 right = new Vec3(-look.f_82481_, 0.0D, look.f_82479_).m_82541_();

		// Candidates come from the player's bounding box grown by 6; the player itself and
		// entities failing m_6084_ or passing m_5833_ are excluded.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(TELEPORT_RANGE), entity -> entity.m_6084_() && entity != player && !entity.m_5833_());

		LivingEntity bestTarget = null;
		// Starts above the range so any target that passes the filters replaces it.
		double bestDistance = TELEPORT_RANGE + 1.0D;

		for (LivingEntity target : targets) {
			Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
			Vec3 toTarget = targetCenter.m_82546_(start);

			// Example: a target 4 ahead, 1 to the right and 0.5 below eye level passes; at 2 to
			// the side, or behind the player (negative forward), it is skipped.
			double forwardDistance = toTarget.m_82526_(look);
			double sideDistance = Math.abs(toTarget.m_82526_(right));
			double verticalDistance = Math.abs(toTarget.f_82480_);

			if (forwardDistance < 0.0D || forwardDistance > TELEPORT_RANGE)
				continue;
			if (sideDistance > 1.8D)
				continue;
			if (verticalDistance > 3.0D)
				continue;

			// Strict comparison, so of two equally distant targets the one listed first is kept.
			if (forwardDistance < bestDistance) {
				bestDistance = forwardDistance;
				bestTarget = target;
			}
		}

		return bestTarget;
	}

	private static void teleportBehindTarget(ServerPlayer player, LivingEntity target) {
		Level level = player.m_9236_();
		Vec3 targetLook = target.m_20154_().m_82541_();

		// 1.5 blocks against the target's facing; for a target at (10, 64, 10) facing +x this
		// gives (8.5, 64, 10), and y is then reset to the target's feet.
		Vec3 behind = target.m_20182_().m_82546_(targetLook.m_82490_(1.5D));
		double x = behind.f_82479_;
		double y = target.m_20186_();
		double z = behind.f_82481_;

		BlockPos feetPos = BlockPos.m_274561_(x, y, z);
		BlockPos headPos = feetPos.m_7494_();

		// If the spot behind the target is blocked, land past the target along the player's view instead; if that is blocked too, stay
		if (!level.m_8055_(feetPos).m_60812_(level, feetPos).m_83281_() || !level.m_8055_(headPos).m_60812_(level, headPos).m_83281_()) {
			Vec3 playerLook = player.m_20154_().m_82541_();
			// Example: with the player looking toward +z, a target at (10, 64, 10) gives a landing
			// spot at (10, 64, 11.8).
			Vec3 fallback = target.m_20182_().m_82549_(playerLook.m_82490_(1.8D));
			x = fallback.f_82479_;
			y = target.m_20186_();
			z = fallback.f_82481_;
			feetPos = BlockPos.m_274561_(x, y, z);
			headPos = feetPos.m_7494_();
			if (!level.m_8055_(feetPos).m_60812_(level, feetPos).m_83281_() || !level.m_8055_(headPos).m_60812_(level, headPos).m_83281_())
				return;
		}

		player.m_6021_(x, y, z);
		// Velocity is zeroed so that earlier motion does not carry the player away from the
		// landing spot.
		player.m_20256_(Vec3.f_82478_);
		player.f_19864_ = true;

		if (level instanceof ServerLevel serverLevel)
			serverLevel.m_8767_(ParticleTypes.f_123760_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 60, 0.5D, 0.9D, 0.5D, 0.08D);
	}

	/**
	 * Uses the same box test as getLookTarget with range 5, but hits every entity that passes
	 * rather than only the nearest.
	 */
	private static void slashShieldInFront(ServerPlayer player) {
		Level level = player.m_9236_();
		Vec3 start = player.m_146892_();
		Vec3 look = player.m_20154_().m_82541_();
		Vec3 right = new Vec3(-look.f_82481_, 0.0D, look.f_82479_).m_82541_();

		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(SHIELD_SLASH_RANGE), entity -> entity.m_6084_() && entity != player && !entity.m_5833_());

		for (LivingEntity target : targets) {
			Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
			Vec3 toTarget = targetCenter.m_82546_(start);

			double forwardDistance = toTarget.m_82526_(look);
			double sideDistance = Math.abs(toTarget.m_82526_(right));
			double verticalDistance = Math.abs(toTarget.f_82480_);

			if (forwardDistance < 0.0D || forwardDistance > SHIELD_SLASH_RANGE)
				continue;
			if (sideDistance > 1.8D)
				continue;
			if (verticalDistance > 3.0D)
				continue;

			slashShieldTarget(target);
		}
	}

	private static void slashShieldTarget(LivingEntity target) {
		damageShield(target, EquipmentSlot.MAINHAND);
		damageShield(target, EquipmentSlot.OFFHAND);

		if (target.m_9236_() instanceof ServerLevel serverLevel)
			serverLevel.m_8767_(ParticleTypes.f_123760_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 20, 0.4D, 0.6D, 0.4D, 0.08D);
	}

	private static void damageShield(LivingEntity target, EquipmentSlot slot) {
		// Checks only the slot given; slashShieldTarget calls this for both hands.
		ItemStack stack = target.m_6844_(slot);

		if (stack.m_41619_() || !(stack.m_41720_() instanceof ShieldItem))
			return;

		long gameTime = target.m_9236_().m_46467_();
		// Keyed by UUID and slot name, so each hand has its own gate.
		String key = target.m_20148_().toString() + ":" + slot.m_20751_();

		Long nextSlashTime = NEXT_SHIELD_SLASH_TICK.get(key);
		if (nextSlashTime != null && gameTime < nextSlashTime)
			return;

		// Example: slashed at tick 1000, the next slash on that hand is allowed from 1005, so the
		// per-tick calls during a phase land at most every 5 ticks.
		NEXT_SHIELD_SLASH_TICK.put(key, gameTime + 5L);

		// When the stack breaks, the callback passes the slot to m_21166_ on the holder.
		stack.m_41622_(SHIELD_DAMAGE, target, entity -> entity.m_21166_(slot));

		// Player targets also get a 60-tick cooldown on the shield item.
		if (target instanceof Player player)
			player.m_36335_().m_41524_(stack.m_41720_(), 60);
	}

	// Also ends the flicker and restores collision once its time has passed
	private static boolean isFlickering(LivingEntity entity) {
		Long until = FLICKERING_UNTIL.get(entity.m_20148_());
		if (until == null)
			return false;

		// Strict comparison: with deadline 1060 the entity is still phasing at 1060 and stops at
		// 1061.
		if (entity.m_9236_().m_46467_() > until) {
			FLICKERING_UNTIL.remove(entity.m_20148_());
			// Clears the flag that onPlayerTick sets every tick during a phase.
			entity.f_19794_ = false;
			return false;
		}

		return true;
	}

	private static ItemStack getHeldScytle(Player player) {
		// The main hand is checked first, so it wins when both hands hold a scythe.
		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41720_() instanceof GlitchedScytleItem)
			return mainHand;

		ItemStack offHand = player.m_21206_();

		if (offHand.m_41720_() instanceof GlitchedScytleItem)
			return offHand;

		return ItemStack.f_41583_;
	}

	public static class RealityFlickerPacket {

		public RealityFlickerPacket() {
		}

		public RealityFlickerPacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(RealityFlickerPacket message, FriendlyByteBuf buffer) {
		}

		public static void handler(RealityFlickerPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// The handler itself only queues the work, so useRealityFlicker runs on the queued
			// path rather than directly in the handler.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();

				// Without a sending player there is nobody to apply the ability to.
				if (player == null)
					return;

				useRealityFlicker(player);
			});

			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {

		// Uses the first registered key mapping whose name contains "ability"
		private static KeyMapping getExistingAbilityKey() {
			Minecraft minecraft = Minecraft.m_91087_();

			// Scans f_92059_ in array order and compares the lowercased m_90860_ value; null when
			// nothing matches.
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

		// Sends the ability packet once per key press
		private static void checkAbilityKey() {
			KeyMapping keyMapping = getExistingAbilityKey();

			if (keyMapping == null) {
				// Resetting here means that a key appearing later counts as newly pressed if it is
				// already down.
				wasAbilityKeyDown = false;
				return;
			}

			boolean isAbilityKeyDown = keyMapping.m_90857_();

			// Fires only on the up-to-down change: holding the key sends one packet, and releasing
			// and pressing again sends another.
			if (isAbilityKeyDown && !wasAbilityKeyDown)
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new RealityFlickerPacket());

			wasAbilityKeyDown = isAbilityKeyDown;
		}
	}

	/**
	 * Subscribes to the default Forge bus for game events.
	 */
	@Mod.EventBusSubscriber
	public static class ForgeEvents {

		@SubscribeEvent
		public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
			Player player = event.player;

			// Phase state lives in server-side maps, so client ticks stop here.
			if (player.m_9236_().f_46443_)
				return;

			// Also ends an expired phase and resets f_19794_ on the first tick past the deadline.
			if (!isFlickering(player))
				return;

			// Set again every tick because isFlickering clears it only when the phase ends;
			// f_19789_ is reset to zero each tick as well.
			player.f_19794_ = true;
			player.f_19789_ = 0.0F;

			if (player instanceof ServerPlayer serverPlayer)
				slashShieldInFront(serverPlayer);

			// Uses f_19797_ modulo 4 to thin the particle trail to every fourth tick.
			if (player.m_9236_() instanceof ServerLevel serverLevel && player.f_19797_ % 4 == 0)
				serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 8, 0.3D, 0.6D, 0.3D, 0.04D);
		}

		@SubscribeEvent
		public static void onLivingAttack(LivingAttackEvent event) {
			LivingEntity livingEntity = event.getEntity();

			// Applies to any living entity with a FLICKERING_UNTIL entry; only useRealityFlicker
			// adds entries, for players.
			if (!isFlickering(livingEntity))
				return;

			event.setCanceled(true);
		}

		@SubscribeEvent
		public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
			Player player = event.getEntity();
			Level level = event.getLevel();
			ItemStack stack = event.getItemStack();

			// Looks only at the stack in the hand used for this click.
			if (!(stack.m_41720_() instanceof GlitchedScytleItem))
				return;

			BlockPos pos = event.getPos();
			Block block = level.m_8055_(pos).m_60734_();

			// Only these four blocks react; any other block gets the default interaction.
			if (block == Blocks.f_50440_ || block == Blocks.f_50493_ || block == Blocks.f_50546_ || block == Blocks.f_152481_) {
				// Cancelled on both sides so the default interaction does not also run.
				event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
				event.setCanceled(true);

				if (!level.f_46443_) {
					// Replaces the block with the default state of Blocks.f_50093_ using flag
					// value 11, on the server only.
					level.m_7731_(pos, Blocks.f_50093_.m_49966_(), 11);
					// Costs 1 durability, and when it breaks the hand from the event is passed to
					// m_21190_.
					stack.m_41622_(1, player, entity -> entity.m_21190_(event.getHand()));
				}
			}
		}
	}
}
