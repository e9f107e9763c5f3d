package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's servers, on 127.0.0.1 at the ports the code names (stubs/hosts maps the
 * host names here). A request is the form field requestParam: AES over the XML that CreateXML
 * builds; the code is the last part of the URL path (/Mpay_mng/CODE.tranm, /CODE.tranm,
 * /agent/CODE, /merchant/CODE). The answer is the XML the protocol classes parse, AES-encrypted
 * with the key the request came with.
 *
 * Adding codes: write a class with {@code static void install(Map<String, Handler> codes)} that
 * puts one Handler per code (see StartCodes), and call it in the static block below.
 */
public final class StandInServer {

    /** Answers one request from the state; runs under the state's lock. */
    interface Handler {
        Reply handle(Req req);
    }

    static final Map<String, Handler> CODES = new HashMap<>();

    static {
        StartCodes.install(CODES);
        PayCodes.install(CODES);
        AgentCodes.install(CODES);
        HomeCodes.install(CODES);
        StoreCodes.install(CODES);
        WithdrawCodes.install(CODES);
        LoanCodes.install(CODES);
        TeamCodes.install(CODES);
        ChargeCodes.install(CODES);
        AccountCodes.install(CODES);
        OnboardingCodes.install(CODES);
        UpgradeCodes.install(CODES);
        ShopCodes.install(CODES);
        RealNameCodes.install(CODES);
        SubAgentCodes.install(CODES);
    }

    static final int[] PORTS = {8906, 6000, 6001, 8999, 9013, 9443};

    /** The codes BaseProtocalV2 sends without a TOKEN in the PACKAGEMAC. */
    static final Set<String> NO_TOKEN = Set.of("199018", "199019", "getLevelUserDetails", "getReferrerInfo",
            "getAdvertisementMsg", "199015", "199001", "userRegisterRyf", "199004", "199002", "199016", "199003");

    public static final File LOG = new File(System.getProperty("standin.log", "target/stand-in-server.log"));
    /** The address it listens on (each test JVM has its own, see build/android.xml). */
    static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");

    private static State state;

    private StandInServer() {
    }

    /**
     * Loads the data file (stubs/server/data.xml, or -Dstandin.data) and listens on every port
     * that is free; a port already bound (by another copy of this server) is left to it.
     */
    public static synchronized void ensureStarted() {
        if (state != null) {
            return;
        }
        try {
            state = State.load(new File(System.getProperty("standin.data", "stubs/server/data.xml")));
            CyvelixApi.load(new File(System.getProperty("standin.data.cyvelix", "stubs/server/data-cyvelix.xml")));
            for (int port : PORTS) {
                try {
                    HttpServer server = HttpServer.create(new InetSocketAddress(ADDRESS, port), 0);
                    server.createContext("/", StandInServer::exchange);
                    server.createContext("/cyvelix/api/", CyvelixApi::exchange);
                    server.start();
                } catch (BindException e) {
                    log("port " + port + " is already bound, left as it is");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        log("listening on " + ADDRESS + ", ports " + java.util.Arrays.toString(PORTS));
        Thread.currentThread().join();
    }

    /** Writes a line to the server's log (stdout and the log file). */
    static synchronized void log(String line) {
        System.out.println("[stand-in] " + line);
        LOG.getParentFile().mkdirs();
        try (PrintWriter w = new PrintWriter(new FileWriter(LOG, StandardCharsets.UTF_8, true))) {
            w.println(line);
        } catch (IOException e) {
            System.out.println("[stand-in] cannot write " + LOG + ": " + e);
        }
    }

    /** Files PUT to a signed URL (OnboardingCodes.signature, refusal), by path; a GET of the path reads them back. */
    static final Map<String, byte[]> FILES = new HashMap<>();

    private static void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/oss/") && !"POST".equals(ex.getRequestMethod())) {
            byte[] file;
            synchronized (FILES) {
                if ("PUT".equals(ex.getRequestMethod())) {
                    byte[] body = ex.getRequestBody().readAllBytes();
                    String refused = OnboardingCodes.refusal(path.substring("/oss/".length()), ex.getRequestURI().getQuery(), body.length);
                    if (refused != null) {
                        log("refused " + path + ": " + refused);
                        ex.sendResponseHeaders(403, -1);
                        ex.close();
                        return;
                    }
                    FILES.put(path, body);
                    log("stored " + path);
                }
                file = FILES.get(path);
            }
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (file != null) out.write(file);
            }
            return;
        }
        String code = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.tranm?$", "");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String param = null;
        for (String pair : body.split("&")) {
            if (pair.startsWith("requestParam=")) {
                param = URLDecoder.decode(pair.substring("requestParam=".length()), StandardCharsets.UTF_8);
            }
        }
        String answer = param == null ? form(code, body, ex.getRequestHeaders().getFirst("TOKEN")) : answer(code, param);
        byte[] bytes = (answer == null ? "no such page: " + path : answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The JSON answer to a plain form (the mall's Retrofit calls), or null for an unknown code. */
    static String form(String code, String body, String token) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        synchronized (state) {
            String phone = token == null ? null : state.tokens.get(token);
            String answer = MallCodes.handle(code, fields, phone == null ? null : state.users.get(phone));
            if (answer != null) {
                log(code + " -> " + answer);
            }
            return answer;
        }
    }

    /** The encrypted answer to one requestParam, or null when no known key decrypts it. */
    static String answer(String code, String requestParam) {
        for (String seed : Wire.SEEDS) {
            String xml = Wire.decrypt(requestParam.trim(), seed);
            if (xml != null && xml.contains("<EPOSPROTOCOL>")) {
                Reply reply;
                try {
                    reply = dispatch(code, Wire.fields(xml));
                } catch (Exception e) {
                    reply = Reply.fail("报文解析失败: " + e.getMessage());
                }
                log(code + " -> " + reply.code + " " + reply.msg);
                return Wire.encrypt(reply.toXml(), seed);
            }
        }
        log(code + ": requestParam does not decrypt with any known key");
        return null;
    }

    private static Reply dispatch(String code, LinkedHashMap<String, String> fields) {
        synchronized (state) {
            String mac = fields.remove("PACKAGEMAC");
            String fragment = Wire.fragment(fields);
            Map<String, String> session = null;
            boolean signed = Wire.md5(fragment).equals(mac) || Wire.md5(Wire.document(fragment)).equals(mac);
            for (Map.Entry<String, String> t : state.tokens.entrySet()) {
                if (!signed && Wire.md5(fragment + "<TOKEN>" + t.getKey() + "</TOKEN>").equals(mac)) {
                    session = state.users.get(t.getValue());
                    signed = true;
                }
            }
            if (!signed) {
                return NO_TOKEN.contains(code) ? Reply.fail("报文校验失败(PACKAGEMAC)")
                        : Reply.fail(Reply.TOKEN_INVALID, "登录已失效,请重新登录");
            }
            Handler handler = CODES.get(code);
            if (handler == null) {
                return Reply.fail("交易码 " + code + " 未开通");
            }
            return handler.handle(new Req(code, fields, session, state));
        }
    }
}
