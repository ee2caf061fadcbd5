/*
 * Stand-in for the app's API server (http://api.server.example/...), which cannot be had here.
 * Written from what managers/HttpManager.java sends and parses: it keeps its own users, SMS codes,
 * captchas, follows, comments and feedback in memory, reads its companies, messages and agreement
 * from api-server-data.json, and encrypts with the app's own AES scheme (safety.AesCode).
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort settings.
 * Run on its own: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=apiserver.ApiServer
 */
package apiserver;

import com.prinenor.chachabei.safety.AesCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiServer {

	static class User {
		String uid, phone, password, nickname, email, key;
		final Set<String> follows = new LinkedHashSet<String>();
		final Map<String, String> followNames = new HashMap<String, String>();
		boolean messagesRead, agreementRead;
	}

	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;
	private final JSONObject data;
	private final String newestVersion = System.getProperty("stub.version", "1.0.1");
	private final String visitorKey = newKey();
	private final Map<String, String> keys = new ConcurrentHashMap<String, String>();
	private final Map<String, User> users = new ConcurrentHashMap<String, User>();
	private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	private final Map<String, String> captchas = new ConcurrentHashMap<String, String>();
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private final Map<String, Map<String, double[]>> comments = new ConcurrentHashMap<String, Map<String, double[]>>();
	private final List<String> suggestions = Collections.synchronizedList(new ArrayList<String>());
	private final List<String> sentReports = Collections.synchronizedList(new ArrayList<String>());
	private int nextUid = 20001;

	public ApiServer(int port) throws Exception {
		InputStream in = ApiServer.class.getResourceAsStream("/api-server-data.json");
		data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		JSONArray seed = data.getJSONArray("users");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject u = seed.getJSONObject(i);
			addUser(u.getString("uid"), u.getString("phone"), u.getString("password"), u.getString("nickname"),
					u.getString("email"));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		ApiServer s = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
		System.out.println("API stand-in on 127.0.0.1:" + s.port()
				+ " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The SMS code last sent to this number, as a phone would receive it. */
	public String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The answer of the captcha last drawn, as a person would read it off the image. */
	public String captchaAnswer() {
		return captchas.get("last");
	}

	public List<String> suggestions() {
		return suggestions;
	}

	public List<String> sentReports() {
		return sentReports;
	}

	// ---- plumbing ----

	private String newKey() {
		String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 16; i++) {
			b.append(chars.charAt(random.nextInt(chars.length())));
		}
		return b.toString();
	}

	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes());
	}

	private User addUser(String uid, String phone, String password, String nick, String email) throws Exception {
		User u = new User();
		u.uid = uid;
		u.phone = phone;
		u.password = password;
		u.nickname = nick;
		u.email = email;
		u.key = newKey();
		users.put(uid, u);
		return u;
	}

	private User userByPhone(String phone) throws Exception {
		for (User u : users.values()) {
			if (u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	/** One request: its form fields, the user or key it names, and the reply. */
	private class Call {
		final Map<String, String> p = new HashMap<String, String>();
		User user;
		String key;

		String get(String name) {
			String v = p.get(name);
			return v == null ? "" : v;
		}

		/** A field encrypted with the key the request names. */
		String dec(String name) throws Exception {
			String v = get(name);
			return v.isEmpty() ? v : new AesCode(key).decrypt(v);
		}

		String enc(String text) throws Exception {
			return new AesCode(key).encrypt(text);
		}

		boolean visitor() {
			return user == null;
		}

		/** Visitors' payloads sit one level deeper under "data". */
		Object nest(Object payload, int levels) throws Exception {
			for (int i = 0; i < levels + (visitor() ? 1 : 0); i++) {
				payload = new JSONObject().put("data", payload);
			}
			return payload;
		}
	}

	private void handle(HttpExchange ex) {
		try {
			Call c = new Call();
			String body = new String(readAll(ex.getRequestBody()), "UTF-8");
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					c.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			String identity = tokens.get(c.get("request"));
			if (users.containsKey(c.get("uid"))) {
				identity = "uid:" + c.get("uid");
			} else if (!c.get("keycode").isEmpty()) {
				identity = "key:" + c.get("keycode");
			}
			if (identity != null && identity.startsWith("uid:")) {
				c.user = users.get(identity.substring(4));
				c.key = c.user.key;
			} else if (identity != null) {
				String b = identity.substring(4);
				c.key = b.equals(b64(visitorKey)) ? visitorKey : keys.get(b);
			}
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
			Object[] reply = route(path, c);
			String token = newKey();
			if (identity != null) {
				tokens.put(token, identity);
			}
			JSONObject js = new JSONObject().put("status", reply[0]).put("response", token).put("result", reply[1]);
			byte[] out = js.toString().getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static Object[] ok(Object result) throws Exception {
		return new Object[] { 1, result };
	}

	private static Object[] fail(int status, String message) throws Exception {
		return new Object[] { status, message };
	}

	// ---- endpoints ----

	private Object[] route(String path, Call c) throws Exception {
		switch (path) {
		case "auth/cryptkeywithoutuid":
			String key = newKey();
			keys.put(b64(key), key);
			return ok(new JSONObject().put("keycode", b64(key)));
		case "app/account_version":
			if (c.get("version").equals(newestVersion)) {
				return new Object[] { 2, new JSONObject().put("keycode", b64(visitorKey)) };
			}
			return ok(new JSONObject().put("version", newestVersion));
		case "app/account_submitimei":
			return c.dec("imei").isEmpty() ? fail(-1, "设备码为空") : ok("ok");
		case "person/account_getRegCode":
			return sendCode(c.dec("telno"), c.get("is_forgetpass").equals("1"));
		case "person/account_getUpdateCode":
			return c.visitor() ? fail(-1, "请先登录") : sendCode(c.dec("telno"), false);
		case "person/account_register":
			return register(c);
		case "person/account_password_update":
			return resetPassword(c);
		case "person/account_login":
			return login(c);
		case "person/personal_basic":
			return updateBasic(c);
		case "person/personal_tel":
			return updateTel(c);
		case "person/personal_pass":
			return updatePassword(c);
		case "company/home_hot":
			return ok(c.nest(hotList(), 1));
		case "company/home_search":
			return search(c);
		case "company/home_fetchlist":
			return fetchRegistry(c);
		case "company/hot_detail":
			return hotDetail(c);
		case "company/company_detail":
			return registryDetail(c);
		case "company/annual":
			return annual(c);
		case "company/home_nearmap":
			return near(c);
		case "company/company_sendcreditreport":
			return sendReport(c);
		case "person/personal_attention":
			return attentions(c);
		case "person/changeattentionstate":
			return changeAttention(c);
		case "person/cancel_attentions":
			return cancelAttentions(c);
		case "person/company_comment":
			return comment(c);
		case "person/home_message":
			return messages(c);
		case "person/home_suggest":
			return suggest(c);
		case "person/home_agreement":
			if (c.user != null) {
				c.user.agreementRead = true;
			}
			return ok(c.nest(new JSONArray().put(new JSONObject().put("content", data.getString("agreement"))), 0));
		case "person/home_is_update":
			return isUpdate(c);
		default:
			return fail(-404, "no such api: " + path);
		}
	}

	private Object[] sendCode(String phone, boolean mustExist) throws Exception {
		if (!phone.matches("1[3-9]\\d{9}") || (userByPhone(phone) != null) != mustExist) {
			return fail(-3, mustExist ? "该号码未注册" : "该号码已被使用");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(phone, code);
		System.out.println("[api stand-in] SMS code for " + phone + ": " + code);
		return ok("验证码已发送");
	}

	private boolean codeMatches(String phone, String code) throws Exception {
		return !code.isEmpty() && code.equals(smsCodes.get(phone)) && smsCodes.remove(phone) != null;
	}

	private Object[] register(Call c) throws Exception {
		String phone = c.dec("telno");
		if (!codeMatches(phone, c.dec("msgcode"))) {
			return fail(-1, "验证码错误");
		}
		if (userByPhone(phone) != null) {
			return fail(-3, "该号码已注册");
		}
		addUser(String.valueOf(nextUid++), phone, c.dec("password"), c.dec("nickname"), c.dec("email"));
		return ok("注册成功");
	}

	private Object[] resetPassword(Call c) throws Exception {
		String phone = c.dec("telno");
		User u = userByPhone(phone);
		if (u == null) {
			return fail(-3, "该号码未注册");
		}
		if (!codeMatches(phone, c.dec("msgcode"))) {
			return fail(-1, "验证码错误");
		}
		u.password = c.dec("newpass");
		return ok("密码已重置");
	}

	private Object[] login(Call c) throws Exception {
		if (c.key == null) {
			return fail(-5, "密钥无效");
		}
		User u = userByPhone(c.dec("telno"));
		if (u == null) {
			return fail(-1, "该手机号未注册");
		}
		if (!u.password.equals(c.dec("password"))) {
			return fail(-2, "密码错误");
		}
		AesCode aes = new AesCode(u.key);
		return ok(new JSONObject().put("keycode", b64(u.key)).put("uid", u.uid)
				.put("nickname", aes.encrypt(u.nickname)).put("mobilephone", aes.encrypt(u.phone))
				.put("email", aes.encrypt(u.email)));
	}

	private Object[] updateBasic(Call c) throws Exception {
		if (c.visitor()) {
			return fail(-1, "请先登录");
		}
		String nick = c.dec("nick"), email = c.dec("email");
		if (nick.isEmpty() && email.isEmpty()) {
			return fail(-1, "没有要修改的内容");
		}
		if (!nick.isEmpty()) {
			c.user.nickname = nick;
		}
		if (!email.isEmpty()) {
			c.user.email = email;
		}
		return ok("修改成功");
	}

	private Object[] updateTel(Call c) throws Exception {
		String phone = c.dec("tel");
		if (c.visitor() || !codeMatches(phone, c.dec("verification_code"))) {
			return fail(-1, "验证码错误");
		}
		c.user.phone = phone;
		return ok("修改成功");
	}

	private Object[] updatePassword(Call c) throws Exception {
		if (c.visitor() || !c.user.password.equals(c.dec("oldpass"))) {
			return fail(-1, "原密码错误");
		}
		c.user.password = c.dec("newpass");
		return ok("修改成功");
	}

	// ---- companies ----

	private List<JSONObject> list(String name) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		JSONArray arr = data.getJSONArray(name);
		for (int i = 0; i < arr.length(); i++) {
			list.add(arr.getJSONObject(i));
		}
		return list;
	}

	private JSONObject company(String id) throws Exception {
		for (JSONObject o : list("companies")) {
			if (o.getString("eid").equals(id) || o.getString("reg_no").equals(id)) {
				return o;
			}
		}
		for (JSONObject o : list("registry")) {
			if (o.getString("reg_no").equals(id)) {
				return o;
			}
		}
		return null;
	}

	private JSONArray hotList() throws Exception {
		JSONArray arr = new JSONArray();
		for (JSONObject o : list("companies")) {
			if (o.getBoolean("hot")) {
				arr.put(new JSONObject().put("ent_name", o.getString("ent_name")).put("eid", o.getString("eid"))
						.put("create_time", o.getString("start_date")).put("reg_capital", o.getString("reg_capital"))
						.put("legal_person", o.getString("legal_person")).put("reg_dept", o.getString("reg_dept")));
			}
		}
		return arr;
	}

	/** Same province, or any with the national code 100000. */
	private static boolean inProvince(JSONObject o, String province) throws Exception {
		return province.equals("100000") || o.getString("area_code").equals(province);
	}

	private Object[] search(Call c) throws Exception {
		String keyword = c.dec("keyword"), province = c.dec("province");
		JSONArray arr = new JSONArray();
		for (JSONObject o : list("companies")) {
			if (o.getString("ent_name").contains(keyword) && inProvince(o, province)) {
				arr.put(new JSONObject().put("ent_name", o.getString("ent_name")).put("eid", o.getString("eid"))
						.put("reg_capital", o.getString("reg_capital")).put("legal_person", o.getString("legal_person"))
						.put("start_date", o.getString("start_date")).put("area_code", o.getString("area_code")));
			}
		}
		if (arr.length() == 0) {
			return ok(new JSONObject().put("data", captcha(c)));
		}
		return ok(c.nest(arr, 1));
	}

	private Object[] fetchRegistry(Call c) throws Exception {
		String expected = captchas.remove(identityOf(c));
		if (expected == null || !expected.equalsIgnoreCase(c.get("verifyCode"))) {
			return ok(c.nest(captcha(c), 0));
		}
		String keyword = c.dec("keyword"), province = c.dec("province");
		JSONArray arr = new JSONArray();
		for (JSONObject o : list("registry")) {
			if (o.getString("ent_name").contains(keyword) && inProvince(o, province)) {
				arr.put(new JSONObject().put("ent_name", o.getString("ent_name")).put("reg_no", o.getString("reg_no"))
						.put("corporation", o.getString("corporation")).put("capital", o.getString("capital"))
						.put("create_date", o.getString("create_date")).put("url", o.getString("url"))
						.put("reg_dept", o.getString("reg_dept")));
			}
		}
		return ok(c.nest(arr, 1));
	}

	private static String identityOf(Call c) throws Exception {
		return c.user != null ? c.user.uid : c.get("keycode");
	}

	/** A new captcha for this caller: a PNG of four digits drawn as seven-segment figures. */
	private JSONObject captcha(Call c) throws Exception {
		String code = String.valueOf(1000 + random.nextInt(9000));
		captchas.put(identityOf(c), code);
		captchas.put("last", code);
		System.out.println("[api stand-in] captcha answer: " + code);
		int[] segments = { 0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F };
		int[][] rects = { { 2, 0, 10, 2 }, { 12, 2, 2, 10 }, { 12, 14, 2, 10 }, { 2, 24, 10, 2 }, { 0, 14, 2, 10 },
				{ 0, 2, 2, 10 }, { 2, 12, 10, 2 } };
		BufferedImage img = new BufferedImage(90, 36, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(0xEE, 0xEE, 0xEE));
		g.fillRect(0, 0, 90, 36);
		g.setColor(new Color(0x20, 0x30, 0x80));
		for (int i = 0; i < 4; i++) {
			int bits = segments[code.charAt(i) - '0'];
			for (int s = 0; s < 7; s++) {
				if ((bits & (1 << s)) != 0) {
					g.fillRect(8 + i * 20 + rects[s][0], 5 + rects[s][1], rects[s][2], rects[s][3]);
				}
			}
		}
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		return new JSONObject().put("image", Base64.getEncoder().encodeToString(png.toByteArray()));
	}

	private static JSONArray stockArray(JSONObject o, boolean oldNames) throws Exception {
		JSONArray arr = new JSONArray();
		JSONArray stock = o.getJSONArray("stock");
		for (int i = 0; i < stock.length(); i++) {
			JSONObject s = stock.getJSONObject(i);
			arr.put(oldNames
					? new JSONObject().put("shareholder_name", s.getString("name")).put("shareholder_type", s.getString("type"))
							.put("subcribe_contributive_limit", s.getString("sub")).put("subcribe_contributive_time", s.getString("date"))
							.put("paid_contributive_limit", s.getString("real")).put("paid_contributive_time", s.getString("date"))
					: new JSONObject().put("stock_name", s.getString("name")).put("stock_type", s.getString("type"))
							.put("sub_invest_capi", s.getString("sub")).put("sub_invest_date", s.getString("date"))
							.put("real_invest_capi", s.getString("real")).put("real_invest_date", s.getString("date")));
		}
		return arr;
	}

	/** Rows of one of the company's lists, each renamed field by field (pairs of new name, own name). */
	private static JSONArray rows(JSONObject o, String list, String... names) throws Exception {
		JSONArray arr = new JSONArray();
		JSONArray src = o.getJSONArray(list);
		for (int i = 0; i < src.length(); i++) {
			JSONObject row = new JSONObject().put("sequence", String.valueOf(i + 1));
			for (int n = 0; n < names.length; n += 2) {
				row.put(names[n], src.getJSONObject(i).getString(names[n + 1]));
			}
			arr.put(row);
		}
		return arr;
	}

	private JSONArray years(JSONObject o) throws Exception {
		List<String> years = new ArrayList<String>();
		for (java.util.Iterator<String> it = o.getJSONObject("annual").keys(); it.hasNext();) {
			years.add(it.next());
		}
		Collections.sort(years);
		return new JSONArray(years);
	}

	private String concern(Call c, JSONObject o) throws Exception {
		return c.user != null && c.user.follows.contains(o.optString("eid", o.getString("reg_no"))) ? "1" : "2";
	}

	/** Honesty level 1..5: the rounded average of the honesty scores given, 3 while there are none. */
	private String evaluate(String id) throws Exception {
		Map<String, double[]> scores = comments.get(id);
		if (scores == null || scores.isEmpty()) {
			return "3";
		}
		return String.valueOf(Math.max(1, Math.round(averages(scores)[4])));
	}

	private Object[] hotDetail(Call c) throws Exception {
		JSONObject o = company(c.dec("eid"));
		if (o == null) {
			return fail(-1, "没有该企业");
		}
		boolean registry = !o.has("eid");
		JSONObject basic = new JSONObject().put("address", o.getString("address")).put("ent_name", o.getString("ent_name"))
				.put("reg_capital", o.getString(registry ? "capital" : "reg_capital"))
				.put("legal_person", o.getString(registry ? "corporation" : "legal_person"))
				.put("start_date", o.getString(registry ? "create_date" : "start_date"))
				.put("ent_type", o.optString("ent_type", "有限责任公司")).put("reg_no", o.getString("reg_no"))
				.put("reg_dept", o.getString("reg_dept")).put("registration_starus", "存续").put("scope", o.getString("scope"))
				.put("term", o.getString(registry ? "create_date" : "start_date")).put("busniss_alloted_time_later", "长期");
		JSONObject detail = new JSONObject().put("annualYear", years(o)).put("basicInfo", basic)
				.put("branchInfo", rows(o, "branch", "branch_name", "name", "branch_reg_no", "reg_no", "branch_reg_dept", "dept"))
				.put("changeInfo", rows(o, "change", "change_item", "item", "change_before", "before", "change_after", "after",
						"change_date", "date"))
				.put("checkInfo", new JSONArray()).put("exceptInfo", new JSONArray())
				.put("employeeInfo", rows(o, "employee", "emp_name", "name", "emp_job", "job"))
				.put("stockInfo", stockArray(o, false)).put("isConcern", concern(c, o))
				.put("isEvaluate", evaluate(o.getString("reg_no")));
		return ok(c.nest(detail, 1));
	}

	private Object[] registryDetail(Call c) throws Exception {
		JSONObject o = company(c.dec("registNo"));
		if (o == null) {
			return fail(-1, "没有该企业");
		}
		JSONObject basic = new JSONObject().put("address", o.getString("address")).put("company_name", o.getString("ent_name"))
				.put("capital", o.optString("capital", o.optString("reg_capital")))
				.put("corporation", o.optString("corporation", o.optString("legal_person")))
				.put("establishment_date", o.optString("create_date", o.optString("start_date")))
				.put("company_type", o.optString("ent_type", "有限责任公司")).put("regist_no", o.getString("reg_no"))
				.put("registdepartment", o.getString("reg_dept")).put("registration_starus", "存续")
				.put("scope", o.getString("scope"));
		JSONObject detail = new JSONObject().put("report_date", years(o)).put("basicInfo", basic)
				.put("branch", rows(o, "branch", "branch_company_name", "name", "branch_regist_no", "reg_no",
						"branch_registdepartment", "dept"))
				.put("exception", new JSONArray()).put("inspect", new JSONArray())
				.put("member", rows(o, "employee", "surname", "name", "position", "job"))
				.put("modify", rows(o, "change", "changecompany_type", "item", "change_item", "item", "before_change", "before",
						"after_change", "after", "change_date", "date"))
				.put("stockholder", rows(o, "stock", "shareholder_name", "name", "shareholder_type", "type"))
				.put("stockholderDetails", stockArray(o, true)).put("isConcern", concern(c, o))
				.put("isEvaluate", evaluate(o.getString("reg_no")));
		return ok(c.nest(detail, 1));
	}

	private Object[] annual(Call c) throws Exception {
		String registNo = c.dec("registNo"), year = c.dec("year");
		JSONObject o = company(registNo);
		JSONObject a = o == null ? null : o.getJSONObject("annual").optJSONObject(year.length() >= 4 ? year.substring(0, 4) : year);
		if (a == null) {
			return fail(-1, "没有该年度的年报");
		}
		JSONObject assets = new JSONObject().put("report_date", year).put("regist_no", registNo);
		for (String k : new String[] { "total_assets", "total_liabilities", "gross_revenue", "main_business_income",
				"total_profit", "retained_profits", "total_ratepaying" }) {
			assets.put(k, a.getString(k));
		}
		JSONObject basic = new JSONObject().put("company_name", o.getString("ent_name")).put("regist_no", registNo)
				.put("report_date", year).put("company_adress", o.getString("address"))
				.put("company_phone", a.getString("company_phone")).put("email", a.getString("email"))
				.put("number_of_employee", a.getString("number_of_employee")).put("management_forms", "开业");
		JSONObject report = new JSONObject().put("annualAssetsCondition", new JSONArray().put(assets))
				.put("annualAssure", new JSONArray()).put("annualInvestment", new JSONArray())
				.put("annualModified", new JSONArray()).put("annualStockModified", new JSONArray())
				.put("annualWebsites", new JSONArray()).put("annualContributive", new JSONArray())
				.put("annualBasicInfo", basic);
		return ok(c.nest(report, 0));
	}

	private Object[] near(Call c) throws Exception {
		if (c.user != null ? !c.user.uid.equals(c.get("uid")) : c.get("imei").isEmpty()) {
			return fail(-1, "身份不符");// a user sends the uid, a visitor the device id
		}
		final double lat = Double.parseDouble(c.get("latitude")), lng = Double.parseDouble(c.get("longitude"));
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject o : list("companies")) {
			double d = Math.hypot(o.getDouble("lat") - lat, (o.getDouble("lng") - lng) * Math.cos(Math.toRadians(lat)));
			if (d < 0.2) {// about 20 km
				found.add(new JSONObject().put("near_name", o.getString("ent_name")).put("near_address", o.getString("address"))
						.put("near_teltphone", o.getString("tel")).put("near_latitude", o.getDouble("lat"))
						.put("near_longitude", o.getDouble("lng")).put("near_evaluation", Integer.parseInt(evaluate(o.getString("reg_no"))))
						.put("distance", d));
			}
		}
		Collections.sort(found, (x, y) -> Double.compare(x.optDouble("distance"), y.optDouble("distance")));
		return ok(c.nest(new JSONArray(found), 0));
	}

	private Object[] sendReport(Call c) throws Exception {
		String email = c.dec("email");
		JSONObject o = company(c.dec("companyid"));
		if (c.visitor() || o == null || !email.contains("@")) {
			return fail(-1, "发送失败");
		}
		sentReports.add(email + " " + o.getString("ent_name"));
		return ok("已发送");
	}

	private Object[] attentions(Call c) throws Exception {
		if (c.visitor()) {
			return fail(-1, "请先登录");
		}
		if (c.user.follows.isEmpty()) {
			return new Object[] { 2, "没有关注的企业" };
		}
		JSONArray arr = new JSONArray();
		for (String cid : c.user.follows) {
			arr.put(new JSONObject().put("cid", cid).put("cname", c.user.followNames.get(cid)));
		}
		return ok(arr);
	}

	private Object[] changeAttention(Call c) throws Exception {
		String cid = c.dec("cid");
		if (c.visitor() || company(cid) == null) {
			return fail(-1, "操作失败");
		}
		if (c.get("focus_state").equals("1")) {
			c.user.follows.add(cid);
			c.user.followNames.put(cid, c.dec("cname"));
		} else {
			c.user.follows.remove(cid);
		}
		return ok("ok");
	}

	private Object[] cancelAttentions(Call c) throws Exception {
		if (c.visitor()) {
			return fail(-1, "请先登录");
		}
		JSONArray cids = new JSONArray(c.get("cids"));
		for (int i = 0; i < cids.length(); i++) {
			c.user.follows.remove(cids.getString(i));
		}
		return ok("ok");
	}

	private static double[] averages(Map<String, double[]> scores) throws Exception {
		double[] sum = new double[6];
		for (double[] s : scores.values()) {
			for (int i = 0; i < 6; i++) {
				sum[i] += s[i] / scores.size();
			}
		}
		return sum;
	}

	private Object[] comment(Call c) throws Exception {
		JSONObject o = company(c.dec("cid"));
		if (c.visitor() || o == null) {
			return fail(-1, "评论失败");
		}
		String[] names = { "platform", "enviroment", "development", "culture", "honest", "reputation" };
		double[] s = new double[6];
		for (int i = 0; i < 6; i++) {
			s[i] = Double.parseDouble(c.get(names[i]));
		}
		String id = o.getString("reg_no");
		comments.computeIfAbsent(id, k -> new ConcurrentHashMap<String, double[]>()).put(c.user.uid, s);
		double[] avg = averages(comments.get(id));
		return ok(new JSONObject().put("platform", avg[0]).put("environment", avg[1]).put("development", avg[2])
				.put("culture", avg[3]).put("honesty", avg[4]).put("reputation", avg[5]));
	}

	private Object[] messages(Call c) throws Exception {
		if (c.visitor()) {
			return fail(-1, "请先登录");
		}
		// each message reaches a user once; the app keeps the ones it has
		JSONArray news = c.user.messagesRead ? new JSONArray() : data.getJSONArray("messages");
		c.user.messagesRead = true;
		return ok(news);
	}

	private Object[] suggest(Call c) throws Exception {
		String content = c.dec("content");
		if (c.visitor() || content.isEmpty()) {
			return fail(-1, "提交失败");
		}
		suggestions.add(c.user.uid + ": " + content);
		return ok("感谢您的反馈");
	}

	private Object[] isUpdate(Call c) throws Exception {
		if (c.visitor()) {
			return fail(-1, "请先登录");
		}
		return ok(new JSONObject().put("message_is_update", c.user.messagesRead ? 0 : 1)
				.put("agreement_is_update", c.user.agreementRead ? 0 : 1));
	}
}
