/*
 * Defines a Forge sword-type item with a charged area attack and a log-stripping right-click. Each
 * tick the held stack runs ClientOnly.checkAbilityKey, which counts ticks while a key mapping
 * whose name contains "ability" is down. On release it sends an AvalancheSmashPacket with that
 * count. The server handler runs useAvalancheSmash, which hits nearby living entities, records
 * placed blocks in the static TEMPORARY_SNOW list and applies the item cooldown.
 * ForgeEvents.onWorldTick later clears those blocks once their removeAt time passes.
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
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class TrentjesmasteraxeItem extends SwordItem {

	/**
	 * The anonymous Tier returns fixed constants and a repair Ingredient built from two mod
	 * ingots; the ingots are looked up when m_6282_ is called, not when the item is built.
	 */
	public TrentjesmasteraxeItem() {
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

				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.SNOWY_GOLD_INGOT.get()), new ItemStack(ArmorAndWeaponsOfLegendsModItems.ICEY_COPPER_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	/**
	 * Charge limits in ticks: the server clamps any received count to 10..40, and the client sends
	 * nothing below MIN_CHARGE_TICKS.
	 */
	private static final int AVALANCHE_SMASH_COOLDOWN_TICKS = 20 * 60;
	private static final int MIN_CHARGE_TICKS = 10;
	private static final int MAX_CHARGE_TICKS = 40;
	private static final int BLIZZARD_DURATION_TICKS = 20 * 6;
	private static final double TARGET_RANGE = 12.0;
	private static final double BASE_RADIUS = 3.0;
	private static final double MAX_EXTRA_RADIUS = 2.0;
	private static final float BASE_DAMAGE = 6.0F;
	private static final float MAX_EXTRA_DAMAGE = 6.0F;
	/**
	 * Static and shared by every level; entries from all dimensions sit in one list and are
	 * filtered by dimension when they are removed.
	 */
	private static final List<TemporarySnow> TEMPORARY_SNOW = new ArrayList<>();

	/**
	 * Client-side charge state shared by checkAbilityKey and stopCharging; it is not tied to any
	 * one stack.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	@OnlyIn(Dist.CLIENT)
	private static int chargeTicks;

	/**
	 * Runs on the mod bus at common setup; the encoder, decoder and handler passed here must agree
	 * on the single int the packet carries.
	 */
	@SubscribeEvent
	public static void registerAvalancheSmashPacket(FMLCommonSetupEvent event) {
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(AvalancheSmashPacket.class, AvalancheSmashPacket::buffer, AvalancheSmashPacket::new, AvalancheSmashPacket::handler);
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		// Default label, kept when the code is not on the client, so ClientOnly is never touched
		// there.
		String keyName = "the ability key";

		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		list.add(Component.m_237113_("Hold " + keyName + " to charge Avalanche Smash"));
		list.add(Component.m_237113_("Release to create a mini-blizzard"));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(itemstack, level, entity, slot, selected);

		// Charging only runs where level.f_46443_ is true; otherwise the method returns right
		// after the superclass call.
		if (!level.f_46443_) {
			return;
		}

		if (entity instanceof Player player) {
			// Compares by identity, so only the stack getHeldAxe returns drives charging (main
			// hand first if both hands hold the axe). The charge is reset only when neither hand
			// holds it.
			if (itemstack != getHeldAxe(player)) {
				if (getHeldAxe(player).m_41619_()) {
					ClientOnly.stopCharging();
				}
				return;
			}

			ClientOnly.checkAbilityKey(player);
		}
	}

	public static class AvalancheSmashPacket {
		private final int chargedTicks;

		public AvalancheSmashPacket(int chargedTicks) {
			this.chargedTicks = chargedTicks;
		}

		/**
		 * Reads exactly the one int that buffer writes; changing one side without the other breaks
		 * decoding.
		 */
		public AvalancheSmashPacket(FriendlyByteBuf buffer) {
			this.chargedTicks = buffer.readInt();
		}

		public static void buffer(AvalancheSmashPacket message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.chargedTicks);
		}

		public static void handler(AvalancheSmashPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// The work is queued rather than run in place, and a null sender makes it do nothing.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();

				if (player != null) {
					useAvalancheSmash(player, message.chargedTicks);
				}
			});

			context.setPacketHandled(true);
		}
	}

	/**
	 * Returns without effect when no axe is held or the cooldown check on its item is true, so
	 * neither a stale nor a forged packet bypasses those checks.
	 */
	private static void useAvalancheSmash(ServerPlayer player, int chargedTicks) {
		ItemStack stack = getHeldAxe(player);

		if (stack.m_41619_()) {
			return;
		}

		if (player.m_36335_().m_41519_(stack.m_41720_())) {
			return;
		}

		// Worked example: a count of 25 gives power 0.625, radius 4.25 and damage 9.75. A count of
		// 5 is raised to 10, giving radius 3.5 and damage 7.5. A count of 100 is capped at 40,
		// giving radius 5 and damage 12.
		int charge = Math.max(MIN_CHARGE_TICKS, Math.min(chargedTicks, MAX_CHARGE_TICKS));
		float chargePower = charge / (float) MAX_CHARGE_TICKS;
		double radius = BASE_RADIUS + MAX_EXTRA_RADIUS * chargePower;
		float damage = BASE_DAMAGE + MAX_EXTRA_DAMAGE * chargePower;

		Level level = player.m_9236_();
		BlockPos center = getTargetBlock(player);

		// The box is only a coarse query; the squared-distance test from the block centre keeps a
		// sphere, and the user and entities with m_5833_ true are left out.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, new AABB(center).m_82400_(radius), target -> target.m_6084_() && target != player && !target.m_5833_()
				&& target.m_20238_(Vec3.m_82512_(center)) <= radius * radius);

		for (LivingEntity target : targets) {
			target.m_6469_(player.m_269291_().m_269109_(), damage);
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20 * 5, 2, false, true));
			// Takes the larger of the current value and 120, so an existing longer value is never
			// shortened.
			target.m_146917_(Math.max(target.m_146888_(), BLIZZARD_DURATION_TICKS));
		}

		placeTemporaryPowderSnow((ServerLevel) level, center, radius);
		// The cooldown is set only after the effects, so a smash that finds no targets still uses
		// it.
		player.m_36335_().m_41524_(stack.m_41720_(), AVALANCHE_SMASH_COOLDOWN_TICKS);

		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_175821_, center.m_123341_() + 0.5, center.m_123342_() + 1.0, center.m_123343_() + 0.5, 140, radius, 1.2, radius, 0.08);
			serverLevel.m_8767_(ParticleTypes.f_123759_, center.m_123341_() + 0.5, center.m_123342_() + 0.2, center.m_123343_() + 0.5, 80, radius, 0.3, radius, 0.04);
			serverLevel.m_5594_(null, center, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.8F, 1.6F);
		}
	}

	private static BlockPos getTargetBlock(ServerPlayer player) {
		Vec3 start = player.m_146892_();
		// Casts a ray TARGET_RANGE blocks long from the eye position along the look vector; fluids
		// are ignored.
		Vec3 end = start.m_82549_(player.m_20154_().m_82490_(TARGET_RANGE));

		BlockHitResult hitResult = player.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER,
				ClipContext.Fluid.NONE, player));

		if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
			// Returns the position next to the hit block via m_7494_ rather than the hit block
			// itself.
			return hitResult.m_82425_().m_7494_();
		}

		// Nothing hit within range: aim a few blocks ahead of the player
		return player.m_20183_().m_7918_((int) Math.round(player.m_20154_().f_82479_ * 5.0), 0, (int) Math.round(player.m_20154_().f_82481_ * 5.0));
	}

	private static void placeTemporaryPowderSnow(ServerLevel level, BlockPos center, double radius) {
		long removeAt = level.m_46467_() + BLIZZARD_DURATION_TICKS;
		// Example: radius 4.25 gives blockRadius 5; offset (3,3) has 18 ≤ 18.0625 and is kept,
		// while (4,2) has 20 and is skipped.
		int blockRadius = (int) Math.ceil(radius);

		for (int x = -blockRadius; x <= blockRadius; x++) {
			for (int z = -blockRadius; z <= blockRadius; z++) {
				if (x * x + z * z > radius * radius) {
					continue;
				}

				BlockPos pos = center.m_7918_(x, 0, z);

				// Only positions whose own state reports m_60795_ true and whose lower neighbour
				// reports it false are filled.
				if (!level.m_8055_(pos).m_60795_()) {
					continue;
				}

				BlockPos below = pos.m_7495_();

				if (level.m_8055_(below).m_60795_()) {
					continue;
				}

				level.m_7731_(pos, Blocks.f_152499_.m_49966_(), 3);
				// Each placed block is recorded with its dimension and expiry so onWorldTick can
				// undo it, even after the caller returns.
				TEMPORARY_SNOW.add(new TemporarySnow(level.m_46472_(), pos, removeAt));
			}
		}
	}

	@Mod.EventBusSubscriber
	public static class ForgeEvents {
		@SubscribeEvent
		public static void onWorldTick(TickEvent.LevelTickEvent event) {
			// Runs once per server level per tick, at the END phase only.
			if (event.phase != TickEvent.Phase.END || event.level.f_46443_) {
				return;
			}

			if (event.level instanceof ServerLevel level) {
				long gameTime = level.m_46467_();
				Iterator<TemporarySnow> iterator = TEMPORARY_SNOW.iterator();

				while (iterator.hasNext()) {
					TemporarySnow temporarySnow = iterator.next();

					// Entries from other dimensions or not yet due are kept; one from this
					// dimension is removed once gameTime reaches removeAt.
					if (!temporarySnow.dimension.equals(level.m_46472_()) || gameTime < temporarySnow.removeAt) {
						continue;
					}

					// The block is only replaced if it is still the placed type, so a block
					// changed since then is left alone; the entry is dropped either way.
					if (level.m_8055_(temporarySnow.pos).m_60734_() == Blocks.f_152499_) {
						level.m_7731_(temporarySnow.pos, Blocks.f_50016_.m_49966_(), 3);
					}

					// Removal goes through the iterator to avoid a ConcurrentModificationException
					// during the scan.
					iterator.remove();
				}
			}
		}

		@SubscribeEvent
		public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
			Player player = event.getEntity();
			Level level = event.getLevel();
			ItemStack stack = event.getItemStack();

			if (!(stack.m_41720_() instanceof TrentjesmasteraxeItem)) {
				return;
			}

			BlockPos pos = event.getPos();
			Block block = level.m_8055_(pos).m_60734_();
			Block strippedBlock = getStrippedBlock(block);

			if (strippedBlock == null) {
				return;
			}

			// Cancelling on both sides stops the default right-click handling; only the side where
			// f_46443_ is false changes the block, plays the sound and applies 1 damage to the
			// stack.
			event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
			event.setCanceled(true);

			if (!level.f_46443_) {
				level.m_7731_(pos, strippedBlock.m_49966_(), 11);
				level.m_5594_(null, pos, SoundEvents.f_11688_, SoundSource.BLOCKS, 1.0F, 1.0F);
				stack.m_41622_(1, player, e -> e.m_21190_(event.getHand()));
			}
		}
	}

	/**
	 * Main hand wins; the empty stack stands for "not held", which callers test with m_41619_.
	 */
	private static ItemStack getHeldAxe(Player player) {
		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41720_() instanceof TrentjesmasteraxeItem) {
			return mainHand;
		}

		ItemStack offHand = player.m_21206_();

		if (offHand.m_41720_() instanceof TrentjesmasteraxeItem) {
			return offHand;
		}

		return ItemStack.f_41583_;
	}

	/**
	 * Maps each of twenty listed block constants to its paired constant; any other block yields
	 * null, which makes onRightClickBlock do nothing.
	 */
	private static Block getStrippedBlock(Block block) {
		if (block == Blocks.f_49999_) {
			return Blocks.f_50010_;
		}

		if (block == Blocks.f_50000_) {
			return Blocks.f_50005_;
		}

		if (block == Blocks.f_50001_) {
			return Blocks.f_50006_;
		}

		if (block == Blocks.f_50002_) {
			return Blocks.f_50007_;
		}

		if (block == Blocks.f_50003_) {
			return Blocks.f_50008_;
		}

		if (block == Blocks.f_50004_) {
			return Blocks.f_50009_;
		}

		if (block == Blocks.f_220832_) {
			return Blocks.f_220835_;
		}

		if (block == Blocks.f_271170_) {
			return Blocks.f_271326_;
		}

		if (block == Blocks.f_50695_) {
			return Blocks.f_50696_;
		}

		if (block == Blocks.f_50686_) {
			return Blocks.f_50687_;
		}

		if (block == Blocks.f_50011_) {
			return Blocks.f_50044_;
		}

		if (block == Blocks.f_50012_) {
			return Blocks.f_50045_;
		}

		if (block == Blocks.f_50013_) {
			return Blocks.f_50046_;
		}

		if (block == Blocks.f_50014_) {
			return Blocks.f_50047_;
		}

		if (block == Blocks.f_50015_) {
			return Blocks.f_50048_;
		}

		if (block == Blocks.f_50043_) {
			return Blocks.f_50049_;
		}

		if (block == Blocks.f_220836_) {
			return Blocks.f_220837_;
		}

		if (block == Blocks.f_271348_) {
			return Blocks.f_271145_;
		}

		if (block == Blocks.f_50697_) {
			return Blocks.f_50698_;
		}

		if (block == Blocks.f_50688_) {
			return Blocks.f_50689_;
		}

		return null;
	}

	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		// Works on a copy, so the input stack is not changed. Example: with m_41773_ at 9 and
		// m_41776_ at 10, the copy reaches 10 and the empty stack is returned.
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
	 * Immutable record of one placed block: where it is, in which dimension, and the game time at
	 * which it should go.
	 */
	private static class TemporarySnow {
		private final ResourceKey<Level> dimension;
		private final BlockPos pos;
		private final long removeAt;

		private TemporarySnow(ResourceKey<Level> dimension, BlockPos pos, long removeAt) {
			this.dimension = dimension;
			this.pos = pos;
			this.removeAt = removeAt;
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		// Reuses any registered key mapping whose name contains "ability"
		private static KeyMapping getExistingAbilityKey() {
			Minecraft minecraft = Minecraft.m_91087_();

			// Returns the first match in the key list order, matching case-insensitively since the
			// name is lowercased.
			for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
				String keyName = keyMapping.m_90860_().toLowerCase();

				if (keyName.contains("ability")) {
					return keyMapping;
				}
			}

			return null;
		}

		/**
		 * Falls back to the same label the tooltip uses when no matching key exists.
		 */
		private static String getKeyName() {
			KeyMapping keyMapping = getExistingAbilityKey();

			if (keyMapping == null) {
				return "the ability key";
			}

			return keyMapping.m_90863_().getString();
		}

		private static void checkAbilityKey(Player player) {
			KeyMapping keyMapping = getExistingAbilityKey();

			// With no matching key, any charge in progress is dropped.
			if (keyMapping == null) {
				wasAbilityKeyDown = false;
				chargeTicks = 0;
				return;
			}

			boolean isAbilityKeyDown = keyMapping.m_90857_();

			if (isAbilityKeyDown) {
				chargeTicks++;

				// While the key is held, a particle is spawned every fifth tick at the player.
				if (chargeTicks % 5 == 0) {
					player.m_9236_().m_7106_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 0.0, 0.04, 0.0);
				}
			}

			// Fires only on the held-to-released edge. Example: a 7-tick hold sends nothing; a
			// 60-tick hold sends 60, which the server caps at 40. The count is reset either way.
			if (!isAbilityKeyDown && wasAbilityKeyDown) {
				if (chargeTicks >= MIN_CHARGE_TICKS) {
					ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new AvalancheSmashPacket(chargeTicks));
				}

				chargeTicks = 0;
			}

			wasAbilityKeyDown = isAbilityKeyDown;
		}

		/**
		 * Clears the charge so switching away from the axe mid-charge cannot carry it over to the
		 * next hold.
		 */
		private static void stopCharging() {
			wasAbilityKeyDown = false;
			chargeTicks = 0;
		}
	}
}
