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
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DeonsKatanaItem extends SwordItem {
    private static final int VINE_SNARE_COOLDOWN_TICKS = 1800;
    private static final int VINE_SNARE_DURATION_TICKS = 100;
    private static final double VINE_SNARE_RANGE = 8.0D;
    private static final Map<UUID, Long> SNARED_UNTIL = new ConcurrentHashMap<>();

    public DeonsKatanaItem() {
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
                return Ingredient.m_43927_(new ItemStack[]{new ItemStack((ItemLike) ArmorAndWeaponsOfLegendsModItems.GREEN_GOLD.get())});
            }
        }, 3, -2.4F, new Item.Properties().m_41486_());
    }

    @SubscribeEvent
    public static void registerSnarePacket(FMLCommonSetupEvent event) {
        ArmorAndWeaponsOfLegendsMod.addNetworkMessage(SnarePacket.class, SnarePacket::buffer, SnarePacket::new, SnarePacket::handler);
    }

    public static class SnarePacket {
        public SnarePacket() {
        }

        public SnarePacket(FriendlyByteBuf buffer) {
        }

        public static void buffer(SnarePacket message, FriendlyByteBuf buffer) {
        }

        public static void handler(SnarePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();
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
        // Reuses the first registered key mapping whose name contains "ability"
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
    }

    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onKeyInput(InputEvent.Key event) {
            Minecraft minecraft = Minecraft.m_91087_();

            if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
                return;
            }

            if (minecraft.m_91403_() == null) {
                return;
            }

            KeyMapping keyMapping = ClientOnly.getExistingAbilityKey();

            if (keyMapping == null) {
                return;
            }

            while (keyMapping.m_90859_()) {
                ArmorAndWeaponsOfLegendsMod.PACKET_HANDLER.sendToServer(new SnarePacket());
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        String keyName = "the ability key";

        if (FMLEnvironment.dist == Dist.CLIENT) {
            keyName = ClientOnly.getKeyName();
        }

        tooltip.add(Component.m_237113_("Use " + keyName + " to use Vine Snare"));
    }

    private static void useVineSnare(ServerPlayer player) {
        ItemStack katana = getHeldKatana(player);

        if (katana.m_41619_()) {
            return;
        }

        if (player.m_36335_().m_41519_(katana.m_41720_())) {
            return;
        }

        LivingEntity target = getLookTarget(player);

        if (target == null) {
            return;
        }

        long until = target.m_9236_().m_46467_() + VINE_SNARE_DURATION_TICKS;
        SNARED_UNTIL.put(target.m_20148_(), until);

        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, VINE_SNARE_DURATION_TICKS, 255, false, true));

        target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, VINE_SNARE_DURATION_TICKS, 255, false, true));

        target.m_20256_(Vec3.f_82478_);

        if (target instanceof Mob mob) {
            mob.m_21573_().m_26573_();
            mob.m_6710_(null);
        }

        hurtArmorAndShield(target);
        player.m_36335_().m_41524_(katana.m_41720_(), VINE_SNARE_COOLDOWN_TICKS);

        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123748_, target.m_20185_(), target.m_20186_() + 1.0D, target.m_20189_(), 25, 0.5D, 0.8D, 0.5D, 0.05D);
        }
    }

    private static ItemStack getHeldKatana(Player player) {
        ItemStack mainHand = player.m_21205_();

        if (mainHand.m_41720_() instanceof DeonsKatanaItem) {
            return mainHand;
        }

        ItemStack offHand = player.m_21206_();

        if (offHand.m_41720_() instanceof DeonsKatanaItem) {
            return offHand;
        }

        return ItemStack.f_41583_;
    }

    private static LivingEntity getLookTarget(ServerPlayer player) {
        Vec3 start = player.m_20299_(1.0F);
        Vec3 look = player.m_20252_(1.0F);
        Vec3 end = start.m_82549_(look.m_82490_(VINE_SNARE_RANGE));

        EntityHitResult result = ProjectileUtil.m_37304_(player.m_9236_(), player, start, end, player.m_20191_().m_82369_(look.m_82490_(VINE_SNARE_RANGE)).m_82400_(1.0D), entity -> entity instanceof LivingEntity && entity.m_6084_() && entity != player && !entity.m_5833_());

        if (result != null && result.m_82443_() instanceof LivingEntity livingEntity) {
            return livingEntity;
        }

        return null;
    }

    private static void hurtArmorAndShield(LivingEntity target) {
        hurtArmor(target, EquipmentSlot.HEAD);
        hurtArmor(target, EquipmentSlot.CHEST);
        hurtArmor(target, EquipmentSlot.LEGS);
        hurtArmor(target, EquipmentSlot.FEET);

        hurtShield(target, EquipmentSlot.MAINHAND);
        hurtShield(target, EquipmentSlot.OFFHAND);
    }

    private static void hurtArmor(LivingEntity target, EquipmentSlot slot) {
        ItemStack stack = target.m_6844_(slot);

        if (!stack.m_41619_()) {
        	stack.m_41622_(8, target, entity -> entity.m_21166_(slot));
        }
    }

    private static void hurtShield(LivingEntity target, EquipmentSlot slot) {
        ItemStack stack = target.m_6844_(slot);

        if (!stack.m_41619_() && stack.m_41720_() instanceof ShieldItem) {
        	stack.m_41622_(20, target, entity -> entity.m_21166_(slot));
        }
    }

    // Expired entries are removed lazily on lookup
    private static boolean isSnared(LivingEntity entity) {
        Long until = SNARED_UNTIL.get(entity.m_20148_());

        if (until == null) {
            return false;
        }

        if (entity.m_9236_().m_46467_() > until) {
            SNARED_UNTIL.remove(entity.m_20148_());
            return false;
        }

        return true;
    }

    @Mod.EventBusSubscriber
    public static class ForgeEvents {

    	@SubscribeEvent
        public static void onLivingTick(LivingEvent.LivingTickEvent event) {
            LivingEntity entity = event.getEntity();

            if (entity.m_9236_().f_46443_) {
                return;
            }

            if (isSnared(entity)) {
                entity.m_20256_(Vec3.f_82478_);

                if (entity instanceof Mob mob) {
                    mob.m_21573_().m_26573_();
                    mob.m_6710_(null);
                }
            }
        }

        @SubscribeEvent
        public static void onLivingAttack(net.minecraftforge.event.entity.living.LivingAttackEvent event) {
            if (event.getSource().m_7639_() instanceof LivingEntity attacker) {
                if (isSnared(attacker)) {
                    event.setCanceled(true);
                }
            }
        }
    }

    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
    
        ItemStack retval = new ItemStack(this);

        retval.m_41721_(stack.m_41773_() + 1);

        if (retval.m_41773_() >= retval.m_41776_()) {
            return ItemStack.f_41583_;
        }

        return retval;
    }
    
    public boolean isRepairable(ItemStack stack) {
        return false;
    }
}
