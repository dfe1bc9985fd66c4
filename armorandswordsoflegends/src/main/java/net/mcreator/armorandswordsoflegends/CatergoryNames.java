/*
 * On the client, when Forge fires the reload-listener registration event, injects a fixed display
 * name for one translation key into the current language. It uses reflection on the Language
 * object from Language.m_128107_(), writing the pair into each Map-typed field it holds.
 */
package net.mcreator.armorandswordsoflegends;

import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CatergoryNames {

    private static final String CATEGORY_KEY = "key.category.armor_and_weapons_of_legends";
    private static final String CATEGORY_NAME = "Armor And Weapons of Legends";

    @SuppressWarnings("removal")
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void registerClientReloadListeners(RegisterClientReloadListenersEvent event) {
        // No listener is registered; the event only serves as a client-side hook for the
        // injection.
        forceCategoryName();
    }

    // Writes the category name straight into every map field of the loaded language
    @SuppressWarnings("removal")
    @OnlyIn(Dist.CLIENT)
    private static void forceCategoryName() {
        try {
            Language language = Language.m_128107_();
            // getDeclaredFields covers only fields declared by the runtime class itself, not
            // inherited ones.
            Field[] fields = language.getClass().getDeclaredFields();

            for (Field field : fields) {
                if(Map.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Object value = field.get(language);
                    // A null field value fails this check and is skipped.
                    if(value instanceof Map<?, ?> map) {
                        @SuppressWarnings("unchecked")
                        Map<String, String> translations = (Map<String, String>) map;

                        // put overwrites any existing entry; if a map rejects writes, the
                        // exception is swallowed below and the remaining fields go unvisited.
                        translations.put(CATEGORY_KEY, CATEGORY_NAME);
                    }
                }
            }
        } catch(Exception e) {}
    }
}
