/*
 * Serializable wrapper holding Record items under field tag 1, with Record declared as the element
 * class that the list serializer requires.
 */
package unnamed;

import java.util.List;

@TypeTag(860967707)
public class RecordList {

    @FieldTag(tag = 1)
    @ElementClasses(classes = {Record.class})
    public List<Record> items;

}
