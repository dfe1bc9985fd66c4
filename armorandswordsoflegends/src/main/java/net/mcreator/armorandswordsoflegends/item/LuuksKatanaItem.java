/*
 * Gives the katana a press-triggered area slash. While the katana is in either hand, the client
 * inventory tick sends an empty RedstoneSlashPacket on the tick the "ability" key goes from up to
 * down. On the server, the handler runs useRedstoneSlash, which finds the katana, checks and sets
 * a 1200-tick cooldown, and then calls releaseRedstoneSlash. releaseRedstoneSlash spawns particle
 * bursts and damages and pushes living entities inside a box inflated by 5 blocks. The nested
 * register class adds the packet at common setup.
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
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

import org.joml.Vector3f;

public class LuuksKatanaItem extends SwordItem {

    /**
     * Static edge flag shared by all katana stacks. If the katana is in both hands, the second
     * stack's tick sees the flag already true, so only one packet is sent per press.
     */
    private static boolean abilityKeyWasDown = false;

    private static final int COOLDOWN_TICKS = 1200;
    private static final float WAVE_DAMAGE = 8.0F;
    private static final double WAVE_RADIUS = 5.0D;

    /**
     * Mostly red dust at scale 1.6, reused for the central burst and for each hit entity.
     */
    private static final DustParticleOptions REDSTONE_DUST =
            new DustParticleOptions(new Vector3f(1.0F, 0.05F, 0.02F), 1.6F);

    public LuuksKatanaItem() {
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
                return Ingredient.m_43927_(new ItemStack(ArmorAndWeaponsOfLegendsModItems.RED_STEEL.get()));
            }
        }, 3, -2.4F, new Item.Properties().m_41486_());
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);

        // Continues only where m_5776_ is true; useRedstoneSlash applies the opposite check on the
        // server side.
        if (!level.m_5776_()) {
            return;
        }

        if (entity instanceof Player player) {
            // Identity comparison, so only the exact stack object in a hand can send.
            if (player.m_21205_() != stack && player.m_21206_() != stack) {
                return;
            }

            boolean abilityKeyDown = isAbilityKeyDown();

            // Rising edge only: holding the key for 40 ticks sends one packet, on the first tick.
            if (abilityKeyDown && !abilityKeyWasDown) {
                ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new RedstoneSlashPacket());
            }

            abilityKeyWasDown = abilityKeyDown;
        }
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
        list.add(Component.m_237113_("Use " + getAbilityKeyName() + " to release a Red Slash Wave."));
    }

    /**
     * Reads the first mapping whose lowercased m_90860_ contains "ability". No match or any
     * exception yields false, which means no packet is sent.
     */
    private static boolean isAbilityKeyDown() {
        try {
            Minecraft minecraft = Minecraft.m_91087_();

            for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
                if (keyMapping.m_90860_().toLowerCase().contains("ability")) {
                    return keyMapping.m_90857_();
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same lookup as isAbilityKeyDown, falling back to "Ability" when nothing matches or an
     * exception is thrown.
     */
    private static String getAbilityKeyName() {
        try {
            Minecraft minecraft = Minecraft.m_91087_();

            for (KeyMapping keyMapping : minecraft.f_91066_.f_92059_) {
                if (keyMapping.m_90860_().toLowerCase().contains("ability")) {
                    return keyMapping.m_90863_().getString();
                }
            }

            return "Ability";
        } catch (Exception e) {
            return "Ability";
        }
    }

    private static void useRedstoneSlash(Player player) {
        // Rejects a null sender and any call where m_5776_ holds.
        if (player == null || player.m_9236_().m_5776_()) {
            return;
        }

        // The main hand is preferred; the off hand is checked only when the main hand lacks a
        // katana.
        ItemStack weapon = player.m_21205_();

        if (!(weapon.m_41720_() instanceof LuuksKatanaItem)) {
            weapon = player.m_21206_();
        }

        if (!(weapon.m_41720_() instanceof LuuksKatanaItem)) {
            return;
        }

        if (player.m_36335_().m_41519_(weapon.m_41720_())) {
            return;
        }

        // The cooldown is set before the release, so further packets within 1200 ticks return at
        // the check above.
        player.m_36335_().m_41524_(weapon.m_41720_(), COOLDOWN_TICKS);

        releaseRedstoneSlash(player);
    }

    private static void releaseRedstoneSlash(Player player) {
        // Only a ServerLevel continues; on any other level nothing happens, although the cooldown
        // is already spent.
        if (!(player.m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        double x = player.m_20185_();
        double y = player.m_20186_() + 0.9D;
        double z = player.m_20189_();

        // Three bursts centred 0.9 above the player's feet, spread about 2.2 to 2.6 blocks
        // horizontally.
        serverLevel.m_8767_(REDSTONE_DUST, x, y, z, 170, 2.6D, 0.7D, 2.6D, 0.08D);
        serverLevel.m_8767_(ParticleTypes.f_175830_, x, y, z, 80, 2.5D, 0.7D, 2.5D, 0.1D);
        serverLevel.m_8767_(ParticleTypes.f_123797_, x, y, z, 55, 2.2D, 0.5D, 2.2D, 0.07D);

        // There is no distance trim, so entities near the box corners, about 7.1 blocks diagonally
        // from the player's box edge, are hit too.
        AABB area = player.m_20191_().m_82400_(WAVE_RADIUS);

        for (LivingEntity entity : serverLevel.m_45976_(LivingEntity.class, area)) {
            // Skips the caster and any entity for which m_7307_(player) is true.
            if (entity == player || entity.m_7307_(player)) {
                continue;
            }

            entity.m_6469_(player.m_269291_().m_269425_(), WAVE_DAMAGE);

            // Horizontal push direction from the player to the target. For example, dx 3 and dz 4
            // give length 5 and a push of (0.75, 0.45, 1.0).
            double dx = entity.m_20185_() - player.m_20185_();
            double dz = entity.m_20189_() - player.m_20189_();
            double length = Math.sqrt(dx * dx + dz * dz);

            // Fall back to the look direction when the target stands on the player
            if (length < 0.01D) {
                dx = player.m_20154_().f_82479_;
                dz = player.m_20154_().f_82481_;
                length = Math.sqrt(dx * dx + dz * dz);
            }

            // If the target stands on the player and the look vector has almost no horizontal
            // part, no push is applied, though damage is still dealt.
            if (length > 0.01D) {
                entity.m_5997_((dx / length) * 1.25D, 0.45D, (dz / length) * 1.25D);
                entity.f_19864_ = true;
            }

            serverLevel.m_8767_(REDSTONE_DUST, entity.m_20185_(), entity.m_20186_() + 1.0D, entity.m_20189_(), 35, 0.6D, 0.5D, 0.6D, 0.05D);
            serverLevel.m_8767_(ParticleTypes.f_175830_, entity.m_20185_(), entity.m_20186_() + 1.0D, entity.m_20189_(), 15, 0.45D, 0.35D, 0.45D, 0.06D);
        }
    }

    public static class RedstoneSlashPacket {
        public RedstoneSlashPacket() {
        }

        public RedstoneSlashPacket(FriendlyByteBuf buffer) {
        }

        public static void encode(RedstoneSlashPacket message, FriendlyByteBuf buffer) {
        }

        public static RedstoneSlashPacket decode(FriendlyByteBuf buffer) {
            return new RedstoneSlashPacket(buffer);
        }

        /**
         * The sender may be null; useRedstoneSlash returns in that case.
         */
        public static void handle(RedstoneSlashPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();

            context.enqueueWork(() -> {
                Player player = context.getSender();
                useRedstoneSlash(player);
            });

            context.setPacketHandled(true);
        }
    }

    /**
     * Registers the packet on the MOD bus at common setup, pairing encode and decode with handle.
     */
    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class RedstoneSlashPacketRegister {
        @SubscribeEvent
        public static void registerMessage(FMLCommonSetupEvent event) {
            ArmorAndWeaponsOfLegendsMod.addNetworkMessage(
                    RedstoneSlashPacket.class,
                    RedstoneSlashPacket::encode,
                    RedstoneSlashPacket::decode,
                    RedstoneSlashPacket::handle
            );
        }
    }
}
