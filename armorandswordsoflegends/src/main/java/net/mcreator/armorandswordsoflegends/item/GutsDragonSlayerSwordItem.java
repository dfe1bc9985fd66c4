/*
 * Runs a charge-and-release area attack for this sword. While the sword is held, each client
 * inventory tick passes to ClientOnly.checkAbilityKey. That method counts how long the first key
 * mapping whose m_90860_ contains "ability" stays down, capped at 50 ticks. When the key is
 * released at full charge, it sends an empty NightBlizzardPacket. On the server, the packet
 * handler queues useNightBlizzard, which checks the held sword and cooldown again, hits living
 * entities within 7 blocks and starts a 1500-tick cooldown. The charge state lives in two static
 * client fields shared by every stack of this sword.
 */
package net.mcreator.armorandswordsoflegends.item;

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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class GutsDragonSlayerSwordItem extends SwordItem {

    /**
     * Set after every successful burst, whether or not any entity was hit; useNightBlizzard
     * returns early while it is still running.
     */
    private static final int NIGHT_BLIZZARD_COOLDOWN_TICKS = 1500;
    /**
     * chargeTicks stops climbing at this value, so a release sends the packet only if the key
     * stayed down for at least 50 inventory ticks of the held sword.
     */
    private static final int FULL_CHARGE_TICKS = 50;
    /**
     * Used for the search box inflation, for the exact distance trim of targets and as the
     * outermost particle ring.
     */
    private static final double NIGHT_BLIZZARD_RADIUS = 7.0D;
    private static final float NIGHT_BLIZZARD_DAMAGE = 14.0F;
    private static final int SLOW_DURATION_TICKS = 100;

    /**
     * Static, so one edge flag and one counter serve the whole client rather than each ItemStack.
     */
    @OnlyIn(Dist.CLIENT)
    private static boolean wasAbilityKeyDown;

    @OnlyIn(Dist.CLIENT)
    private static int chargeTicks;

    /**
     * Repair material accepts either ingot; 3 and -2.4F are the attack modifiers passed to
     * SwordItem.
     */
    public GutsDragonSlayerSwordItem() {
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
                return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.SNOWY_GOLD_INGOT.get()), new ItemStack(ArmorAndWeaponsOfLegendsModItems.SHADOW_STEEL_INGOT.get()));
            }
        }, 3, -2.4F, new Item.Properties().m_41486_());
    }

    /**
     * Runs on the MOD event bus at common setup, so the packet is registered before any client can
     * send it.
     */
    @SubscribeEvent
    public static void registerNightBlizzardPacket(FMLCommonSetupEvent event) {
        ArmorAndWeaponsOfLegendsMod.addNetworkMessage(NightBlizzardPacket.class, NightBlizzardPacket::buffer, NightBlizzardPacket::new, NightBlizzardPacket::handler);
    }

    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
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
    public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, level, list, flag);

        String keyName = "the ability key";

        // Off the client dist the generic phrase stays, so ClientOnly is never touched there.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            keyName = ClientOnly.getKeyName();
        }

        list.add(Component.m_237113_("Weapons of Ember_Fox"));
        list.add(Component.m_237113_("Hold " + keyName + " to fully charge Night Blizzard"));
        list.add(Component.m_237113_("Release at full charge to burst shadow and snow outward"));
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);

        // Only the level where f_46443_ holds continues, and everything after this point goes
        // through ClientOnly.
        if (!level.f_46443_) {
            return;
        }

        if (entity instanceof Player player) {
            // This tick fires for every inventory copy, but only the stack getHeldSword selects
            // drives the charge. The charge is reset only when no hand holds a sword, so another
            // copy elsewhere in the inventory does not clear it.
            if (stack != getHeldSword(player)) {
                if (getHeldSword(player).m_41619_()) {
                    ClientOnly.stopCharging();
                }
                return;
            }

            ClientOnly.checkAbilityKey(player);
        }
    }

    /**
     * The packet carries no data, so the sword and cooldown are resolved again here on the server.
     * A packet that arrives during cooldown does nothing.
     */
    private static void useNightBlizzard(ServerPlayer player) {
        ItemStack sword = getHeldSword(player);

        if (sword.m_41619_()) {
            return;
        }

        if (player.m_36335_().m_41519_(sword.m_41720_())) {
            return;
        }

        Level level = player.m_9236_();

        // The inflated box is square, so the distance test trims its corners back to a 7-block
        // reach. The caster, and entities failing m_6084_ or passing m_5833_, are excluded.
        List<LivingEntity> targets = level.m_6443_(
                LivingEntity.class,
                player.m_20191_().m_82400_(NIGHT_BLIZZARD_RADIUS),
                entity ->
                        entity.m_6084_()
                                && entity != player
                                && !entity.m_5833_()
                                && entity.m_20270_(player) <= NIGHT_BLIZZARD_RADIUS
        );

        for (LivingEntity target : targets) {
            target.m_6469_(player.m_269291_().m_269109_(), NIGHT_BLIZZARD_DAMAGE);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, SLOW_DURATION_TICKS, 3, false, true));

            // Max keeps any larger existing m_146888_ value instead of shortening it to 140.
            target.m_146917_(Math.max(target.m_146888_(), 140));

            // Normalised direction from caster to target, scaled to 1.2. Only x and z are used
            // below, with y fixed at 0.45. A target 3 blocks due east gets (1.2, 0.45, 0) added to
            // its motion.
            Vec3 knockback = target.m_20182_()
                    .m_82546_(player.m_20182_())
                    .m_82541_()
                    .m_82490_(1.2D);

            target.m_20256_(target.m_20184_().m_82520_(knockback.f_82479_, 0.45D, knockback.f_82481_));
            target.f_19864_ = true;
        }

        // Placed after the loop, so a burst with no targets still spends the cooldown.
        player.m_36335_().m_41524_(sword.m_41720_(), NIGHT_BLIZZARD_COOLDOWN_TICKS);

        if (level instanceof ServerLevel serverLevel) {
            spawnNightBlizzardParticles(serverLevel, player);
        }
    }

    /**
     * Draws 14 rings from 0.5 to 7.0 in 0.5 steps, each with 24 points 15 degrees apart and three
     * stacked particles per point. Height rises 0.08 per block of radius, for example 0.2 + 0.56 =
     * 0.76 at the 7-block ring.
     */
    private static void spawnNightBlizzardParticles(ServerLevel serverLevel, ServerPlayer player) {
        for (double radius = 0.5D; radius <= NIGHT_BLIZZARD_RADIUS; radius += 0.5D) {
            for (int i = 0; i < 24; i++) {
                double angle = (Math.PI * 2.0D / 24.0D) * i;
                double x = player.m_20185_() + Math.cos(angle) * radius;
                double z = player.m_20189_() + Math.sin(angle) * radius;
                double y = player.m_20186_() + 0.2D + radius * 0.08D;

                serverLevel.m_8767_(ParticleTypes.f_175821_, x, y, z, 1, 0.03D, 0.05D, 0.03D, 0.02D);
                serverLevel.m_8767_(ParticleTypes.f_123762_, x, y + 0.2D, z, 1, 0.03D, 0.05D, 0.03D, 0.02D);
                serverLevel.m_8767_(ParticleTypes.f_123760_, x, y + 0.4D, z, 1, 0.05D, 0.08D, 0.05D, 0.05D);
            }
        }

        serverLevel.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_(), 3, 0.8D, 0.4D, 0.8D, 0.02D);
    }

    /**
     * The main hand wins when both hands hold the sword; f_41583_ is returned when neither does.
     */
    private static ItemStack getHeldSword(Player player) {
        ItemStack mainHand = player.m_21205_();

        if (mainHand.m_41720_() instanceof GutsDragonSlayerSwordItem) {
            return mainHand;
        }

        ItemStack offHand = player.m_21206_();

        if (offHand.m_41720_() instanceof GutsDragonSlayerSwordItem) {
            return offHand;
        }

        return ItemStack.f_41583_;
    }

    /**
     * Empty message: the buffer constructor reads nothing and buffer writes nothing, so receiving
     * it is the whole signal.
     */
    public static class NightBlizzardPacket {
        public NightBlizzardPacket() {
        }

        public NightBlizzardPacket(FriendlyByteBuf buffer) {
        }

        public static void buffer(NightBlizzardPacket message, FriendlyByteBuf buffer) {
        }

        public static void handler(NightBlizzardPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();

            // The work is queued on the main thread rather than run on the network thread. A null
            // sender is skipped.
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();

                if (player != null) {
                    useNightBlizzard(player);
                }
            });

            context.setPacketHandled(true);
        }
    }

    @OnlyIn(Dist.CLIENT)
    private static class ClientOnly {
        /**
         * Picks the first mapping in list order whose lowercased m_90860_ contains "ability". When
         * none matches, null makes charging impossible and the tooltip uses the generic phrase.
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
         * Holding the key for 60 ticks raises chargeTicks to 50, with particles on ticks 5, 10 and
         * so on. Once capped at 50, the modulo test is true on every tick, so particles then
         * appear every tick. A release after 30 ticks resets the counter without sending.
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
                if (chargeTicks < FULL_CHARGE_TICKS) {
                    chargeTicks++;
                }

                if (chargeTicks % 5 == 0) {
                    player.m_9236_().m_7106_(
                            ParticleTypes.f_175821_,
                            player.m_20185_(),
                            player.m_20186_() + 1.2D,
                            player.m_20189_(),
                            0.0D,
                            0.04D,
                            0.0D
                    );

                    player.m_9236_().m_7106_(
                            ParticleTypes.f_123760_,
                            player.m_20185_(),
                            player.m_20186_() + 1.0D,
                            player.m_20189_(),
                            0.0D,
                            0.03D,
                            0.0D
                    );
                }
            }

            // Releasing the key fires the ability only after a full charge
            if (!isAbilityKeyDown && wasAbilityKeyDown) {
                if (chargeTicks >= FULL_CHARGE_TICKS) {
                    ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new NightBlizzardPacket());
                }

                chargeTicks = 0;
            }

            // Stored after the release check so the next tick can detect a down-to-up edge.
            wasAbilityKeyDown = isAbilityKeyDown;
        }

        /**
         * Called when no hand holds the sword, so a charge cannot carry over to a later pickup.
         */
        private static void stopCharging() {
            wasAbilityKeyDown = false;
            chargeTicks = 0;
        }
    }
}
