package stubserver;

import java.util.Map;

/** One decoded request: its code, its fields, and the user whose token signed it (or null). */
final class Req {

    final String code;
    final Map<String, String> fields;
    final Map<String, String> session;
    final State state;

    Req(String code, Map<String, String> fields, Map<String, String> session, State state) {
        this.code = code;
        this.fields = fields;
        this.session = session;
        this.state = state;
    }

    /** The field's value, "" when it was not sent. */
    String get(String name) {
        String v = fields.get(name);
        return v == null ? "" : v;
    }

    /** The signed-in user, else the user of the PHONENUMBER sent (requests that carry no token). */
    Map<String, String> user() {
        return session != null ? session : state.users.get(get("PHONENUMBER"));
    }
}
