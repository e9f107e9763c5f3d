package stubserver;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * What the server knows, in memory: users (a user is the map of its fields, PASSWORD included),
 * login tokens, SMS codes sent, and what the data file gives (the version, app settings, menus).
 */
final class State {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** phone -> fields, as the login reply names them, plus PASSWORD. */
    final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    /** token -> phone; one token per user, the last login's. */
    final Map<String, String> tokens = new HashMap<>();
    /** phone -> the last code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** ADVERTISEMENTNAME -> its rows. */
    final Map<String, List<Map<String, String>>> menus = new HashMap<>();
    final Map<String, String> appInfo = new LinkedHashMap<>();
    final List<String> adPics = new ArrayList<>();
    final List<Map<String, String>> notices = new ArrayList<>();
    final Map<String, String> version = new HashMap<>();
    /** The agent's data (AgentCodes), by kind: account, merchant, terminal, trade, order, activetype, url, withdraw. */
    final Map<String, List<Map<String, String>>> agent = new LinkedHashMap<>();

    static State load(File file) throws Exception {
        State s = new State();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        for (Element e : children(root)) {
            switch (e.getTagName()) {
                case "version":
                    s.version.putAll(attributes(e));
                    break;
                case "user":
                    s.users.put(e.getAttribute("PHONENUMBER"), attributes(e));
                    break;
                case "appinfo":
                    s.appInfo.putAll(attributes(e));
                    for (Element ad : children(e)) {
                        s.adPics.add(ad.getAttribute("ADPIC"));
                    }
                    break;
                case "menu":
                    List<Map<String, String>> rows = new ArrayList<>();
                    for (Element item : children(e)) {
                        rows.add(attributes(item));
                    }
                    s.menus.put(e.getAttribute("name"), rows);
                    break;
                case "agent":
                    for (Element row : children(e)) {
                        s.agent.computeIfAbsent(row.getTagName(), k -> new ArrayList<>()).add(attributes(row));
                    }
                    break;
                default:
                    throw new IllegalArgumentException("unknown element in " + file + ": " + e.getTagName());
            }
        }
        return s;
    }

    /** A new token for the user; the one it had before stops working. */
    String login(String phone) {
        tokens.values().remove(phone);
        String token = digits(32);
        tokens.put(token, phone);
        return token;
    }

    String sendSms(String phone) {
        String code = digits(6);
        smsCodes.put(phone, code);
        return code;
    }

    boolean smsMatches(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static Map<String, String> attributes(Element e) {
        Map<String, String> map = new LinkedHashMap<>();
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            map.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        return map;
    }
}
