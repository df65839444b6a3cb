package unnamed;

/**
 * Basic payload that holds a long value
 */
@TypeTag(-483426000)
public class LongPayload {

    @FieldTag(tag = 1)
    public long value;

}
