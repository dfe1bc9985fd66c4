/*
 * Defines a sword item whose Frostbite ability hits every nearby living entity at once. While a
 * Player holds it and the level's f_46443_ is set, m_6883_ checks a key mapping whose name
 * contains "ability". On each new press it sends an empty FrostbitePacket, whose handler calls
 * useFrostbite for the sender. useFrostbite damages and slows each entity within FROSTBITE_RANGE,
 * then puts the item on cooldown. Key lookups sit in ClientOnly, marked for the client
 * distribution, and the packet is registered during common setup.
 */
package net.mcreator.armorandswordsoflegends.item;

import java.util.Comparator;
import java.util.List;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

/**
 * Mod bus subscriber, which is why registerFrostbitePacket receives FMLCommonSetupEvent here.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class PietersForkItem extends SwordItem {

	/**
	 * 1200 ticks, set only after at least one target is found.
	 */
	private static final int FROSTBITE_COOLDOWN_TICKS = 20 * 60; // 1 minute cooldown
	private static final int FROSTBITE_SLOW_DURATION_TICKS = 20 * 5; // 5 seconds (Slowness III)
	/**
	 * Used twice: to grow the search box and as the distance limit each candidate must meet.
	 */
	private static final double FROSTBITE_RANGE = 5.0D;
	/**
	 * Full damage dealt to each target; it is not split among them.
	 */
	private static final float FROSTBITE_DAMAGE = 6.0F;

	public PietersForkItem() {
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
				return Ingredient
						.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.ICEY_COPPER_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}

	@SubscribeEvent
	public static void registerFrostbitePacket(FMLCommonSetupEvent event) {
		ArmorAndWeaponsOfLegendsMod.addNetworkMessage(FrostbitePacket.class, FrostbitePacket::buffer,
				FrostbitePacket::new, FrostbitePacket::handler);
	}

	/**
	 * Builds the tooltip line without calling super. On a non-client distribution it keeps the
	 * generic wording and never touches ClientOnly.
	 */
	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		String keyName = "the ability key";

		if (FMLEnvironment.dist == Dist.CLIENT) {
			keyName = ClientOnly.getKeyName();
		}

		list.add(Component.m_237113_("Use " + keyName + " to use Frostbite"));
	}

	/**
	 * Goes on only when level.f_46443_ is set, the entity is a Player, and this stack is either
	 * selected or the exact off-hand stack.
	 */
	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		super.m_6883_(stack, level, entity, slot, selected);

		if (level.f_46443_) {
			if (entity instanceof Player player) {
				if (!selected && player.m_21206_() != stack) {
					return;
				}

				ClientOnly.checkAbilityKey();
			}
		}
	}

	/**
	 * Holds every use of Minecraft and KeyMapping; outer methods reach it only behind a client
	 * check.
	 */
	@OnlyIn(Dist.CLIENT)
	private static class ClientOnly {
		/**
		 * Returns the first mapping whose m_90860_ contains "ability" in any case, or null when
		 * none exists.
		 */
		private static KeyMapping getExistingAbilityKey() {
			Minecraft mc = Minecraft.m_91087_();
			for (KeyMapping key : mc.f_91066_.f_92059_) {
				String name = key.m_90860_().toLowerCase();
				if (name.contains("ability")) {
					return key;
				}
			}
			return null;
		}

		private static String getKeyName() {
			KeyMapping key = getExistingAbilityKey();
			if (key == null) {
				return "the ability key";
			}
			return key.m_90863_().getString();
		}

		/**
		 * Rising-edge detection: a held key sends one packet. A missing mapping clears the flag,
		 * so a key already held when a mapping appears counts as a new press.
		 */
		private static void checkAbilityKey() {
			KeyMapping key = getExistingAbilityKey();
			if (key == null) {
				wasAbilityKeyDown = false;
				return;
			}

			boolean down = key.m_90857_();
			if (down && !wasAbilityKeyDown) {
				ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new FrostbitePacket());
			}
			wasAbilityKeyDown = down;
		}
	}

	/**
	 * Previous key state shared by every fork stack; marked client-only like ClientOnly.
	 */
	@OnlyIn(Dist.CLIENT)
	private static boolean wasAbilityKeyDown;

	/**
	 * The fork must be held and off cooldown. If no targets remain after filtering, the method
	 * returns before the cooldown is set, so a use with no one in range costs nothing.
	 */
	private static void useFrostbite(ServerPlayer player) {
		ItemStack fork = getHeldFork(player);
		if (fork.m_41619_()) {
			return;
		}

		if (player.m_36335_().m_41519_(fork.m_41720_())) {
			return;
		}

		Level level = player.m_9236_();

		// Passing the box test is not enough: m_20270_(player) must also be at most
		// FROSTBITE_RANGE. The filter also drops the caster and entities failing m_6084_ or
		// passing m_5833_.
		List<LivingEntity> targets = level.m_6443_(LivingEntity.class,
				new AABB(player.m_20183_()).m_82400_(FROSTBITE_RANGE),
				entity -> entity.m_6084_() && entity != player && !entity.m_5833_()
						&& entity.m_20270_(player) <= FROSTBITE_RANGE);

		// Sorted nearest-first by m_20280_; this only fixes the order in which targets are hit,
		// and every target still takes damage.
		targets.sort(Comparator.comparingDouble(entity -> entity.m_20280_(player)));
		if (targets.isEmpty()) {
			return;
		}

		for (LivingEntity target : targets) {
			target.m_6469_(player.m_269291_().m_269109_(), FROSTBITE_DAMAGE);
			// Slowness III = amplifier 2
			target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, FROSTBITE_SLOW_DURATION_TICKS, 2, false, true));
		}

		// The cooldown is keyed by the item, not the stack, so every fork stack waits it out.
		player.m_36335_().m_41524_(fork.m_41720_(), FROSTBITE_COOLDOWN_TICKS);

		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_175821_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 80,
					2.5D, 0.8D, 2.5D, 0.05D);
			serverLevel.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_() + 0.2D, player.m_20189_(), 40,
					2.5D, 0.2D, 2.5D, 0.02D);
		}
	}

	/**
	 * Returns the main-hand stack if it is a fork, else the off-hand stack, else
	 * ItemStack.f_41583_, which useFrostbite tests with m_41619_.
	 */
	private static ItemStack getHeldFork(Player player) {
		ItemStack main = player.m_21205_();
		if (main.m_41720_() instanceof PietersForkItem) {
			return main;
		}
		ItemStack off = player.m_21206_();
		if (off.m_41720_() instanceof PietersForkItem) {
			return off;
		}
		return ItemStack.f_41583_;
	}

	/**
	 * No payload: the buffer constructor serves as the decoder and buffer() writes nothing.
	 */
	public static class FrostbitePacket {
		public FrostbitePacket() {
		}

		public FrostbitePacket(FriendlyByteBuf buffer) {
		}

		public static void buffer(FrostbitePacket message, FriendlyByteBuf buffer) {
		}

		/**
		 * Queues useFrostbite for the sender, skipping a null sender, and marks the packet
		 * handled.
		 */
		public static void handler(FrostbitePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player != null) {
					useFrostbite(player);
				}
			});
			context.setPacketHandled(true);
		}
	}
}
