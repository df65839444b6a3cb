package unnamed;

/**
 * Basic payload that holds a String value
 */
@TypeTag(-433655223)
public class TextPayload {

    @FieldTag(tag = 1)
    public String value;

}
