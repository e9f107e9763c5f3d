package stubserver;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The server's side of the app's wire format: AES/ECB/PKCS5Padding as upper-case hex, keyed with
 * the MD5 hex of a seed; the request XML (fields sorted by name inside EPOSPROTOCOL) and its
 * PACKAGEMAC.
 */
final class Wire {

    /** The seeds the protocol classes take their keys from (V2, the old ones, ryfzs). */
    static final String[] SEEDS = {"AES_KEY_SEED", "YOUR_AES_KEY_SEED", "AES_KEY_PLACEHOLDER"};

    private Wire() {
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encrypt(String text, String seed) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : cipher(Cipher.ENCRYPT_MODE, seed).doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when hex does not decrypt with this seed's key. */
    static String decrypt(String hex, String seed) {
        try {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, seed).doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, String seed) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(md5(seed).getBytes(StandardCharsets.UTF_8), "AES"));
        return c;
    }

    /** The text child elements of the root, by name, in document order. */
    static LinkedHashMap<String, String> fields(String xml) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                map.put(n.getNodeName(), n.getTextContent());
            }
        }
        return map;
    }

    /** The fields as elements, sorted by name: what the request's PACKAGEMAC is taken of. */
    static String fragment(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) {
            sb.append(element(e.getKey(), e.getValue()));
        }
        return sb.toString();
    }

    static String element(String name, String value) {
        String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\r", "&#13;");
        return "<" + name + ">" + v + "</" + name + ">";
    }

    static String document(String inner) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><EPOSPROTOCOL>" + inner + "</EPOSPROTOCOL>";
    }
}
