package unnamed;

public class SceneObjectDefinitionLite {

    /** The cp1252 byte of one char, as ClientTask.encodeCp1252 writes it ('?' where cp1252 has none). */
    static byte toCp1252Byte(char c, byte guard) {
        byte[] out = new byte[1];
        ClientTask.encodeCp1252(String.valueOf(c), 0, 1, out, 0, 0);
        return out[0];
    }
}
