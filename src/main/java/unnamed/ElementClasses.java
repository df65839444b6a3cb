package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used with {@link java.util.List} fields to keep track of the type contained in them.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ElementClasses {
	/** Types that this {@link java.util.List} can contain */
	Class<?>[] classes();
}
