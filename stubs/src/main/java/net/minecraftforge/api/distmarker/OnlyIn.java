// Stand-in for Forge's net.minecraftforge.api.distmarker.OnlyIn (47): marks client-only code; inert here, nothing is stripped.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface OnlyIn {
	Dist value();
}
