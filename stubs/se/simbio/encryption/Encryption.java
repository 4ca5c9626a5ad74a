// Plain stand-in for the se.simbio encryption library, which this build cannot have: it decodes nothing.
package se.simbio.encryption;

public class Encryption {

    private Encryption() {
    }

    public static Encryption getDefault(String key, String salt, byte[] iv) {
        return new Encryption();
    }

    /**
     * Always null: the hidden values stay hidden.
     */
    public String decryptOrNull(String data) {
        return null;
    }
}
