/*
 * Implements a katana whose Vine Snare roots every living entity within 5 blocks of the wielder.
 * On the client, each press of the first key mapping whose name contains "ability" sends an empty
 * SnarePacket. The server handler checks the held katana and its cooldown, then stores each
 * target's release time in SNARED_UNTIL, applies two effects, halts mobs, and wears down armor and
 * shields. ForgeEvents consults that map on every server tick to hold snared entities still, and
 * cancels attacks made by snared entities. Entries expire lazily inside isSnared.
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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DeonsKatanaItem extends SwordItem {

	// 1 minute = 1200 ticks
	private static final int VINE_SNARE_COOLDOWN_TICKS = 20 * 60;

	// Roots nearby enemies for 5 seconds = 100 ticks
	private static final int VINE_SNARE_DURATION_TICKS = 100;

	// Area around the wielder
	private static final double VINE_SNARE_RANGE = 5.0D;

	/**
	 * Entity UUID to the game time when its snare ends; written by useVineSnare, read and pruned
	 * by isSnared from both event handlers.
	 */
	private static final Map<UUID, Long> SNARED_UNTIL = new ConcurrentHashMap<>();

	public DeonsKatanaItem() {
		// Fixed Tier values; the m_6282_ ingredient matches the green gold stack.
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

	@SubscribeEvent
	public static void registerSnarePacket(FMLCommonSetupEvent event) {
		// Must be registered in common setup before ClientForgeEvents sends any SnarePacket.
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(
			SnarePacket.class,
			SnarePacket::buffer,
			SnarePacket::new,
			SnarePacket::handler
		);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		// Fallback for a dedicated server, where ClientOnly must not be touched.
		String keyName = "the ability key";

		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		tooltip.add(Component.m_237113_("Use " + keyName + " to use Vine Snare"));
	}

	/**
	 * Returns without effect when no katana is held or m_41519_ reports the item, so pressing the
	 * key without the katana or during cooldown does nothing.
	 */
	private static void useVineSnare(ServerPlayer player) {
		ItemStack katana = getHeldKatana(player);

		if (katana.m_41619_())
			return;

		if (player.m_36335_().m_41519_(katana.m_41720_()))
			return;

		Level level = player.m_9236_();

		// The box around the block position gathers candidates; the m_20270_ check trims the
		// cube's corners to a 5-block radius.
		List<LivingEntity> targets = level.m_6443_(
			LivingEntity.class,
			new AABB(player.m_20183_()).m_82400_(VINE_SNARE_RANGE),
			entity -> entity.m_6084_()
				&& entity != player
				&& !entity.m_5833_()
				&& entity.m_20270_(player) <= VINE_SNARE_RANGE
		);

		// Returns before the cooldown is set, so a snare that catches nobody costs nothing.
		if (targets.isEmpty()) {
			return;
		}

		for (LivingEntity target : targets) {
			// Uses the target's own level time: snared at 1000, the entry holds 1100 and isSnared
			// stays true through tick 1100.
			long until = target.m_9236_().m_46467_() + VINE_SNARE_DURATION_TICKS;

			// Snaring an already snared entity overwrites its release time instead of adding to
			// it.
			SNARED_UNTIL.put(target.m_20148_(), until);

			// Slow and weaken targets for the snare duration.
			target.m_7292_(new MobEffectInstance(
				MobEffects.f_19597_,
				VINE_SNARE_DURATION_TICKS,
				255,
				false,
				true
			));

			// Both effects use amplifier 255 and last exactly the 100 ticks of the map entry.
			target.m_7292_(new MobEffectInstance(
				MobEffects.f_19613_,
				VINE_SNARE_DURATION_TICKS,
				255,
				false,
				true
			));

			// Halts the target at once; ForgeEvents repeats this every tick until the snare
			// lapses.
			target.m_20256_(Vec3.f_82478_);

			if (target instanceof Mob mob) {
				mob.m_21573_().m_26573_();
				mob.m_6710_(null);
			}

			// Wear applies to every target, players included.
			hurtArmorAndShield(target);
		}

		// The 1200-tick cooldown starts only after at least one target was snared.
		player.m_36335_().m_41524_(katana.m_41720_(), VINE_SNARE_COOLDOWN_TICKS);

		if (level instanceof ServerLevel serverLevel) {
			// Two particle bursts spread 2.5 blocks sideways around the wielder mark the area.
			serverLevel.m_8767_(
				ParticleTypes.f_123748_,
				player.m_20185_(),
				player.m_20186_() + 1.0D,
				player.m_20189_(),
				80,
				2.5D,
				0.8D,
				2.5D,
				0.05D
			);

			serverLevel.m_8767_(
				ParticleTypes.f_123749_,
				player.m_20185_(),
				player.m_20186_() + 0.2D,
				player.m_20189_(),
				60,
				2.5D,
				0.2D,
				2.5D,
				0.03D
			);
		}
	}

	/**
	 * Main hand is checked before off hand; returns f_41583_ when neither holds a DeonsKatanaItem,
	 * which callers detect with m_41619_.
	 */
	private static ItemStack getHeldKatana(Player player) {
		ItemStack mainHand = player.m_21205_();

		if (mainHand.m_41720_() instanceof DeonsKatanaItem)
			return mainHand;

		ItemStack offHand = player.m_21206_();

		if (offHand.m_41720_() instanceof DeonsKatanaItem)
			return offHand;

		return ItemStack.f_41583_;
	}

	private static void hurtArmorAndShield(LivingEntity target) {
		// Armor only loses durability.
		// Enchantments are not removed.
		hurtArmor(target, EquipmentSlot.HEAD);
		hurtArmor(target, EquipmentSlot.CHEST);
		hurtArmor(target, EquipmentSlot.LEGS);
		hurtArmor(target, EquipmentSlot.FEET);

		// Shields take heavier durability damage.
		hurtShield(target, EquipmentSlot.MAINHAND);
		hurtShield(target, EquipmentSlot.OFFHAND);
	}

	private static void hurtArmor(LivingEntity target, EquipmentSlot slot) {
		ItemStack stack = target.m_6844_(slot);

		if (stack.m_41619_())
			return;

		// Eight points of wear per occupied armor slot; the callback hands the slot to m_21166_.
		stack.m_41622_(8, target, entity -> entity.m_21166_(slot));
	}

	private static void hurtShield(LivingEntity target, EquipmentSlot slot) {
		ItemStack stack = target.m_6844_(slot);

		if (stack.m_41619_())
			return;

		// Only ShieldItem stacks in either hand take the 20 points; other held items are left
		// alone.
		if (!(stack.m_41720_() instanceof ShieldItem))
			return;

		stack.m_41622_(20, target, entity -> entity.m_21166_(slot));
	}

	/**
	 * An entry is removed the first time it is checked after its release tick, so the result is
	 * true up to and including the stored tick.
	 */
	private static boolean isSnared(LivingEntity entity) {
		Long until = SNARED_UNTIL.get(entity.m_20148_());

		if (until == null)
			return false;

		if (entity.m_9236_().m_46467_() > until) {
			SNARED_UNTIL.remove(entity.m_20148_());
			return false;
		}

		return true;
	}

	@Override
	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		// Same remainder rule as the other katanas: one more point of damage, or f_41583_ once
		// m_41776_ is reached.
		ItemStack retval = itemstack.m_41777_();
		retval.m_41721_(itemstack.m_41773_() + 1);

		if (retval.m_41773_() >= retval.m_41776_())
			return ItemStack.f_41583_;

		return retval;
	}

	@Override
	public boolean isRepairable(ItemStack itemstack) {
		return false;
	}

	/**
	 * Carries no data, since the press alone triggers the server action, so the encoder and
	 * decoding constructor are empty.
	 */
	public static class SnarePacket {

		public SnarePacket() {
		}

		public SnarePacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(SnarePacket message, FriendlyByteBuf buffer) {
		}

		public static void handler(SnarePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();

			// Runs on the server thread; a null sender is ignored.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();

				if (player != null) {
					useVineSnare(player);
				}
			});

			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {

		/**
		 * Matches m_90860_ case-insensitively on every call; null when no mapping matches.
		 */
		private static KeyMapping getExistingAbilityKey() {
			Minecraft minecraft = Minecraft.m_91087_();

			for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
				String keyName = keyMapping.m_90860_().toLowerCase();

				// Uses the first registered key whose name contains "ability".
				if (keyName.contains("ability")) {
					return keyMapping;
				}
			}

			return null;
		}

		private static String getKeyName() {
			KeyMapping keyMapping = getExistingAbilityKey();

			if (keyMapping == null)
				return "the ability key";

			return keyMapping.m_90863_().getString();
		}
	}

	@Mod.EventBusSubscriber(Dist.CLIENT)
	public static class ClientForgeEvents {

		/**
		 * Sends on each GLFW press of the matched key, but not on repeat or release, whether or
		 * not the katana is held; the server decides whether anything happens.
		 */
		@SubscribeEvent
		public static void onKeyInput(InputEvent.Key event) {
			KeyMapping keyMapping = ClientOnly.getExistingAbilityKey();

			if (keyMapping == null)
				return;

			if (event.getAction() == GLFW.GLFW_PRESS && keyMapping.m_90832_(event.getKey(), event.getScanCode())) {
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new SnarePacket());
			}
		}
	}

	@Mod.EventBusSubscriber
	public static class ForgeEvents {

		@SubscribeEvent
		public static void onLivingTick(LivingEvent.LivingTickEvent event) {
			LivingEntity entity = event.getEntity();

			// Server only; because every living entity passes through here each tick, lapsed
			// entries are pruned soon after they expire.
			if (entity.m_9236_().f_46443_)
				return;

			if (!isSnared(entity))
				return;

			// Lock body movement in place.
			entity.m_20256_(Vec3.f_82478_);

			// Stop mobs from pathing or trying to attack while rooted.
			if (entity instanceof Mob mob) {
				mob.m_21573_().m_26573_();
				mob.m_6710_(null);
			}
		}

		@SubscribeEvent
		public static void onLivingAttack(LivingAttackEvent event) {
			// Cancels the whole attack when the source's m_7639_ entity is a snared living entity;
			// sources without a living entity pass through.
			if (!(event.getSource().m_7639_() instanceof LivingEntity attacker))
				return;

			if (isSnared(attacker)) {
				event.setCanceled(true);
			}
		}
	}
}
