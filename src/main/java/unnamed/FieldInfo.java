/*
 * Wraps a reflected field so the serializers can read its type, name and element-class annotation,
 * and get or set its value on an instance. Equality and hash code depend on the wrapped field
 * alone, so two wrappers of the same field are equal and hash alike.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Wraps a {@link Field} and gives access to its serialization annotations
 */
public final class FieldInfo {

    private Field field;

    public FieldInfo(Field field) {
        this.field = field;
    }

    public final Class<?> getType() {
        return this.field.getType();
    }

    public final Object getValue(Object instance) throws Exception {
        return this.field.get(instance);
    }

    public final void setValue(Object instance, Object value) throws Exception {
        this.field.set(instance, value);
    }

    /**
     * Returns null when the field has no ElementClasses annotation; ListSerializer throws when
     * writing such a field.
     */
    public final Class<?>[] getElementClasses() {
        ElementClasses annotation = this.field.getAnnotation(ElementClasses.class);
        return annotation == null ? null : annotation.classes();
    }

    public final String getName() {
        return this.field.getName();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            FieldInfo other = (FieldInfo) obj;
            // A wrapper with a null field equals only another wrapper whose field is also null.
            if (this.field == null) {
                if (other.field != null) {
                    return false;
                }
            } else if (!this.field.equals(other.field)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 1;
        // With one member this is 31 * 1 + field.hashCode(), or 31 when the field is null.
        result = prime * result + (this.field == null ? 0 : this.field.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return this.field.toString();
    }
}
