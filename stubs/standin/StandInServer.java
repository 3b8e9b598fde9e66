// Stand-in for the app's backend (freight and warehousing API), used for runs and tests.
// Keeps every record in memory, loaded from the class-path resource /standin/seed.json, and
// answers every request from that data. Only the JDK HTTP server and org.json are used.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {
    interface Route { Object run(Map<String, String> q) throws Exception; }

    /** A refused request: answered with result=false and this message. */
    static class Fail extends RuntimeException { private static final long serialVersionUID = 1L; Fail(String m) { super(m); } }

    private static final String[][] TABLES = {{"offices", "officeId"}, {"users", "userId"}, {"locations", "cdloId"},
        {"services", "eoinId"}, {"lines", "eotlId"}, {"contacts", "eociId"}, {"skus", "coskId"}, {"orders", "eoorId"},
        {"evaluations", "evaluationId"}, {"images", "id"}, {"warehouses", "cdwaId"}, {"worders", "orderId"},
        {"fees", "feeId"}, {"demands", "wadeId"}, {"sources", "eoobId"}, {"bids", "bidId"}, {"declines", "id"},
        {"messages", "esmgId"}};
    private static final String[] ORDER_STATES = {"待报价", "预约", "待受理", "已受理", "调度完成", "提货中", "提货完成", "送货中", "已签收"};
    private static final String SRC_S = "goodName originProvinceName originCityName originAreaName destinationProvinceName"
        + " destinationCityName destinationAreaName goodTypeName goodTypeCode goodsCategoryName goodsCategoryCode"
        + " deliverWayName deliverWayCode contact contactNumber overTime remark recVer creator createName modifier modifyName";
    private static final String PLACE_N = "originProvinceId originCityId originAreaId destinationProvinceId destinationCityId destinationAreaId";
    private static final String WH_S = "title address provinceName cityName areaName contacts mobile description status type"
        + " shelfType structureType business equipment fireEquipment managers isLf";
    private static final String WH_N = "provinceId cityId areaId volume area length width height unitPrice lat lng officeId";

    private final HttpServer http;
    private final Map<String, List<JSONObject>> db = new HashMap<>();
    private final Map<String, String> idKey = new HashMap<>();
    private final Map<String, Long> seq = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random rnd = new Random();
    private JSONObject dicts;
    private byte[] upload;
    private String uploadName = "";
    private String lastUser = "";
    /** orderStatus given to new transport orders; "4" lets the carrier flow run on them. */
    public volatile String newOrderStatus = "0";

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json")) {
            if (in == null) throw new IOException("resource /standin/seed.json not found");
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            dicts = seed.getJSONObject("dicts");
            for (String[] t : TABLES) {
                List<JSONObject> rows = new ArrayList<>();
                JSONArray a = seed.optJSONArray(t[0]);
                long max = 0;
                for (int i = 0; a != null && i < a.length(); i++) {
                    JSONObject r = a.getJSONObject(i);
                    for (String k : keys(r)) {
                        String v = r.optString(k);
                        if (v.matches("@-\\d+d")) r.put(k, ts(System.currentTimeMillis() - 86400000L * Long.parseLong(v.replaceAll("\\D", ""))));
                    }
                    if (!r.has("createTime")) r.put("createTime", now());
                    if (!r.has("modifyTime")) r.put("modifyTime", r.getString("createTime"));
                    max = Math.max(max, r.optLong(t[1]));
                    rows.add(r);
                }
                db.put(t[0], rows);
                idKey.put(t[0], t[1]);
                seq.put(t[0], max);
            }
        } catch (JSONException e) {
            throw new IOException("bad seed data", e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        routes();
    }

    public void start() { http.start(); }
    public int getPort() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); }

    /** The verify code last sent by sendVC to this phone number, or null. For tests. */
    public synchronized String verifyCode(String tel) { return verifyCodes.get(tel); }

    /** The sign-off code of a transport order (also told in the order-created message), or null. For tests. */
    public synchronized String signCode(String orderNo) {
        for (JSONObject o : t("orders")) if (o.optString("orderNo").equals(orderNo)) return o.optString("signCode");
        return null;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) s.newOrderStatus = args[1];
        s.start();
        System.out.println("http://127.0.0.1:" + s.getPort());
    }

    // ---------------------------------------------------------------- transport

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        synchronized (this) {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] img = files.get(path.replaceFirst("^(APP_4PL_MOBILE|APP_4PL_SDP|SDP)/", ""));
            if (img != null) {
                out = img;
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
            } else {
                out = dispatch(path.replaceFirst("^APP_4PL_MOBILE/", ""), ex).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private JSONObject dispatch(String path, HttpExchange ex) {
        try {
            Map<String, String> q = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), q);
            upload = null;
            uploadName = "";
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.toLowerCase().startsWith("multipart/")) multipart(body, ct, q);
            else form(new String(body, StandardCharsets.UTF_8), q);
            Route r = routes.get(path);
            if (r == null) throw new Fail("未知接口: " + path);
            Object data = r.run(q);
            return obj("result", true, "msg", "", "exception", "", "data", data);
        } catch (Fail f) {
            return obj("result", false, "msg", f.getMessage(), "exception", "");
        } catch (Exception e) {
            return obj("result", false, "msg", "服务器内部错误", "exception", String.valueOf(e));
        }
    }

    private static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private void multipart(byte[] body, String ct, Map<String, String> q) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!m.find()) return;
        byte[] b = new byte[body.length + 2];
        b[0] = '\r';
        b[1] = '\n';
        System.arraycopy(body, 0, b, 2, body.length);
        byte[] delim = ("\r\n--" + m.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int p = delimiter(b, delim, 0); p >= 0; ) {
            int s = p + delim.length, n = delimiter(b, delim, s);
            if (n < 0 || b[s] == '-') break;
            int h = find(b, blank, s);
            if (h >= s && h < n) {
                String head = new String(b, s, h - s, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(b, h + 4, n);
                Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                String name = nm.find() ? nm.group(1) : "";
                if (fn.find()) {
                    if (upload == null || name.equals("file")) { upload = content; uploadName = fn.group(1); }
                } else {
                    q.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            p = n;
        }
    }

    /** Next "CRLF--boundary" that is followed by CRLF or "--" (so part data may contain look-alikes). */
    private static int delimiter(byte[] b, byte[] d, int from) {
        for (int i = find(b, d, from); i >= 0; i = find(b, d, i + 1)) {
            int e = i + d.length;
            if (e + 1 < b.length && (b[e] == '\r' && b[e + 1] == '\n' || b[e] == '-' && b[e + 1] == '-')) return i;
        }
        return -1;
    }

    private static int find(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- small helpers

    static JSONObject obj(Object... kv) { return set(new JSONObject(), kv); }

    static JSONObject set(JSONObject o, Object... kv) {
        try {
            for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject cp(JSONObject o) {
        try { return new JSONObject(o.toString()); } catch (JSONException e) { throw new IllegalStateException(e); }
    }

    static List<String> keys(JSONObject o) {
        List<String> l = new ArrayList<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) l.add(it.next());
        return l;
    }

    /** A request value under condition.n, model.n or plain n; "" when absent. */
    static String param(Map<String, String> q, String n) {
        String v = raw(q, n);
        return v == null ? "" : v;
    }

    static String raw(Map<String, String> q, String n) {
        for (String k : new String[]{"condition." + n, "model." + n, n}) if (q.containsKey(k)) return q.get(k);
        return null;
    }

    static double toDouble(String s) {
        try { double d = Double.parseDouble(s.trim()); return Double.isNaN(d) || Double.isInfinite(d) ? 0 : d; }
        catch (Exception e) { return 0; }
    }

    static long toLong(String s) { return (long) toDouble(s); }

    static Object num(double d) { return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d; }

    static Object num(String s) { return num(toDouble(s)); }

    /** Copies the named request fields that are present (strings, then numbers) into r. */
    static JSONObject fill(JSONObject r, Map<String, String> q, String strs, String nums) {
        for (String f : strs.split(" ")) if (!f.isEmpty() && raw(q, f) != null) set(r, f, raw(q, f));
        for (String f : nums.split(" ")) if (!f.isEmpty() && raw(q, f) != null) set(r, f, num(raw(q, f)));
        return r;
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String p : s.split("[,;&| ]+")) if (!p.isEmpty() && !p.equals("null")) l.add(p);
        return l;
    }

    static List<Long> ints(String s) {
        List<Long> l = new ArrayList<>();
        for (Matcher m = Pattern.compile("\\d+").matcher(s); m.find(); ) l.add(Long.parseLong(m.group()));
        return l;
    }

    static List<Long> ids(JSONArray a) {
        List<Long> l = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) l.add(a.optLong(i));
        return l;
    }

    static String ts(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms)); }
    static String now() { return ts(System.currentTimeMillis()); }
    static String day() { return new SimpleDateFormat("yyyyMMdd").format(new Date()); }

    /** Pads a picked date or date-time to yyyy-MM-dd HH:mm:ss. */
    static String full(String t) { return t.length() == 16 ? t + ":00" : t.length() == 10 ? t + " 00:00:00" : t; }

    /** Days of a list period (transport orders: ow/om/tm; warehouse orders: oneweek/onemonth/threeweek, the last sent for 三个月内); 0 = all. */
    static int period(String p) {
        switch (p) {
            case "ow": case "oneweek": return 7;
            case "om": case "onemonth": return 30;
            case "tm": case "threeweek": return 90;
            default: return 0;
        }
    }

    static boolean within(String time, int days) {
        return days == 0 || time.compareTo(ts(System.currentTimeMillis() - 86400000L * days)) >= 0;
    }

    private List<JSONObject> t(String table) { return db.get(table); }

    private JSONObject get(String table, long id) {
        for (JSONObject r : t(table)) if (r.optLong(idKey.get(table)) == id) return r;
        return null;
    }

    private JSONObject need(String table, long id, String what) {
        JSONObject r = get(table, id);
        if (r == null) throw new Fail(what + "不存在");
        return r;
    }

    private JSONObject add(String table, JSONObject r) {
        long id = seq.merge(table, 1L, Long::sum);
        String now = now();
        set(r, idKey.get(table), id, "modifyTime", now);
        if (!r.has("createTime")) set(r, "createTime", now);
        t(table).add(r);
        return r;
    }

    /** Removes the rows with these ids; refuses when none exists. */
    private List<JSONObject> remove(String table, List<Long> ids, String what) {
        List<JSONObject> gone = rows(table, r -> ids.contains(r.optLong(idKey.get(table))));
        if (gone.isEmpty()) throw new Fail(what + "不存在");
        t(table).removeAll(gone);
        return gone;
    }

    /** Matching rows, newest first. */
    private List<JSONObject> rows(String table, Predicate<JSONObject> p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : t(table)) if (p.test(r)) l.add(r);
        String k = idKey.get(table);
        l.sort(Comparator.comparing((JSONObject r) -> r.optString("createTime")).thenComparingLong(r -> r.optLong(k)).reversed());
        return l;
    }

    static JSONArray arr(List<JSONObject> rows, Function<JSONObject, JSONObject> view) {
        JSONArray a = new JSONArray();
        for (JSONObject r : rows) a.put(view == null ? r : view.apply(r));
        return a;
    }

    /** data = {page, list} for condition.pageIndex (from 1) and condition.pageSize (default 10). */
    static JSONObject page(List<JSONObject> rows, Map<String, String> q, Function<JSONObject, JSONObject> view) {
        int size = (int) toLong(param(q, "pageSize")), idx = (int) Math.max(1, toLong(param(q, "pageIndex")));
        if (size <= 0) size = 10;
        int total = rows.size(), pages = Math.max(1, (total + size - 1) / size);
        List<JSONObject> part = idx > pages ? new ArrayList<>() : rows.subList((idx - 1) * size, Math.min(total, idx * size));
        JSONArray list = arr(part, view);
        return obj("page", obj("currentPage", Math.min(idx, pages), "totalPage", pages, "totalCount", total,
            "limitCount", size, "currentCount", list.length()), "list", list);
    }

    private JSONObject office(long id) {
        JSONObject o = get("offices", id);
        return o == null ? new JSONObject() : o;
    }

    private JSONObject user(String code) {
        for (JSONObject u : t("users")) if (u.optString("userCode").equals(code)) return u;
        return null;
    }

    private JSONObject userView(JSONObject u) {
        JSONObject o = office(u.optLong("officeId"));
        return set(cp(u), "officeCode", o.optString("officeCode"), "officeName", o.optString("officeName"));
    }

    /** Comma-joined dictionary labels of comma-joined keys. */
    private String labels(String dict, String keys) {
        List<String> out = new ArrayList<>();
        JSONArray a = dicts.optJSONArray(dict);
        for (String k : split(keys)) {
            String label = k;
            for (int i = 0; a != null && i < a.length(); i++) if (k.equals(a.optJSONObject(i).optString("key"))) label = a.optJSONObject(i).optString("label");
            out.add(label);
        }
        return String.join(",", out);
    }

    /** True when nothing is wanted or a wanted key (or label) is among the record's keys. */
    private boolean hit(String dict, String want, String have) {
        List<String> h = split(have);
        h.addAll(split(labels(dict, have)));
        return split(want).isEmpty() || !Collections.disjoint(split(want), h);
    }

    private void note(String type, String title, String content, long orderId) {
        String now = now();
        add("messages", obj("msgType", type, "title", title, "content", content, "orderId", orderId, "sender", 0,
            "senderName", "系统", "sendOn", now, "isRead", "N", "readOn", "", "status", "1", "recVer", "0",
            "creator", "", "createName", "系统", "modifier", "", "modifyName", ""));
    }

    // ---------------------------------------------------------------- views

    private JSONObject orderRow(JSONObject o) {
        JSONObject v = cp(o);
        v.remove("signCode");
        return v;
    }

    private JSONObject orderDetail(JSONObject o) {
        return set(orderRow(o), "shipperProvinceName", o.optString("shipperprovinceName"),
            "shipperTownName", o.optString("shippercityName"), "shipperAreaName", o.optString("shipperareaName"),
            "consigneeProvinceName", o.optString("consigneeprovinceName"), "consigneeTownName", o.optString("consigneecityName"),
            "consigneeAreaName", o.optString("consigneeareaName"), "conSigneeContacts", o.optString("consigneeContacts"),
            "deliverypoint", o.optString("consigneeprovinceName") + o.optString("consigneecityName")
                + o.optString("consigneeareaName") + o.optString("consigneeAddress"),
            "officeNameTo", o.optString("officenameTo"), "officeCodeTo", office(o.optLong("officeidTo")).optString("officeCode"),
            "skuItemList", o.has("items") ? o.optJSONArray("items") : new JSONArray());
    }

    private JSONObject whView(JSONObject w) {
        JSONObject of = office(w.optLong("officeId"));
        JSONArray imgs = w.optJSONArray("imgList") == null ? new JSONArray() : w.optJSONArray("imgList");
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < imgs.length(); i++) urls.add(imgs.optJSONObject(i).optString("url"));
        int level = w.optInt("level");
        return set(cp(w), "typeName", labels("WarehouseType", w.optString("type")),
            "shelfTypeName", labels("ShelfType", w.optString("shelfType")),
            "structureTypeName", labels("StructureType", w.optString("structureType")),
            "equipmentName", labels("Equipment", w.optString("equipment")),
            "fireEquipmentName", labels("FireEquipment", w.optString("fireEquipment")),
            "managersName", labels("MANAGERS", w.optString("managers")), "officeCode", of.optString("officeCode"),
            "officeName", of.optString("officeName"), "picUrl", String.join(",", urls), "imgList", imgs,
            "levelName", level > 0 ? level + "星" : "未评级");
    }

    /** Public search rows show type, shelfType and managers as labels. */
    private JSONObject pubView(JSONObject w) {
        return set(whView(w), "type", labels("WarehouseType", w.optString("type")),
            "shelfType", labels("ShelfType", w.optString("shelfType")),
            "managers", labels("MANAGERS", w.optString("managers")), "telephone", w.optString("mobile"));
    }

    private JSONObject demandView(JSONObject d) {
        JSONObject u = get("users", d.optLong("userId"));
        long off = u == null ? 0 : u.optLong("officeId");
        return set(cp(d), "warehouseTypeName", labels("WarehouseType", d.optString("warehouseType")),
            "orgId", off, "orgCode", office(off).optString("officeCode"));
    }

    // ---------------------------------------------------------------- domain steps

    /**
     * Fills <side>provinceId/Name, cityId/Name, areaId/Name. Uses the three cdloIds when they split
     * cleanly, else matches the joined names against the location tree (the join format is unknown).
     */
    private void place(JSONObject o, String side, String names, String codes) {
        List<String> cs = split(codes), ns = split(names);
        String rest = String.join("", ns), parent = "";
        String[] lv = {"province", "city", "area"};
        for (int i = 0; i < 3; i++) {
            JSONObject loc = cs.size() == 3 ? get("locations", toLong(cs.get(i))) : null;
            for (JSONObject x : t("locations"))
                if (loc == null && x.optInt("level") == i + 1 && x.optString("parentCode").equals(parent) && rest.startsWith(x.optString("nameCn"))) loc = x;
            String name = loc != null ? loc.optString("nameCn") : ns.size() == 3 ? ns.get(i) : "";
            if (rest.startsWith(name)) rest = rest.substring(name.length());
            parent = loc == null ? "" : loc.optString("code");
            set(o, side + lv[i] + "Id", loc == null ? 0 : loc.optLong("cdloId"), side + lv[i] + "Name", name);
        }
    }

    /** Moves a transport order from one status to the next and leaves a message. */
    private JSONObject move(Map<String, String> q, String key, String from, String to) {
        JSONObject o = need("orders", toLong(param(q, key)), "运单");
        if (!from.equals(o.optString("orderStatus")))
            throw new Fail("运单当前状态为" + ORDER_STATES[(int) toLong(o.optString("orderStatus")) % 9] + "，不能执行此操作");
        set(o, "orderStatus", to, "modifyTime", now());
        String no = o.optString("orderNo");
        note("ORDER", "运单" + no + ORDER_STATES[Integer.parseInt(to)], "您的运单" + no + "状态已更新为：" + ORDER_STATES[Integer.parseInt(to)] + "。", o.optLong("eoorId"));
        return o;
    }

    private JSONArray imgList(String paths) {
        JSONArray a = new JSONArray();
        for (String p : split(paths)) {
            long id = 0;
            for (JSONObject i : t("images")) if (p.equals(i.optString("url"))) id = i.optLong("id");
            a.put(obj("id", id, "url", p));
        }
        return a;
    }

    private JSONArray strings(String s) { return new JSONArray(split(s)); }

    private JSONObject saveSource(Map<String, String> q, String isBidding) {
        long id = toLong(param(q, "eoobId"));
        JSONObject s = id > 0 ? need("sources", id, "货源") : obj("recVer", "0", "modifier", "", "modifyName", "");
        if (id > 0) for (String f : (SRC_S + " " + PLACE_N + " volume weight").split(" ")) s.remove(f);
        fill(s, q, SRC_S, PLACE_N + " volume weight");
        String b = param(q, "isBidding");
        set(s, "isBidding", b.equals("1") || b.equals("-1") ? b : isBidding);
        if (s.optString("goodName").trim().isEmpty()) throw new Fail("请填写货物名称");
        if (id > 0) return set(s, "modifyTime", now());
        need("users", toLong(s.optString("creator")), "发布人");
        return add("sources", s);
    }

    private JSONObject saveDemand(Map<String, String> q, boolean update) {
        JSONObject d = update ? need("demands", toLong(param(q, "wadeId")), "仓储需求")
            : obj("recVer", "0", "status", "2", "modifier", "", "modifyName", "", "remark", "");
        fill(d, q, "contact tel provinceName cityName areaName warehouseType rentStartTime rentEndTime remark status modifier modifyName",
            "userId provinceId cityId areaId capacity");
        set(d, "warehouseType", String.join(",", split(d.optString("warehouseType"))));
        JSONObject u = need("users", d.optLong("userId"), "用户");
        if (d.optString("rentStartTime").length() < 10 || d.optString("rentEndTime").length() < 10) throw new Fail("请选择租赁起止日期");
        if (update) set(d, "modifyTime", now());
        else add("demands", set(d, "creator", String.valueOf(u.optLong("userId")), "createName", u.optString("userCode")));
        return demandView(d);
    }

    /** Warehouse orders filtered by tab (Y settled, N open) and period. */
    private List<JSONObject> worders(Map<String, String> q, Predicate<JSONObject> who) {
        String st = param(q, "orderStatus");
        int days = period(param(q, "period"));
        return rows("worders", o -> who.test(o) && within(o.optString("orderTime"), days)
            && (!st.equals("Y") || o.optString("orderStatus").equals("COMPLETE"))
            && (!st.equals("N") || !o.optString("orderStatus").equals("COMPLETE")));
    }

    private static double avgScore(String items) {
        double sum = 0;
        int n = 0;
        for (Matcher m = Pattern.compile("(\\d+(?:\\.\\d+)?)分").matcher(items); m.find(); n++) sum += Double.parseDouble(m.group(1));
        return n == 0 ? -1 : sum / n;
    }

    // ---------------------------------------------------------------- routes

    private void route(String path, Route h) { routes.put("mobile/" + path + ".shtml", h); }

    private void routes() {
        // account
        route("login", q -> {
            JSONObject u = user(param(q, "userCode"));
            if (u == null || !u.optString("password").equals(param(q, "password"))) throw new Fail("用户名或密码错误");
            lastUser = u.optString("userCode");
            return userView(u);
        });
        route("getUser", q -> {
            JSONObject u = user(param(q, "userCode"));
            if (u == null) throw new Fail("用户不存在");
            return userView(u);
        });
        route("updatePwd", q -> {
            JSONObject u = user(param(q, "userCode"));
            if (u == null || !u.optString("password").equals(param(q, "password"))) throw new Fail("原密码错误");
            if (param(q, "newPwd").isEmpty()) throw new Fail("新密码不能为空");
            set(u, "password", param(q, "newPwd"), "modifyTime", now());
            return "";
        });
        route("isUnique", q -> {
            if (param(q, "userCode").trim().isEmpty()) throw new Fail("手机号不能为空");
            if (user(param(q, "userCode")) != null) throw new Fail("该手机号已注册");
            return "";
        });
        route("sendVC", q -> {
            String tel = param(q, "tel").trim();
            if (tel.isEmpty() || tel.equals("null")) throw new Fail("手机号不能为空");
            verifyCodes.put(tel, String.format("%06d", rnd.nextInt(1000000)));
            return "";
        });
        route("register", q -> {
            String code = param(q, "userCode").trim(), pw = param(q, "password");
            if (code.isEmpty() || pw.isEmpty()) throw new Fail("手机号和密码不能为空");
            if (user(code) != null) throw new Fail("该手机号已注册");
            if (!param(q, "verifyCode").trim().equals(verifyCodes.get(code))) throw new Fail("验证码错误");
            verifyCodes.remove(code);
            return userView(add("users", obj("userCode", code, "password", pw, "userName", code, "officeId", 1,
                "driverFlag", 0, "storerFlag", 0, "carrierFlag", 0)));
        });

        // dictionaries and pick lists
        route("getDict", q -> dicts.has(param(q, "dictCode")) ? dicts.getJSONArray(param(q, "dictCode")) : new JSONArray());
        route("sendGoods/getLocationPage", q -> arr(t("locations"), null));
        route("sendGoods/getInsPage", q -> {
            List<JSONObject> l = rows("services", s -> param(q, "type").isEmpty() || param(q, "type").equals(s.optString("type")));
            l.sort(Comparator.comparingLong(s -> s.optLong("eoinId")));
            return arr(l, s -> obj("eoinId", s.optLong("eoinId"), "name", s.optString("name")));
        });
        route("sendGoods/getLinePage", q -> {
            String from = param(q, "startAddr"), to = param(q, "endAddr"), lo = param(q, "minTemperature").trim(), hi = param(q, "maxTemperature").trim();
            List<Long> ins = ints(param(q, "ins"));
            List<JSONObject> l = rows("lines", x ->
                (from.isEmpty() || from.equals(x.optString("originCityName")) || from.equals(x.optString("originProvinceName")) || from.equals(x.optString("originAreaName")))
                && (to.isEmpty() || to.equals(x.optString("destinationCityName")) || to.equals(x.optString("destinationProvinceName")) || to.equals(x.optString("destinationAreaName")))
                && (lo.isEmpty() && hi.isEmpty() || x.has("minTemperature") && x.has("maxTemperature")
                    && x.optDouble("minTemperature") <= (hi.isEmpty() ? 1e9 : toDouble(hi)) && x.optDouble("maxTemperature") >= (lo.isEmpty() ? -1e9 : toDouble(lo)))
                && ids(x.optJSONArray("serviceIds")).containsAll(ins));
            Comparator<JSONObject> byId = Comparator.comparingLong(x -> x.optLong("eotlId"));
            l.sort("integral".equals(param(q, "sort")) ? Comparator.comparingDouble((JSONObject x) -> -toDouble(x.optString("stars"))).thenComparing(byId) : byId);
            return page(l, q, x -> set(cp(x), "officeName", office(x.optLong("officeId")).optString("officeName")));
        });
        route("sendGoods/getLineInsPage", q -> {
            JSONObject line = need("lines", toLong(param(q, "eotlId")), "线路");
            JSONArray a = new JSONArray();
            for (long id : ids(line.optJSONArray("serviceIds"))) {
                JSONObject s = get("services", id);
                if (s != null) a.put(obj("eotlId", line.optLong("eotlId"), "eoinId", id, "eoinName", s.optString("name")));
            }
            return a;
        });

        // contacts, goods and transport orders
        route("sendGoods/getContactPage", q -> page(rows("contacts", x -> x.optLong("userId") == toLong(param(q, "userId"))
            && (param(q, "nameType").isEmpty() || param(q, "nameType").equals(x.optString("nameType")))), q, null));
        route("sendGoods/saveContact", q -> {
            JSONObject x = fill(new JSONObject(), q, "name nameType contacts mobilephone address provinceCode provinceName"
                + " cityCode cityName areaCode areaName createName", "");
            if (x.optString("name").trim().isEmpty()) throw new Fail("请填写名称");
            need("users", toLong(param(q, "creator")), "用户");
            return add("contacts", set(x, "userId", toLong(param(q, "creator")), "officeId", toLong(param(q, "officeId"))));
        });
        route("sendGoods/getSkuPage", q -> page(rows("skus", x -> x.optLong("userId") == toLong(param(q, "userId"))), q, null));
        route("sendGoods/saveSku", q -> {
            JSONObject x = fill(obj("packageinfo", ""), q, "cargo", "userId qty weightunit length width height cubageunit");
            if (x.optString("cargo").trim().isEmpty()) throw new Fail("请填写货物名称");
            need("users", x.optLong("userId"), "用户");
            return add("skus", x);
        });
        route("sendGoods/saveOrder", q -> {
            JSONObject line = need("lines", toLong(q.getOrDefault("order.eotlId", "")), "线路");
            long owner = toLong(q.getOrDefault("order.userId", ""));
            if (owner == 0) owner = toLong(q.getOrDefault("order.officeidFrom", ""));
            need("users", owner, "下单用户");
            long to = toLong(q.getOrDefault("order.officeidTo", ""));
            if (get("offices", to) == null) to = line.optLong("officeId");
            JSONArray items = new JSONArray(), incs = new JSONArray();
            for (int i = 0; q.containsKey("skus[" + i + "].cargo") || q.containsKey("skus[" + i + "].qty"); i++) {
                String p = "skus[" + i + "].";
                items.put(obj("cargo", q.get(p + "cargo"), "qty", num(q.getOrDefault(p + "qty", "")),
                    "weightunit", num(q.getOrDefault(p + "weightunit", "")), "length", num(q.getOrDefault(p + "length", "")),
                    "width", num(q.getOrDefault(p + "width", "")), "height", num(q.getOrDefault(p + "heigh", q.getOrDefault(p + "height", ""))),
                    "cubageunit", num(q.getOrDefault(p + "cubageunit", ""))));
            }
            for (int i = 0; q.containsKey("inscrements[" + i + "].name"); i++) incs.put(obj("name", q.get("inscrements[" + i + "].name")));
            if (items.length() == 0) throw new Fail("请添加货物");
            if (!q.containsKey("contact.shippername") || !q.containsKey("contact.consigneename")) throw new Fail("请选择发货人和收货人");
            double price = line.optDouble("price", 0);
            String code = String.format("%06d", rnd.nextInt(1000000));
            JSONObject o = obj("ownerUserId", owner, "eotlId", line.optLong("eotlId"),
                "officeidFrom", toLong(q.getOrDefault("order.officeidFrom", "")), "officecodeFrom", q.get("order.officecodeFrom"),
                "officenameFrom", q.get("order.officenameFrom"), "officeidTo", to, "officenameTo", office(to).optString("officeName"),
                "shipperName", q.get("contact.shippername"), "shipperContacts", q.get("contact.shippercontacts"),
                "shipperMobile", q.get("contact.shippermobilephone"), "shipperAddress", q.get("contact.shipperaddress"),
                "consigneeName", q.get("contact.consigneename"), "consigneeContacts", q.get("contact.consigneecontacts"),
                "consigneeMobile", q.get("contact.consigneemobilephone"), "consigneeAddress", q.get("contact.consigneeaddress"),
                "paytype", q.getOrDefault("order.paytype", "0"), "agentreceiveamount", num(q.getOrDefault("order.agentreceiveamount", "")),
                "totalcost", num(q.getOrDefault("order.totalcost", "")), "insurefavoree", q.get("order.insurefavoree"),
                "invoiceType", q.get("order.invoiceType"), "invoiceTitle", q.get("order.invoiceTitle"),
                "totalCubage", num(q.getOrDefault("order.totalcubage", "")), "totalWeight", num(q.getOrDefault("order.totalweight", "")),
                "transportlineAmount", num(price), "totalAmount", num(price), "isCheck", "Y", "orderStatus", newOrderStatus,
                "signCode", code, "items", items, "inscrements", incs);
            place(o, "shipper", q.getOrDefault("contact.startAddr", ""), q.getOrDefault("contact.startAddrCode", ""));
            place(o, "consignee", q.getOrDefault("contact.endAddr", ""), q.getOrDefault("contact.endAddrCode", ""));
            add("orders", o);
            String no = "YD" + day() + String.format("%04d", o.optLong("eoorId"));
            set(o, "orderNo", no);
            note("ORDER", "运单" + no + "已下单", "运单" + no + "已提交给" + o.optString("officenameTo") + "，签收码：" + code + "，请转告收货人。", o.optLong("eoorId"));
            return no;
        });
        route("ordersBack/findOrderList", q -> {
            String uid = param(q, "userId"), off = param(q, "officeId"), st = param(q, "status"), os = param(q, "orderStatus");
            int days = period(param(q, "sort"));
            return page(rows("orders", o -> (uid.isEmpty() || o.optLong("ownerUserId") == toLong(uid))
                && (off.isEmpty() || o.optLong("officeidTo") == toLong(off)) && (os.isEmpty() || os.equals(o.optString("orderStatus")))
                && (!st.equals("Y") || o.optString("orderStatus").equals("8")) && (!st.equals("N") || !o.optString("orderStatus").equals("8"))
                && within(o.optString("createTime"), days)), q, this::orderRow);
        });
        route("ordersBack/getOrderDetail", q -> orderDetail(need("orders", toLong(param(q, "eoorId")), "运单")));
        route("ordersBack/saveEvaluation", q -> {
            JSONObject o = need("orders", toLong(param(q, "receiveId")), "运单");
            if (!"8".equals(o.optString("orderStatus"))) throw new Fail("运单未签收，不能评价");
            for (JSONObject e : t("evaluations"))
                if (e.optLong("receiveId") == o.optLong("eoorId") && e.optString("userId").equals(param(q, "userId"))) throw new Fail("该运单已评价");
            JSONObject e = fill(obj("relationId", o.optLong("officeidTo")), q, "relationCode commentItems content userId userName type", "receiveId relationId");
            add("evaluations", e);
            double sum = 0;
            int n = 0;
            for (JSONObject x : t("evaluations")) {
                double s = avgScore(x.optString("commentItems"));
                if (x.optLong("relationId") == e.optLong("relationId") && s >= 0) { sum += s; n++; }
            }
            for (JSONObject l : t("lines"))
                if (n > 0 && l.optLong("officeId") == e.optLong("relationId")) set(l, "stars", String.valueOf(Math.round(sum / n * 10) / 10.0));
            return e;
        });

        // carrier actions on a transport order (eoobId carries the eoorId)
        route("ordersBack/offerSave", q -> {
            JSONObject o = need("orders", toLong(param(q, "eoobId")), "运单");
            if ("8".equals(o.optString("orderStatus"))) throw new Fail("运单已签收，不能核算运费");
            double fee = toDouble(param(q, "actualtlamount")), other = toDouble(param(q, "otheramount"));
            fill(o, q, "otheramountremark", "actcargonum otheramount");
            return orderDetail(set(o, "totalWeight", num(param(q, "actualweight")), "totalCubage", num(param(q, "actualcubage")),
                "transportlineAmount", num(fee), "totalAmount", num(fee + other), "isCheck", "N", "modifyTime", now()));
        });
        route("ordersBack/tickUpOperation", q -> orderDetail(set(move(q, "eoobId", "4", "5"),
            "pickupon", full(param(q, "pickUpON")), "pickUpMan", param(q, "pickUpMan"))));
        route("ordersBack/pickupUpload", q -> orderDetail(set(move(q, "orderId", "5", "6"),
            "pickupImages", strings(param(q, "imgListStr")), "pickupRemark", param(q, "remark"))));
        route("ordersBack/deliveryOperation", q -> orderDetail(set(move(q, "eoobId", "6", "7"),
            "unloadingTime", full(param(q, "unloadingTime")), "deliveryRemark", param(q, "deliveryRemark"))));
        route("ordersBack/signOperation", q -> {
            JSONObject o = need("orders", toLong(param(q, "eoobId")), "运单");
            if ("7".equals(o.optString("orderStatus")) && !o.optString("signCode").equals(param(q, "signno").trim())) throw new Fail("签收码错误");
            return orderDetail(set(move(q, "eoobId", "7", "8"), "signedman", param(q, "signedman"), "signno", param(q, "signno").trim(),
                "signremark", param(q, "signremark"), "signtype", param(q, "signtype"), "signImages", strings(param(q, "imgListStr")),
                "signExImages", strings(param(q, "exImgListStr")), "signTime", now()));
        });
        route("storage/uploadImg", q -> {
            if (upload == null || upload.length == 0) throw new Fail("未收到图片文件");
            String ext = uploadName.matches(".*\\.[A-Za-z0-9]{1,5}") ? uploadName.substring(uploadName.lastIndexOf('.')).toLowerCase() : ".jpg";
            JSONObject img = add("images", obj("fileName", uploadName, "size", upload.length));
            String path = "upload/" + day() + "/" + System.currentTimeMillis() + img.optLong("id") + ext;
            files.put(path, upload);
            set(img, "url", path);
            return path;
        });

        // messages (no user is identified by the app, so all messages are listed)
        route("message/page", q -> page(rows("messages", x -> true), q, null));
        route("message/getDetailInfo", q -> {
            JSONObject m = need("messages", toLong(param(q, "id")), "消息");
            if (!"Y".equals(m.optString("isRead"))) set(m, "isRead", "Y", "readOn", now());
            return m;
        });
        route("message/deleteMessage", q -> {
            remove("messages", ints(param(q, "ids")), "消息");
            return "";
        });

        // goods sources and bidding
        route("ResourcePublish/publishBidding", q -> saveSource(q, "1"));
        route("ResourcePublish/saveBidding", q -> saveSource(q, "-1"));
        route("resourceManage/getSourceOfGoodsItemViews", q -> {
            boolean drafts = "N".equals(param(q, "isPublish"));
            return page(rows("sources", s -> s.optString("creator").equals(param(q, "creator")) && drafts == "-1".equals(s.optString("isBidding"))), q, null);
        });
        route("resourceManage/deleteSourceOfGoodsItemView", q -> {
            remove("sources", ints(param(q, "eoobIdStr")), "货源");
            return "";
        });
        route("resourceManage/biddingOrder/page", q -> {
            long off = toLong(param(q, "officeId"));
            return page(rows("sources", s -> "1".equals(s.optString("isBidding"))
                && rows("declines", d -> d.optLong("eoobId") == s.optLong("eoobId") && d.optLong("officeId") == off).isEmpty()
                && rows("bids", b -> b.optLong("orderId") == s.optLong("eoobId") && b.optLong("officeId") == off).isEmpty()), q, null);
        });
        route("Bidding/getBiddingDetail", q -> need("sources", toLong(param(q, "eoobId")), "货源"));
        route("Bidding/saveBiddingInfo", q -> {
            JSONObject s = need("sources", toLong(param(q, "orderId")), "货源");
            long off = toLong(param(q, "officeId"));
            JSONObject of = need("offices", off, "机构");
            if (!"1".equals(s.optString("isBidding"))) throw new Fail("该货源不在竞价中");
            if (!rows("bids", b -> b.optLong("orderId") == s.optLong("eoobId") && b.optLong("officeId") == off).isEmpty()) throw new Fail("已报价，不能重复报价");
            if (toDouble(param(q, "eoobPrise")) <= 0) throw new Fail("请输入报价");
            JSONObject b = fill(obj("isWining", "N", "isAccept", "Y", "recVer", "0", "eoobDesc", ""), q,
                "officeName prisionName eoobDesc isWining isAccept recVer creator createName originProvinceName originCityName"
                    + " originAreaName destinationProvinceName destinationCityName destinationAreaName", "orderId officeId eoobPrise " + PLACE_N);
            return add("bids", set(b, "officeCode", of.optString("officeCode"), "prisionCode", of.optString("officeCode")));
        });
        route("Bidding/noBidding", q -> {
            JSONObject s = need("sources", toLong(param(q, "eoobId")), "货源");
            long off = toLong(param(q, "officeId"));
            if (rows("declines", d -> d.optLong("eoobId") == s.optLong("eoobId") && d.optLong("officeId") == off).isEmpty())
                add("declines", fill(obj("eoobId", s.optLong("eoobId"), "officeId", off), q, "userId userName officeName", ""));
            return "";
        });

        // own warehouses and warehouse orders
        route("storage/save", q -> {
            long id = toLong(param(q, "cdwaId"));
            JSONObject w = id > 0 ? need("warehouses", id, "仓库") : obj("status", "ADD", "level", 0, "imgList", new JSONArray());
            fill(w, q, WH_S, WH_N);
            for (String k : "type shelfType structureType business equipment fireEquipment managers".split(" "))
                set(w, k, String.join(",", split(w.optString(k))));
            if (raw(q, "imgListStr") != null) set(w, "imgList", imgList(param(q, "imgListStr")));
            if (w.optString("title").trim().isEmpty()) throw new Fail("请填写仓库名称");
            need("offices", w.optLong("officeId"), "机构");
            if (id > 0) set(w, "modifyTime", now());
            else add("warehouses", w);
            return whView(w);
        });
        route("resourceManage/getWareHousingItemViews", q -> {
            String st = param(q, "status");
            return page(rows("warehouses", w -> w.optLong("officeId") == toLong(param(q, "officeId"))
                && (!st.equals("Y") || w.optString("status").equals("APPROVED")) && (!st.equals("N") || !w.optString("status").equals("APPROVED"))), q, this::whView);
        });
        route("resourceManage/getWareHousingDetail", q -> whView(need("warehouses", toLong(param(q, "cdwaId")), "仓库")));
        route("resourceManage/deletetWareHousing", q -> {
            List<Long> ids = ints(param(q, "cdwaIdStr"));
            return whView(remove("warehouses", ids.isEmpty() ? ints(param(q, "cdwaId")) : ids, "仓库").get(0));
        });
        route("resourceManage/warehouseOrder", q -> {
            JSONObject w = need("warehouses", toLong(param(q, "warehouseId")), "仓库");
            if (!"APPROVED".equals(w.optString("status"))) throw new Fail("仓库未审核通过，不能下单");
            JSONObject o = fill(obj("rentWay", "M", "tel", "", "remark", ""), q, "shipperCode provinceName cityName areaName address"
                + " contacts mobile tel rentWay rentStartTime rentEndTime remark", "provinceId cityId areaId rentArea rentVolume amount");
            for (String k : "provinceId provinceName cityId cityName areaId areaName address".split(" "))
                if (!o.has(k) || o.optString(k).isEmpty()) set(o, k, w.opt(k));
            if (o.optString("shipperCode").trim().isEmpty()) set(o, "shipperCode", lastUser);
            set(o, "warehouseId", w.optLong("cdwaId"), "title", w.optString("title"), "officeId", w.optLong("officeId"),
                "officeCode", office(w.optLong("officeId")).optString("officeCode"), "orderStatus", "ADD", "orderTime", now(), "payAmount", 0);
            add("worders", o);
            String no = "CC" + day() + String.format("%04d", o.optLong("orderId"));
            set(o, "orderNo", no);
            note("STORAGE", "仓储单" + no + "已下单", "仓储单" + no + "（" + w.optString("title") + "）已提交，等待仓库开单。", o.optLong("orderId"));
            return o;
        });
        route("sorder/shipperPage", q -> page(worders(q, o -> o.optString("shipperCode").equals(param(q, "userCode"))), q, null));
        route("sorder/storagePage", q -> page(worders(q, o -> o.optLong("officeId") == toLong(param(q, "officeId"))), q, null));
        route("sorder/getDetailsById", q -> {
            JSONObject o = need("worders", toLong(param(q, "id")), "仓储单");
            return obj("view", set(cp(o), "rentWay", o.optString("rentWay").toLowerCase()),
                "list", arr(rows("fees", f -> f.optLong("orderId") == o.optLong("orderId")), null));
        });
        route("sorder/sendBill", q -> {
            List<JSONObject> found = rows("worders", x -> x.optString("orderNo").equals(param(q, "orderNo")));
            if (found.isEmpty()) throw new Fail("仓储单不存在");
            JSONObject o = found.get(0);
            if ("COMPLETE".equals(o.optString("orderStatus"))) throw new Fail("仓储单已结款");
            if (param(q, "feeName").trim().isEmpty() || toDouble(param(q, "amount")) <= 0) throw new Fail("请填写费用名称和金额");
            JSONObject f = add("fees", obj("orderId", o.optLong("orderId"), "orderno", o.optString("orderNo"),
                "shipperCode", param(q, "userCode").isEmpty() ? o.optString("shipperCode") : param(q, "userCode"), "amount", num(param(q, "amount")),
                "planPayTime", param(q, "planPayTime"), "actualPayTime", "", "officeId", o.optString("officeId"),
                "officeCode", o.optString("officeCode"), "status", "N", "feeName", param(q, "feeName")));
            set(o, "orderStatus", "PAY", "modifyTime", now());
            note("STORAGE", "仓储单" + o.optString("orderNo") + "已开单", "仓储单" + o.optString("orderNo") + "已开具" + f.optString("feeName")
                + f.optString("amount") + "元，请及时支付。", o.optLong("orderId"));
            return f;
        });

        // public warehouse search
        route("queryWarehouse", q -> {
            String addr = param(q, "address").replace("null", "").trim(), sort = param(q, "sort");
            double vol = toDouble(param(q, "volume"));
            List<JSONObject> l = rows("warehouses", w -> "APPROVED".equals(w.optString("status"))
                && (w.optString("provinceName") + w.optString("cityName") + w.optString("areaName")).startsWith(addr)
                && hit("WarehouseType", param(q, "warehousetype"), w.optString("type"))
                && hit("ShelfType", param(q, "shelftype"), w.optString("shelfType")) && w.optDouble("volume", 0) >= vol);
            Comparator<JSONObject> cmp = Comparator.comparing((JSONObject w) -> w.optString("createTime"));
            if (sort.startsWith("stars")) cmp = Comparator.comparingInt((JSONObject w) -> w.optInt("level")).thenComparing(cmp);
            l.sort(sort.endsWith("up") ? cmp : cmp.reversed());
            return page(l, q, this::pubView);
        });
        route("findwh", q -> pubView(need("warehouses", toLong(param(q, "cdwaId")), "仓库")));
        route("nearBy", q -> {
            String city = param(q, "address").trim();
            List<JSONObject> all = rows("warehouses", w -> "APPROVED".equals(w.optString("status")) && w.optDouble("lat", 0) != 0 && w.optDouble("lng", 0) != 0);
            List<JSONObject> near = new ArrayList<>();
            for (JSONObject w : all) {
                String cn = w.optString("cityName");
                if (!city.isEmpty() && !cn.isEmpty() && (city.contains(cn) || cn.contains(city))) near.add(w);
            }
            return arr(near, w -> obj("cdwaId", w.optLong("cdwaId"), "lat", w.optDouble("lat"), "lng", w.optDouble("lng")));
        });

        // warehouse demands (status 1 released, 2 draft)
        route("resourceManage/insertWarehouseDemand", q -> saveDemand(q, false));
        route("resourceManage/updateWarehouseDemand", q -> saveDemand(q, true));
        route("resourceManage/getWarehouseDemandItems", q -> page(rows("demands", d -> d.optLong("userId") == toLong(param(q, "userId"))
            && (param(q, "status").isEmpty() || param(q, "status").equals(d.optString("status")))), q, this::demandView));
        route("storageDemangSearch/page", q -> {
            String city = param(q, "cityId"), cityName = param(q, "cityName");
            double cap = toDouble(param(q, "capacity"));
            return page(rows("demands", d -> "1".equals(d.optString("status"))
                && (toLong(city) > 0 ? d.optLong("cityId") == toLong(city) : cityName.isEmpty() || cityName.equals(d.optString("cityName")))
                && hit("WarehouseType", param(q, "warehouseType"), d.optString("warehouseType"))
                && (cap <= 0 || d.optDouble("capacity", 0) <= cap)), q, this::demandView);
        });
        route("storageDemangSearch/getDetailInfo", q -> demandView(need("demands", toLong(param(q, "id")), "仓储需求")));
        route("resourceManage/deleteWarehouseDemand", q -> {
            List<Long> ids = ints(param(q, "wadeIdStr"));
            return demandView(remove("demands", ids.isEmpty() ? ints(param(q, "id")) : ids, "仓储需求").get(0));
        });
    }
}
