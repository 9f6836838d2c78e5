/*
 * Stands in for the game's server, which is not part of this program: a small HTTP server on
 * 127.0.0.1 that answers the SDK's form posts with {"code":1,"msg":"...","data":{...}}. It keeps
 * accounts (name, password, token, device, bound email/phone/third parties), verification codes
 * and orders in memory; a wrong password or an unknown token gets a non-1 code with a message.
 * Paths are taken from the client's own getters; any other path gets {"code":1,"msg":"ok","data":{}}.
 * Short stand-in texts fill the policy pages, the refund notice and the comment copy; the comment
 * settings let the rating dialog show once a login.
 */
package com.gameserver;

import com.lorlaza.wilhoutdbtkc.benefitenter.budgieodule.waspdimpl.SdkApiHelper;
import com.lorlaza.wilhoutdbtkc.parcelwutil.StringUtil;
import com.sdk.core.dialog.AgreementWebDialog;
import com.sdk.core.dialog.BindMobileDialog;
import com.sdk.core.dialog.EmailBindDialog;
import com.sdk.core.dialog.FlatAffirmDialog;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class GameServer {

    private static HttpServer server;
    private static Map<String, String> routes;
    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, String> deviceNames = new HashMap<>();
    private static final Map<String, Account> thirdParty = new HashMap<>();
    private static final Map<String, String> codes = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final Set<String> usedPurchaseTokens = new HashSet<>();
    private static final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private static final Map<String, String> scripted = new HashMap<>();
    private static final Random random = new Random();
    private static int nextId;

    private static class Account {
        String name;
        String password;
        String token;
        String userId;
        String device;
        String nickname;
        String channel = "3";
        String email = "";
        String phone = "";
        int paid;
        final Map<String, Integer> binds = new HashMap<>();
    }

    private static class Order {
        String userId;
        String productId;
        String payToken;
    }

    /** Starts with empty accounts on 127.0.0.1:port. */
    public static synchronized void start(int port) throws IOException {
        stop();
        accounts.clear();
        deviceNames.clear();
        thirdParty.clear();
        codes.clear();
        orders.clear();
        usedPurchaseTokens.clear();
        requests.clear();
        scripted.clear();
        nextId = 10001;
        routes = new HashMap<>();
        routes.put(SdkApiHelper.getSsPath(), "init");
        routes.put(SdkApiHelper.getLoginPath(), "login");
        routes.put(SdkApiHelper.getRefreshTokenPath(), "refresh");
        routes.put(SdkApiHelper.getNameByDevicePath(), "device");
        routes.put(SdkApiHelper.getRegisterPath(), "register");
        routes.put(SdkApiHelper.getTokenSignPath(), "tokensignin");
        routes.put(SdkApiHelper.getThirdUserPath(), "bindthird");
        routes.put(SdkApiHelper.getBindStatePath(), "bindstate");
        routes.put(SdkApiHelper.getBindInfoPath(), "bindinfo");
        routes.put(SdkApiHelper.getChangePwdBeforeLoginPath(), "password");
        routes.put(SdkApiHelper.getLogoutEnablePath(), "logoutenable");
        routes.put(SdkApiHelper.getSendEmailVcodePath(), "emailcode");
        routes.put(EmailBindDialog.getEmailBindPath(), "bindemail");
        routes.put("UserCenter/resetEmailCode", "oldemailcode");
        routes.put("user/checkCode", "checkemailcode");
        routes.put(EmailBindDialog.RESET_EMAIL_PATH, "resetemail");
        routes.put("UserCenter/resetPhoneCode", "oldphonecode");
        routes.put("UserCenter/checkCode", "checkphonecode");
        routes.put("sdk/getCodeNumber", "areacodes");
        routes.put("sdk/sendMsg", "phonecode");
        routes.put("sdk/bindMobile", "bindphone");
        routes.put(BindMobileDialog.resetMobileUrl, "resetphone");
        routes.put("sdk/getDirectChg", "directcharge");
        routes.put(StringUtil.concatStrings(new String[]{"purchase/or", "derCheckPay"}), "order");
        routes.put(SdkApiHelper.getCoinSwitchPath(), "coinswitch");
        routes.put(SdkApiHelper.getCoinInfoPath(), "coininfo");
        routes.put(SdkApiHelper.getCoinConfirmPopPath(), "coinconfirm");
        routes.put(SdkApiHelper.getCoinGuidePopPath(), "coinguide");
        routes.put(new FlatAffirmDialog().getConfirmUrl(), "coinpay");
        routes.put("purchase/getProductList", "products");
        routes.put(SdkApiHelper.getPurchaseVerifyPath(), "verify");
        routes.put(SdkApiHelper.getRpcPath(), "refund");
        routes.put(SdkApiHelper.getAndroidCommentPath(), "comment");
        routes.put("sdk/getWorkServiceUrl", "service");
        routes.put(agreementPath("getPrivacyUrl"), "privacytext");
        routes.put(agreementPath("getServiceUrl"), "servicetext");
        routes.put(SdkApiHelper.getUserInfoPath(), "role");
        routes.put(SdkApiHelper.getServerLoginPath(), "role");
        resume(port);
    }

    /** The path that AgreementWebDialog's private getter of that name builds. */
    private static String agreementPath(String getter) {
        try {
            Method method = AgreementWebDialog.class.getDeclaredMethod(getter);
            method.setAccessible(true);
            return (String) method.invoke(new AgreementWebDialog());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Listens again after stop(), keeping accounts and orders: a server that was unreachable for a while. */
    public static synchronized void resume(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", GameServer::handle);
        server.start();
    }

    public static void stop() {
        // Stopped outside the lock: stop(0) waits for the dispatcher, which may be waiting for the
        // lock in handle() while a request is in flight.
        HttpServer s;
        synchronized (GameServer.class) {
            s = server;
            server = null;
        }
        if (s != null) {
            s.stop(0);
        }
    }

    /** The params last posted to path, or null. */
    public static synchronized Map<String, String> lastRequest(String path) {
        List<Map<String, String>> posted = requests.get(path);
        return posted == null ? null : posted.get(posted.size() - 1);
    }

    /** The params of every post to path, oldest first. */
    public static synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, new ArrayList<>()));
    }

    /** Answers the next post to path with body (one time), as a test's scripted server answer. */
    public static synchronized void answerNext(String path, String body) {
        scripted.put(path, body);
    }

    /** The verification code last sent to an email address or phone number, or null. */
    public static synchronized String codeFor(String target) {
        return codes.get(target);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> p = parseForm(read(exchange.getRequestBody()));
        String body;
        synchronized (GameServer.class) {
            requests.computeIfAbsent(path, k -> new ArrayList<>()).add(p);
            try {
                body = scripted.containsKey(path) ? scripted.remove(path) : answer(routes.get(path), p, "http://" + exchange.getLocalAddress().getHostString()
                        + ":" + exchange.getLocalAddress().getPort() + "/").toString();
            } catch (JSONException e) {
                body = "{\"code\":0,\"msg\":" + JSONObject.quote(e.getMessage()) + ",\"data\":{}}";
            }
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject answer(String route, Map<String, String> p, String base) throws JSONException {
        if (route == null) {
            return ok("ok", new JSONObject());
        }
        Account byToken = byToken(p.get("token"));
        Account byName = accounts.get(p.get("name"));
        switch (route) {
            case "init":
                return ok("ok", initData());
            case "login":
                if (byName == null) {
                    return fail(40001, "Account does not exist");
                }
                if (!byName.password.equals(get(p, "password"))) {
                    return fail(40002, "Wrong password");
                }
                if (!byName.device.isEmpty() && !get(p, "device_id").isEmpty()
                        && !byName.device.equals(get(p, "device_id")) && !"1".equals(p.get("force_login"))) {
                    return fail(-100, "This account was last used on another device. Log in here?");
                }
                byName.device = get(p, "device_id");
                return ok("Logged in", loginData(byName, false));
            case "refresh":
                if (byToken == null || !byToken.userId.equals(p.get("user_id"))) {
                    return fail(40003, "Login expired, please log in again");
                }
                byToken.token = newToken();
                return ok("ok", loginData(byToken, false));
            case "device":
                JSONObject device = new JSONObject();
                String deviceName = deviceNames.get(get(p, "device_id"));
                if (deviceName != null) {
                    device.put("name", deviceName);
                }
                return ok("ok", device);
            case "register":
                return register(p);
            case "tokensignin":
                if (get(p, "id_token").isEmpty()) {
                    return fail(40006, "Sign-in failed");
                }
                Account third = thirdParty.get(get(p, "channel_id") + ":" + get(p, "id_token"));
                if (third != null) {
                    return ok("Logged in", loginData(third, false));
                }
                third = create(freeName("player"), get(p, "password"), get(p, "device_id"));
                third.nickname = get(p, "nickname").isEmpty() ? third.name : p.get("nickname");
                third.channel = get(p, "channel_id");
                bindThird(third, p);
                return ok("Logged in", loginData(third, true));
            case "bindthird":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                Account owner = thirdParty.get(get(p, "channel_id") + ":" + get(p, "id_token"));
                if (get(p, "id_token").isEmpty() || (owner != null && owner != byToken)) {
                    return fail(40007, "This account is already bound to another player");
                }
                bindThird(byToken, p);
                return ok("Bound successfully", new JSONObject().put("token", byToken.token));
            case "bindstate":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                JSONObject state = new JSONObject();
                for (String key : new String[]{"facebook", "google", "twitter", "vk"}) {
                    state.put(key, byToken.binds.containsKey(key) ? 1 : 0);
                }
                return ok("ok", state);
            case "bindinfo":
                if (byName == null) {
                    return fail(40001, "Account does not exist");
                }
                return ok("ok", new JSONObject().put("primary_binding", byName.phone).put("secondary_binding", byName.email));
            case "password":
                if (byName == null) {
                    return fail(40001, "Account does not exist");
                }
                // A change proves the old password, a reset (set) the account's login token.
                if (p.containsKey("old_password") && !byName.password.equals(p.get("old_password"))) {
                    return fail(40002, "Wrong password");
                }
                if (!p.containsKey("old_password") && byName != byToken) {
                    return fail(40003, "Login expired, please log in again");
                }
                if (get(p, "new_password").isEmpty() || !p.get("new_password").equals(p.get("confirm_password"))) {
                    return fail(40005, "The passwords do not match");
                }
                byName.password = p.get("new_password");
                return ok("Password changed", loginData(byName, false));
            case "logoutenable":
                return ok("ok", new JSONObject().put("open", 1).put("url", get(p, "middle_url") + "cancellation"));
            case "emailcode":
                if (byName == null) {
                    return fail(40001, "Account does not exist");
                }
                if (!get(p, "email").contains("@")) {
                    return fail(40010, "Invalid email address");
                }
                return sendCode(p.get("email"));
            case "bindemail":
                if (byName == null) {
                    return fail(40001, "Account does not exist");
                }
                if (!byName.email.isEmpty()) {
                    return fail(40025, "An email is already bound");
                }
                if (!checkCode(p.get("email"), p.get("vcode"))) {
                    return fail(40011, "Wrong verification code");
                }
                byName.email = p.get("email");
                return ok("Email bound", new JSONObject());
            case "oldemailcode":
            case "oldphonecode":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                String old = route.equals("oldemailcode") ? byToken.email : byToken.phone;
                return old.isEmpty() ? fail(40012, "Nothing is bound yet") : sendCode(old);
            case "checkemailcode":
            case "checkphonecode":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                String target = route.equals("checkemailcode") ? byToken.email : byToken.phone;
                String code = route.equals("checkemailcode") ? p.get("verify_value") : p.get("code");
                return checkCode(target, code) ? ok("ok", new JSONObject()) : fail(40011, "Wrong verification code");
            case "resetemail":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                if (byToken.email.equals(p.get("email"))) {
                    return fail(40025, "This email is already bound");
                }
                if (!checkCode(byToken.email, p.get("old_code")) || !checkCode(p.get("email"), p.get("code"))) {
                    return fail(40011, "Wrong verification code");
                }
                byToken.email = p.get("email");
                return ok("Email changed", new JSONObject());
            case "areacodes":
                JSONArray list = new JSONArray();
                String[][] areas = {{"+1", "United States"}, {"+44", "United Kingdom"}, {"+49", "Germany"},
                        {"+81", "Japan"}, {"+82", "Korea"}};
                for (String[] area : areas) {
                    list.put(new JSONObject().put("code", area[0]).put("name", area[1]));
                }
                return ok("ok", new JSONObject().put("list", list));
            case "phonecode":
                if (get(p, "mobile").length() < 4) {
                    return fail(40010, "Invalid phone number");
                }
                return sendCode(p.get("mobile"));
            case "bindphone":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                if (!byToken.phone.isEmpty()) {
                    return fail(40013, "A phone is already bound");
                }
                if (!checkCode(p.get("mobile"), p.get("vcode"))) {
                    return fail(40011, "Wrong verification code");
                }
                byToken.phone = p.get("mobile");
                return ok("Phone bound", new JSONObject());
            case "resetphone":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                String phone = get(p, "zone") + get(p, "mobile");
                if (!checkCode(byToken.phone, p.get("old_code")) || !checkCode(phone, p.get("code"))) {
                    return fail(40011, "Wrong verification code");
                }
                byToken.phone = phone;
                return ok("Phone changed", new JSONObject());
            case "directcharge":
                return ok("ok", new JSONObject().put("switch_status", 0).put("pu", "").put("jo", 0));
            case "order":
                Account buyer = byToken;
                if (buyer == null || !buyer.userId.equals(p.get("user_id"))) {
                    return fail(40003, "Login expired, please log in again");
                }
                if (get(p, "product_id").isEmpty()) {
                    return fail(40014, "Unknown product");
                }
                Order order = new Order();
                order.userId = buyer.userId;
                order.productId = p.get("product_id");
                order.payToken = newToken();
                String orderId = "O" + (nextId++);
                orders.put(orderId, order);
                // Every product is priced "0.99" here, whatever product_id names.
                return ok("ok", new JSONObject().put("order_id", orderId).put("pay_token", order.payToken)
                        .put("first_pay", buyer.paid == 0 ? 1 : 0).put("product_price", "0.99")
                        .put("productid", order.productId));
            case "coinswitch":
            case "coininfo":
                if (!orders.containsKey(get(p, "order_id"))) {
                    return fail(40015, "Unknown order");
                }
                return ok("ok", new JSONObject().put("type", 1));
            case "coinconfirm":
                return ok("ok", new JSONObject().put("background_url", "").put("icon_url", "").put("close_icon_url", "")
                        .put("left_icon_url", "").put("right_icon_url", "").put("right_link_url", ""));
            case "coinpay":
                // Platform coins pay an open order of the logged-in user, named by its id and pay token.
                Order coinOrder = orders.get(get(p, "order_id"));
                if (byToken == null || coinOrder == null || !coinOrder.userId.equals(byToken.userId)
                        || !coinOrder.payToken.equals(get(p, "order_token"))) {
                    return fail(40015, "Unknown order");
                }
                orders.remove(get(p, "order_id"));
                byToken.paid++;
                return ok("Paid", new JSONObject());
            case "coinguide":
                return ok("ok", new JSONObject().put("image_url", "").put("confirm_image_url", "").put("link_url", base + "guide"));
            case "products":
                // The product list is always empty here.
                return ok("ok", new JSONObject().put("list", new JSONArray()));
            case "verify":
                if (get(p, "inapp_purchase_data").isEmpty() || get(p, "inapp_data_signature").isEmpty()) {
                    return fail(40016, "The purchase could not be verified");
                }
                JSONObject bought = new JSONObject(p.get("inapp_purchase_data"));
                if (!usedPurchaseTokens.add(bought.optString("purchaseToken"))) {
                    return fail(40017, "This purchase was used already");
                }
                // The purchase must settle an open order of the paying user (for the product, when named).
                String payer = new JSONObject(get(p, "consumer_data").isEmpty() ? "{}" : p.get("consumer_data")).optString("user_id");
                String product = new JSONObject(get(p, "product_data").isEmpty() ? "{}" : p.get("product_data")).optString("id");
                String settled = null;
                for (Map.Entry<String, Order> entry : orders.entrySet()) {
                    Order open = entry.getValue();
                    if (open.userId.equals(payer) && bought.optString("productId").equals(open.productId)
                            && (product.isEmpty() || product.equals(open.productId))) {
                        settled = entry.getKey();
                    }
                }
                Account paying = byUserId(payer);
                if (settled == null || paying == null) {
                    usedPurchaseTokens.remove(bought.optString("purchaseToken"));
                    return fail(40016, "No open order for this purchase");
                }
                orders.remove(settled);
                paying.paid++;
                return ok("ok", new JSONObject().put("pay_user_count", paying.paid));
            case "refund":
                return ok("ok", new JSONObject().put("switch_status", 0).put("open_status", 0).put("delay_seconds", 0)
                        .put("keep_pop_limit", 0).put("login_pop_switch", 0).put("login_pop_limit", 0).put("force_show", 0));
            case "comment":
                if (byToken == null) {
                    return fail(40003, "Login expired, please log in again");
                }
                return ok("ok", new JSONObject().put("is_show", "1").put("pop_times", "1").put("clear", "0").put("force", 0)
                        .put("star_heigh_url", "").put("star_heigh_code", "").put("bg_img", "").put("copy_switch", 0)
                        .put("star_low_url", "").put("star_low_code", "").put("tips", "").put("share_url", ""));
            case "service":
                return ok("ok", new JSONObject().put("url", base + "service"));
            case "privacytext":
                return ok("ok", new JSONObject().put("privacy", "<p>Privacy Policy of the stand-in server: it keeps accounts,"
                        + " tokens, bound emails and phones in memory only, and forgets them when it stops.</p>"));
            case "servicetext":
                return ok("ok", new JSONObject().put("service", "<p>Terms of Service of the stand-in server: its accounts"
                        + " are for trying the game and last only while it runs.</p>"));
            case "role":
                return byToken == null ? fail(40003, "Login expired, please log in again") : ok("ok", new JSONObject());
            default:
                return ok("ok", new JSONObject());
        }
    }

    private static JSONObject register(Map<String, String> p) throws JSONException {
        String name = get(p, "name");
        String password = get(p, "password");
        String device = get(p, "device_id");
        if (name.isEmpty()) {
            return fail(40004, "Please enter an account name");
        }
        if (!password.equals(get(p, "password_2"))) {
            return fail(40005, "The passwords do not match");
        }
        Account account = accounts.get(name);
        if (account == null) {
            return ok("Registered", loginData(create(name, password, device), true));
        }
        // The device's own account logs in without a password; anyone logs in with the right one.
        if ((password.isEmpty() && !device.isEmpty() && device.equals(account.device))
                || (!password.isEmpty() && password.equals(account.password))) {
            return ok("Logged in", loginData(account, false));
        }
        if ("1".equals(p.get("force_login"))) {
            return ok("Registered", loginData(create(freeName(name), password, device), true));
        }
        return fail(-100, "The name " + name + " is taken. Register a new account?");
    }

    private static Account create(String name, String password, String device) {
        Account account = new Account();
        account.name = name;
        account.nickname = name;
        account.password = password;
        account.device = device;
        account.userId = String.valueOf(nextId++);
        account.token = newToken();
        accounts.put(name, account);
        if (!device.isEmpty() && !deviceNames.containsKey(device)) {
            deviceNames.put(device, name);
        }
        return account;
    }

    private static void bindThird(Account account, Map<String, String> p) {
        account.binds.put("1".equals(p.get("channel_id")) ? "google" : "facebook", 1);
        thirdParty.put(get(p, "channel_id") + ":" + get(p, "id_token"), account);
    }

    private static JSONObject loginData(Account account, boolean isNew) throws JSONException {
        return new JSONObject().put("token", account.token).put("user_id", account.userId).put("name", account.name)
                .put("nickname", account.nickname).put("login_channel", account.channel).put("is_new", isNew ? 1 : 0)
                .put("account_id", account.userId).put("update_flag", "0").put("update_url", "").put("background_url", "");
    }

    private static JSONObject initData() throws JSONException {
        JSONObject config = new JSONObject().put("account_state", 1).put("privacy_url", "").put("service_url", "")
                .put("customer_service_url", "").put("redirect_url", "").put("image_url", "").put("clip_text", "I play this game every day.")
                .put("account_status", "0").put("copy_content", "Great game, five stars!").put("share_image_url", "")
                .put("guide", new JSONObject().put("image_url", "").put("confirm_image_url", "").put("link_url", ""))
                .put("pay_confirm_style", new JSONObject().put("background_url", "").put("icon_url", "")
                        .put("close_icon_url", "").put("left_icon_url", "").put("right_icon_url", "").put("right_link_url", ""))
                .put("refund_config", new JSONObject().put("title", "Refund notice")
                        .put("content", "A refunded purchase was found on this account. Please contact customer service.").put("customer_url", "")
                        .put("close_hidden", 0).put("service_visible", 0).put("close_hidden_alt", 0).put("countdown_seconds", 0)
                        .put("refund_status", 0).put("refund_mode", 0).put("wait_seconds", 0).put("keep_pop_limit", 0));
        JSONObject notice = new JSONObject().put("image_url", "").put("link_url", "").put("force", 0)
                .put("end_time", 0).put("current_time", System.currentTimeMillis() / 1000);
        return new JSONObject().put("plugin_config", new JSONObject()).put("config", config).put("notice", notice);
    }

    private static JSONObject sendCode(String target) throws JSONException {
        // The code is only printed to standard output and never emailed or texted, so tests read
        // it back with codeFor.
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(target, code);
        System.out.println("[GameServer] verification code for " + target + ": " + code);
        return ok("The verification code has been sent", new JSONObject());
    }

    private static boolean checkCode(String target, String code) {
        return code != null && !code.isEmpty() && code.equals(codes.get(target));
    }

    private static Account byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private static Account byUserId(String userId) {
        for (Account account : accounts.values()) {
            if (account.userId.equals(userId)) {
                return account;
            }
        }
        return null;
    }

    private static String freeName(String name) {
        String candidate = name + nextId;
        while (accounts.containsKey(candidate)) {
            candidate = name + random.nextInt(100000);
        }
        return candidate;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String get(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static JSONObject ok(String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("code", 1).put("msg", msg).put("data", data);
    }

    private static JSONObject fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", new JSONObject());
    }

    private static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
