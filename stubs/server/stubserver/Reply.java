package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One answer: RSPCOD and RSPMSG, the list rows (each a TRANDETAIL inside TRANDETAILS, as the list
 * protocols read them; BaseProtocalList reads a row's first attribute, its number), then the single fields (so that XmlParser's flat map keeps these over a
 * row's field of the same name).
 */
final class Reply {

    static final String OK = "00";
    /** A refusal: the app shows RSPMSG. */
    static final String REFUSED = "96";
    /** The token is unknown or replaced by a later login (BaseModel: tokenNo()). */
    static final String TOKEN_INVALID = "998";

    final String code;
    final String msg;
    final LinkedHashMap<String, String> fields = new LinkedHashMap<>();
    final List<Map<String, String>> rows = new ArrayList<>();
    private final StringBuilder raw = new StringBuilder();
    /** Elements with fields of their own (as XmlHelper.getObject reads them by tag). */
    final LinkedHashMap<String, Map<String, String>> objects = new LinkedHashMap<>();

    private Reply(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    static Reply ok(String msg) {
        return new Reply(OK, msg);
    }

    static Reply fail(String msg) {
        return new Reply(REFUSED, msg);
    }

    static Reply fail(String code, String msg) {
        return new Reply(code, msg);
    }

    Reply put(String name, String value) {
        fields.put(name, value);
        return this;
    }

    Reply putAll(Map<String, String> values) {
        fields.putAll(values);
        return this;
    }

    Reply object(String name, Map<String, String> values) {
        objects.put(name, values);
        return this;
    }

    Reply row(Map<String, String> row) {
        rows.add(row);
        return this;
    }

    /** Elements written as they are: a bean or a list under its own tag (XmlHelper reads them). */
    Reply raw(String xml) {
        raw.append(xml);
        return this;
    }

    String toXml() {
        StringBuilder sb = new StringBuilder(Wire.element("RSPCOD", code)).append(Wire.element("RSPMSG", msg));
        if (!rows.isEmpty()) {
            sb.append("<TRANDETAILS>");
            for (int i = 0; i < rows.size(); i++) {
                Map<String, String> row = rows.get(i);
                sb.append("<TRANDETAIL NO=\"").append(i + 1).append("\">");
                row.forEach((k, v) -> sb.append(Wire.element(k, v)));
                sb.append("</TRANDETAIL>");
            }
            sb.append("</TRANDETAILS>");
        }
        sb.append(raw);
        fields.forEach((k, v) -> sb.append(Wire.element(k, v)));
        objects.forEach((name, values) -> {
            sb.append('<').append(name).append('>');
            values.forEach((k, v) -> sb.append(Wire.element(k, v)));
            sb.append("</").append(name).append('>');
        });
        return Wire.document(sb.toString());
    }
}
