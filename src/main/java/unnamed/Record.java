/*
 * Serializable record with a name, a timestamp and an enabled flag, identified by its type tag and
 * by field tags 1 to 3.
 */
package unnamed;

@TypeTag(328454282)
public final class Record {

    @FieldTag(tag = 1)
    public String name;

    @FieldTag(tag = 2)
    public long timestamp;

    @FieldTag(tag = 3)
    public boolean enabled;

}
