/*
 * Holds two seven-entry string tables decoded once when the class is first loaded; being public
 * and static, they are shared by all callers.
 */
package com.fenvalix.unityApp;

import unnamed.StringDecoder;

public final class StringTables {

    /**
     * The last two entries come from the same decode argument.
     */
    public static final String[] primary = new String[] {
        StringDecoder.decode(420980676), StringDecoder.decode(194011796),
        StringDecoder.decode(60172214),
        StringDecoder.decode(-2045033706),
        StringDecoder.decode(-1936406633),
        StringDecoder.decode(-1923399659),
        StringDecoder.decode(-1923399659)
    };

    public static final String[] secondary = new String[] {
        StringDecoder.decode(136077401), StringDecoder.decode(509083915),
        StringDecoder.decode(270050856),
        StringDecoder.decode(311747066),
        StringDecoder.decode(56238456),
        StringDecoder.decode(127132545),
        StringDecoder.decode(-2132899967)
    };

}
