/*
 * Gives the katana a charged White Silence slash. On the client, ticks are counted while a key
 * mapping named with "ability" is held; releasing after at least 10 ticks sends that count in a
 * packet. The server clamps the count to 10..40 and scales range and damage from it. It then hits
 * living entities inside a crescent that widens ahead of the player, applies an effect and a floor
 * of 100 through m_146917_, starts a 900-tick cooldown and draws a particle arc. Charge state
 * lives in static client fields and is reset when the player holds no katana.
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
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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

/**
 * Mod bus registration, so the setup handler below can register the packet.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class OliviersKatanaItem extends SwordItem {

	private static final int WHITE_SILENCE_COOLDOWN_TICKS = 900;

	/**
	 * A release with fewer client-counted ticks sends nothing; the server also raises any smaller
	 * value to this.
	 */
	private static final int MIN_CHARGE_TICKS = 10;
	/**
	 * Charge counts above this add no further range or damage.
	 */
	private static final int MAX_CHARGE_TICKS = 40;

	/**
	 * At full charge, range is 7 + 5 = 12 blocks and damage is 6 + 5 = 11.
	 */
	private static final double BASE_RANGE = 7.0;
	private static final double MAX_EXTRA_RANGE = 5.0;

	private static final float BASE_DAMAGE = 6.0f;
	private static final float MAX_EXTRA_DAMAGE = 5.0f;

	private static final int SLOW_DURATION_TICKS = 80;

	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	/**
	 * Grows by one per client poll while the key is held and has no upper bound here; it is shared
	 * by every katana stack.
	 */
	@OnlyIn(Dist.CLIENT)
	private static int chargeTicks;

	public OliviersKatanaItem() {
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
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.SNOWY_GOLD_INGOT.get()),
						new ItemStack(ArmorAndWeaponsOfLegendsModItems.ICEY_COPPER_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties().m_41486_());
	}

	@SubscribeEvent
	public static void registerWhiteSilencePacket(FMLCommonSetupEvent event) {
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(WhiteSilencePacket.class, WhiteSilencePacket::buffer, WhiteSilencePacket::new, WhiteSilencePacket::handler);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		String keyName = "the ability key";
		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}
		list.add(Component.m_237113_("Hold " + keyName + " to charge White Silence"));
		list.add(Component.m_237113_("Release to slash a frost crescent"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);
		if (!level.f_46443_)
			return;

		if (entity instanceof Player player) {
			// Only the stack that getHeldKatana picks (main hand first) drives charging; if no
			// katana is held at all, any charge in progress is dropped.
			if (stack != getHeldKatana(player)) {
				if (getHeldKatana(player).m_41619_())
					ClientOnly.stopCharging();
				return;
			}

			ClientOnly.checkAbilityKey(player);
		}
	}

	/**
	 * For example, 25 charged ticks give power 0.625, range 10.125 and damage 9.125; 100 ticks
	 * clamp to 40 for range 12 and damage 11; 3 ticks are raised to 10 for range 8.25 and damage
	 * 7.25.
	 */
	private static void useWhiteSilence(ServerPlayer player, int chargedTicks) {
		ItemStack katana = getHeldKatana(player);
		if (katana.m_41619_())
			return;
		if (player.m_36335_().m_41519_(katana.m_41720_()))
			return;

		int charge = Math.max(MIN_CHARGE_TICKS, Math.min(chargedTicks, MAX_CHARGE_TICKS));
		float chargePower = charge / (float) MAX_CHARGE_TICKS;

		double range = BASE_RANGE + MAX_EXTRA_RANGE * chargePower;
		float damage = BASE_DAMAGE + MAX_EXTRA_DAMAGE * chargePower;

		Level level = player.m_9236_();
		Vec3 start = player.m_146892_();
		Vec3 look = player.m_20154_().m_82541_();
		// Horizontal unit vector to the side of the look direction, made by swapping x and z and
		// negating one; it is used to measure sideways offset.
		Vec3 right = new Vec3(-look.f_82481_, 0, look.f_82479_).m_82541_();

		// A coarse box search of ±range horizontally and ±3 vertically around the player's box
		// comes first; the crescent test below narrows the result.
		AABB area = player.m_20191_().m_82377_(range, 3.0, range);
		List<LivingEntity> possibleTargets = level.m_6443_(LivingEntity.class, area, entity -> entity.m_6084_() && entity != player && !entity.m_5833_());

		// The crescent widens with distance in front of the player
		Set<LivingEntity> hitTargets = new HashSet<>();
		for (LivingEntity target : possibleTargets) {
			// Offset from the user's eye to the target's mid-height; its dot product with look
			// gives the distance ahead, which must lie between 1 and range.
			Vec3 toTarget = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(start);
			double forwardDistance = toTarget.m_82526_(look);
			if (forwardDistance < 1.0 || forwardDistance > range)
				continue;

			double sideDistance = Math.abs(toTarget.m_82526_(right));
			double verticalDistance = Math.abs(toTarget.f_82480_);
			// The half-width grows from 1.4 at the user to 3.6 at full range; for example, range
			// 12 with a target 6 ahead gives 2.5.
			double waveWidth = 1.4 + (forwardDistance / range) * 2.2;

			if (sideDistance <= waveWidth && verticalDistance <= 3.0) {
				hitTargets.add(target);
			}
		}

		for (LivingEntity target : hitTargets) {
			// Every hit takes the same charge-scaled damage, whatever its distance.
			target.m_6469_(player.m_269291_().m_269109_(), damage);
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, SLOW_DURATION_TICKS, 2, false, true));
			// Sets the value to at least 100 but never lowers a larger existing one.
			target.m_146917_(Math.max(target.m_146888_(), 100));
		}

		// The cooldown starts even when nothing was hit.
		player.m_36335_().m_41524_(katana.m_41720_(), WHITE_SILENCE_COOLDOWN_TICKS);

		if (level instanceof ServerLevel serverLevel) {
			spawnWhiteSilenceParticles(serverLevel, player, look, right, range);
		}
	}

	/**
	 * Steps along look from 1 block out in 0.45 increments up to range. At each step, a row of
	 * points spans ±(0.4 + 0.25·distance) to the side, lifted by a sine bump that is 0 at the
	 * centre and edges and 0.8 halfway. For example, at distance 1 the arc is ±0.65, giving points
	 * at -0.65, -0.2 and 0.25, each spawning two particles.
	 */
	private static void spawnWhiteSilenceParticles(ServerLevel serverLevel, ServerPlayer player, Vec3 look, Vec3 right, double range) {
		Vec3 base = player.m_146892_().m_82520_(0, -0.4, 0);
		for (double distance = 1.0; distance <= range; distance += 0.45) {
			double arcSize = 0.4 + distance * 0.25;
			for (double side = -arcSize; side <= arcSize; side += 0.45) {
				// The 0.1 floor keeps the divisor away from zero; arcSize itself is never below
				// 0.65 here.
				double curve = Math.abs(side) / Math.max(arcSize, 0.1);
				double yOffset = Math.sin(curve * Math.PI) * 0.8;
				Vec3 particlePos = base.m_82549_(look.m_82490_(distance)).m_82549_(right.m_82490_(side)).m_82520_(0, yOffset, 0);
				serverLevel.m_8767_(ParticleTypes.f_175821_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.02, 0.02, 0.02, 0.01);
				serverLevel.m_8767_(ParticleTypes.f_123759_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.03, 0.03, 0.03, 0.01);
			}
		}
	}

	private static ItemStack getHeldKatana(Player player) {
		ItemStack mainHand = player.m_21205_();
		if (mainHand.m_41720_() instanceof OliviersKatanaItem)
			return mainHand;

		ItemStack offHand = player.m_21206_();
		if (offHand.m_41720_() instanceof OliviersKatanaItem)
			return offHand;

		return ItemStack.f_41583_;
	}

	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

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
	 * The only payload is the raw client charge count; useWhiteSilence clamps it, so any large
	 * value gives at most full charge.
	 */
	public static class WhiteSilencePacket {
		private final int chargedTicks;

		public WhiteSilencePacket(int chargedTicks) {
			this.chargedTicks = chargedTicks;
		}

		public WhiteSilencePacket(FriendlyByteBuf buffer) {
			this.chargedTicks = buffer.readInt();
		}

		public static void buffer(WhiteSilencePacket message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.chargedTicks);
		}

		public static void handler(WhiteSilencePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Runs the slash on the main server thread for the sending player; packets without a
			// player sender are dropped.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null)
					return;

				useWhiteSilence(player, message.chargedTicks);
			});
			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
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
		 * Runs once per tick for the chosen held katana, on the client only.
		 */
		private static void checkAbilityKey(Player player) {
			KeyMapping keyMapping = getExistingAbilityKey();
			if (keyMapping == null) {
				wasAbilityKeyDown = false;
				chargeTicks = 0;
				return;
			}

			boolean isAbilityKeyDown = keyMapping.m_90857_();
			if (isAbilityKeyDown) {
				chargeTicks++;
				// A small client-side particle appears every fifth charged tick to show the
				// build-up.
				if (chargeTicks % 5 == 0) {
					player.m_9236_().m_7106_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(), 0.0, 0.04, 0.0);
				}
			}

			// Releasing the key after enough charge sends the slash to the server
			if (!isAbilityKeyDown && wasAbilityKeyDown) {
				// Counts of 10 or more are sent unclamped, so 60 held ticks send 60; the count
				// resets on every release, whether or not a packet was sent.
				if (chargeTicks >= MIN_CHARGE_TICKS) {
					ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new WhiteSilencePacket(chargeTicks));
				}
				chargeTicks = 0;
			}

			wasAbilityKeyDown = isAbilityKeyDown;
		}

		/**
		 * Drops any charge without sending, so a later release cannot fire a stale slash.
		 */
		private static void stopCharging() {
			wasAbilityKeyDown = false;
			chargeTicks = 0;
		}
	}
}
