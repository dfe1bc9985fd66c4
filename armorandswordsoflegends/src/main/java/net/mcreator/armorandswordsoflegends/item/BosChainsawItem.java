/*
 * Defines a sword with a charge-and-release Overheat Burst driven from the client. While a
 * chainsaw is in a hand, the client counts ticks the ability key is held, up to 40, showing rev
 * then ready particles, and on release after full revs sends an empty packet. The server handler
 * picks a center from the nearest living entity ahead of the player, then damages, ignites and
 * knocks back each living entity within 4 blocks of it. It then spawns a gold column and sounds,
 * starts a 1200-tick cooldown and deals damage to the player.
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

import org.joml.Vector3f;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class BosChainsawItem extends SwordItem {
	/**
	 * Client ticks the key must be held; at 20 ticks per second this is two seconds.
	 */
	private static final int REV_TICKS_REQUIRED = 40;
	private static final int OVERHEAT_COOLDOWN_TICKS = 1200;
	/**
	 * How far ahead of the eyes a target may be picked.
	 */
	private static final double TARGET_RANGE = 7.0;
	/**
	 * Used both as the search box half-size and as the spherical cut-off around the burst center.
	 */
	private static final double BURST_RADIUS = 4.0;
	private static final float BURST_DAMAGE = 22F;

	/**
	 * Gold colour at size 1.6, shared by the server burst column and the client rev particles.
	 */
	private static final DustParticleOptions GOLD_DUST = new DustParticleOptions(new Vector3f(1.0F, 0.85F, 0.05F), 1.6F);

	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	/**
	 * Client-wide rev counter, reset on release, when no chainsaw is held, or when no ability key
	 * exists.
	 */
	@OnlyIn(Dist.CLIENT)
	private static int clientRevTicks;

	@SubscribeEvent
	public static void registerOverheatBurstPacket(FMLCommonSetupEvent event) {
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(OverheatBurstPacket.class, OverheatBurstPacket::buffer, OverheatBurstPacket::new, OverheatBurstPacket::handler);
	}

	public BosChainsawItem() {
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.SUNSTONE_INGOT.get()));
			}
		}, 3, -3f, new Item.Properties().m_41486_());
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		String keyName = "the ability key";
		if (FMLEnvironment.dist == Dist.CLIENT)
			keyName = ClientOnly.getKeyName();
		tooltip.add(Component.m_237113_("Hold " + keyName + " to reach maximum revs"));
		tooltip.add(Component.m_237113_("Release when ready to create Overheat Burst"));
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);
		if (!level.f_46443_)
			return;
		if (!(entity instanceof Player player))
			return;
		// Only the held chainsaw, main hand first, polls the key; other chainsaw stacks in the
		// inventory also tick and reset the revs when neither hand holds one, so switching away
		// mid-rev loses the charge.
		if (stack != getHeldChainsaw(player)) {
			if (getHeldChainsaw(player).m_41619_())
				ClientOnly.stopRevving();
			return;
		}
		ClientOnly.checkAbilityKey(player);
	}

	public boolean hasCraftingRemainingItem(ItemStack stack) {
		return true;
	}

	/**
	 * Returns a damaged copy so the chainsaw survives crafting, or empty once damage reaches the
	 * maximum.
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

	private static ItemStack getHeldChainsaw(Player player) {
		if (player.m_21205_().m_41720_() instanceof BosChainsawItem)
			return player.m_21205_();
		if (player.m_21206_().m_41720_() instanceof BosChainsawItem)
			return player.m_21206_();
		return ItemStack.f_41583_;
	}

	private static void useOverheatBurst(ServerPlayer player) {
		ItemStack chainsaw = getHeldChainsaw(player);
		if (chainsaw.m_41619_())
			return;

		// The client sends the packet without checking cooldown, so the server enforces it here.
		if (player.m_36335_().m_41519_(chainsaw.m_41720_()))
			return;

		ServerLevel level = player.m_284548_();
		Vec3 center = getTargetCenter(player);

		// The cube of half-size 4 is trimmed to a sphere by the squared-distance test against 16;
		// the player, dead entities and spectators are excluded.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class, new AABB(center, center).m_82400_(BURST_RADIUS),
				entity -> entity.m_6084_() && entity != player && !entity.m_5833_() && entity.m_20238_(center) <= BURST_RADIUS * BURST_RADIUS);

		for (LivingEntity target : targets) {
			target.m_6469_(player.m_269291_().m_269093_(null), BURST_DAMAGE);
			target.m_20254_(8);

			// Example: a target 3 blocks east of the center gives (3,0,0), normalised and scaled
			// to (0.6,0,0), so its velocity gains (0.6, 0.55, 0); the vertical part of this vector
			// is replaced by a fixed 0.55 lift.
			Vec3 away = target.m_20182_().m_82546_(center);
			// A target at the center has no direction of its own, so the player's look is used
			// instead.
			if (away.m_82556_() < 0.001)
				away = player.m_20154_();

			away = away.m_82541_().m_82490_(0.60);
			target.m_20256_(target.m_20184_().m_82520_(away.f_82479_, 0.55, away.f_82481_));
			// Flags the velocity change so it is sent to clients.
			target.f_19864_ = true;
		}

		spawnSolarExplosion(level, center);

		level.m_5594_(null, player.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 0.8F);
		level.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.8F, 1.6F);

		player.m_36335_().m_41524_(chainsaw.m_41720_(), OVERHEAT_COOLDOWN_TICKS);
		// the overheat burst kills its wielder
		player.m_6469_(player.m_269291_().m_287287_(), Float.MAX_VALUE);
	}

	/**
	 * Returns the mid-height point of the entity nearest along the look, within 7 blocks forward
	 * and 2 sideways of the eye line, or a point 4 blocks along the look if none qualifies.
	 */
	private static Vec3 getTargetCenter(ServerPlayer player) {
		Level level = player.m_9236_();
		Vec3 start = player.m_146892_();
		Vec3 look = player.m_20154_().m_82541_();
		// Horizontal unit vector perpendicular to the look, used to measure sideways offset.
		Vec3 right = new Vec3(-look.f_82481_, 0, look.f_82479_).m_82541_();

		// This box is only a coarse search, the player's box stretched 7 blocks along the look and
		// grown by 2; the loop below applies the exact limits.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
				player.m_20191_().m_82369_(look.m_82490_(TARGET_RANGE)).m_82400_(2.0),
				entity -> entity.m_6084_() && entity != player && !entity.m_5833_());

		LivingEntity best = null;
		// Starts above the range so any qualifying target replaces it.
		double bestDistance = TARGET_RANGE + 1.0;

		for (LivingEntity target : targets) {
			Vec3 targetCenter = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.5, 0.0);
			Vec3 toTarget = targetCenter.m_82546_(start);
			// Example: a mid-point 5 blocks ahead and 1 to the side gives forward 5 and side 1 and
			// qualifies; one behind the eyes has negative forward and is skipped.
			double forwardDistance = toTarget.m_82526_(look);
			double sideDistance = Math.abs(toTarget.m_82526_(right));

			if (forwardDistance >= 0.0 && forwardDistance <= TARGET_RANGE && sideDistance <= 2.0 && forwardDistance < bestDistance) {
				best = target;
				bestDistance = forwardDistance;
			}
		}

		if (best != null)
			return best.m_20182_().m_82520_(0.0, best.m_20206_() * 0.5, 0.0);

		return start.m_82549_(look.m_82490_(4.0));
	}

	private static void spawnSolarExplosion(ServerLevel serverLevel, Vec3 center) {
		double x = center.f_82479_;
		double y = center.f_82480_;
		double z = center.f_82481_;

		// Steps of 0.35 give 15 layers from 0 to 4.9, each spread wider, from 0.18 up to about
		// 0.30.
		for (double height = 0.0; height <= 5.0; height += 0.35) {
			double width = 0.18 + height * 0.025;
			serverLevel.m_8767_(GOLD_DUST, x, y + height, z, 2, width, 0.01, width, 0.01);
			serverLevel.m_8767_(ParticleTypes.f_123810_, x, y + height, z, 1, width * 0.35, 0.01, width * 0.35, 0.005);
		}

		serverLevel.m_8767_(ParticleTypes.f_123756_, x, y, z, 18, 1.8, 0.45, 1.8, 0.05);
		serverLevel.m_8767_(ParticleTypes.f_123744_, x, y, z, 35, 2.6, 0.45, 2.6, 0.05);
		serverLevel.m_8767_(ParticleTypes.f_123813_, x, y + 0.4, z, 1, 0.3, 0.2, 0.3, 0.01);
	}

	/**
	 * Empty payload; only its arrival matters, and the sender is read from the network context.
	 */
	public static class OverheatBurstPacket {
		public OverheatBurstPacket() {
		}

		public OverheatBurstPacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(OverheatBurstPacket message, FriendlyByteBuf buffer) {
		}

		public static void handler(OverheatBurstPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// Queued onto the server thread, where the burst may change world state; a null sender
			// is ignored.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player != null)
					useOverheatBurst(player);
			});
			context.setPacketHandled(true);
		}
	}

	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		/**
		 * First registered mapping whose name contains "ability" in any letter case, or null.
		 */
		private static KeyMapping getExistingAbilityKey() {
			Minecraft minecraft = Minecraft.m_91087_();
			for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
				if (keyMapping.m_90860_().toLowerCase().contains("ability"))
					return keyMapping;
			}
			return null;
		}

		private static String getKeyName() {
			KeyMapping keyMapping = getExistingAbilityKey();
			return keyMapping == null ? "the ability key" : keyMapping.m_90863_().getString();
		}

		private static void checkAbilityKey(Player player) {
			KeyMapping keyMapping = getExistingAbilityKey();
			if (keyMapping == null) {
				stopRevving();
				return;
			}

			boolean isAbilityKeyDown = keyMapping.m_90857_();

			// Revs climb one per call up to 40; at full revs the ready ring shows each call
			// instead.
			if (isAbilityKeyDown) {
				if (clientRevTicks < REV_TICKS_REQUIRED) {
					clientRevTicks++;
					spawnRevParticles(player);
				} else {
					spawnReadyParticles(player);
				}
			}

			// Acts only on the release edge; a release before 40 revs sends nothing, and either
			// way the count restarts from zero.
			if (!isAbilityKeyDown && wasAbilityKeyDown) {
				if (clientRevTicks >= REV_TICKS_REQUIRED)
					ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new OverheatBurstPacket());
				clientRevTicks = 0;
			}

			wasAbilityKeyDown = isAbilityKeyDown;
		}

		private static void stopRevving() {
			wasAbilityKeyDown = false;
			clientRevTicks = 0;
		}

		private static void spawnRevParticles(Player player) {
			// Only every third tick: four points 1.57 rad apart on a 0.45 radius circle, 0.9 above
			// the feet, turning 0.30 rad per tick.
			if (player.f_19797_ % 3 != 0)
				return;
			for (int i = 0; i < 4; i++) {
				double angle = player.f_19797_ * 0.30 + i * 1.57;
				player.m_9236_().m_7106_(GOLD_DUST, player.m_20185_() + Math.cos(angle) * 0.45, player.m_20186_() + 0.9, player.m_20189_() + Math.sin(angle) * 0.45, 0.0, 0.04, 0.0);
			}
		}

		private static void spawnReadyParticles(Player player) {
			// Eight points π/4 apart on a 0.65 radius ring 1.0 above the feet, turning 0.20 rad
			// per tick and drifting upward at 0.04.
			for (int i = 0; i < 8; i++) {
				double angle = (Math.PI / 4.0) * i + player.f_19797_ * 0.20;
				player.m_9236_().m_7106_(GOLD_DUST, player.m_20185_() + Math.cos(angle) * 0.65, player.m_20186_() + 1.0, player.m_20189_() + Math.sin(angle) * 0.65, 0.0, 0.04, 0.0);
			}
		}
	}
}
