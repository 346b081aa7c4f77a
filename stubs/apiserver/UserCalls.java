/* Stand-in for the app's shop server (the real one cannot be had): users, sign-in and uploads. */
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Call;

/**
 * Phone codes, phone and social sign-in, registration, the user's profile and file uploads.
 */
final class UserCalls {

    private final Store mStore;

    private UserCalls(Store store) {
        mStore = store;
    }

    static void register(ApiServer server, Store store) {
        UserCalls calls = new UserCalls(store);
        server.route("GET", "user/code/send", calls::sendPhoneCode);
        server.route("GET", "user/code/check", calls::checkPhoneCode);
        server.route("POST", "user/login/mobile", calls::mobileLogin);
        server.route("POST", "user/register", calls::mobileRegister);
        server.route("POST", "user/login/third", calls::thirdLogin);
        server.route("GET", "user/info", calls::obtainUserInfo);
        server.route("POST", "user/face", calls::updateUserFace);
        server.route("POST", "user/nickname", calls::updateNickname);
        server.route("POST", "user/shop_desc", calls::updateShopDesc);
        server.route("POST", "upload", calls::upload);
    }

    private static String phone(String value) {
        if (value == null || !value.trim().matches("1\\d{10}")) {
            throw new ApiError(400, "Please enter a valid phone number");
        }
        return value.trim();
    }

    private static String codeType(String value) {
        if (!"login".equals(value) && !"register".equals(value)) {
            throw new ApiError(400, "Unknown code type");
        }
        return value;
    }

    private void checkCode(String phone, String type, String verify) {
        String code = mStore.codes.get(phone + "/" + type);
        if (code == null || verify == null || !code.equals(verify.trim())) {
            throw new ApiError(400, "Wrong verification code");
        }
    }

    private Store.User userByPhone(String phone) {
        for (Store.User user : mStore.users.values()) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    JSONObject sendPhoneCode(Call call) {
        String phone = phone(call.param("phone"));
        String type = codeType(call.param("type"));
        String code = String.format("%06d", mStore.random.nextInt(1000000));
        mStore.codes.put(phone + "/" + type, code);
        // The code is only written to the server log, where a test can read it, and no text
        // message reaches the phone as a real shop server would send one.
        ApiServer.LOG.info("SMS to " + phone + ": " + type + " code " + code);
        return ApiServer.ok(null);
    }

    JSONObject checkPhoneCode(Call call) {
        String phone = phone(call.param("phone"));
        checkCode(phone, codeType(call.param("type")), call.param("verify"));
        return ApiServer.ok(null);
    }

    JSONObject mobileLogin(Call call) {
        String phone = phone(call.field("phone"));
        checkCode(phone, "login", call.field("verify"));
        Store.User user = userByPhone(phone);
        if (user == null) {
            throw new ApiError(404, "This phone is not registered");
        }
        mStore.codes.remove(phone + "/login");
        return ApiServer.ok(mStore.userData(user));
    }

    JSONObject mobileRegister(Call call) {
        String phone = phone(call.field("phone"));
        String name = call.field("nick_name") == null ? "" : call.field("nick_name").trim();
        if (name.isEmpty()) {
            throw new ApiError(400, "Please enter a nickname");
        }
        checkCode(phone, "register", call.field("verify"));
        if (userByPhone(phone) != null) {
            throw new ApiError(400, "This phone is already registered");
        }
        mStore.codes.remove(phone + "/register");
        String face = call.field("user_face") == null ? "" : call.field("user_face");
        Store.User user = mStore.register(name, face);
        user.phone = phone;
        return ApiServer.ok(mStore.userData(user));
    }

    JSONObject thirdLogin(Call call) {
        JSONObject data;
        try {
            data = JSON.parseObject(call.field("auth_data"));
        } catch (RuntimeException e) {
            throw new ApiError(400, "Bad sign-in data");
        }
        if (data == null) {
            throw new ApiError(400, "Bad sign-in data");
        }
        String from = data.getString("user_from");
        String id;
        if ("qq".equals(from) || "weixin".equals(from)) {
            id = data.getString("open_id");
        } else if ("weibo".equals(from)) {
            id = data.getString("user_id");
        } else {
            throw new ApiError(400, "Unknown sign-in platform");
        }
        if (id == null || id.isEmpty()) {
            throw new ApiError(400, "Missing platform user id");
        }
        String key = from + ":" + id;
        for (Store.User user : mStore.users.values()) {
            if (key.equals(user.platformKey)) {
                return ApiServer.ok(mStore.userData(user));
            }
        }
        String name = data.getString("nick_name");
        if (name == null || name.isEmpty()) {
            name = from + "_" + id;
        }
        String face = data.getString("user_face");
        Store.User user = mStore.register(name, face == null ? "" : face);
        user.platformKey = key;
        return ApiServer.ok(mStore.userData(user));
    }

    JSONObject obtainUserInfo(Call call) {
        return ApiServer.ok(mStore.userData(call.user()));
    }

    JSONObject updateUserFace(Call call) {
        Store.User user = call.user();
        String face = call.field("user_face");
        if (face == null || face.isEmpty()) {
            throw new ApiError(400, "Please choose a picture");
        }
        user.face = face;
        user.shop.logo = face;
        mStore.updateChatUser(user);
        return ApiServer.ok(null);
    }

    JSONObject updateNickname(Call call) {
        Store.User user = call.user();
        String name = call.field("nickname") == null ? "" : call.field("nickname").trim();
        if (name.isEmpty()) {
            throw new ApiError(400, "Please enter a nickname");
        }
        user.name = name;
        user.shop.name = name;
        mStore.updateChatUser(user);
        return ApiServer.ok(null);
    }

    JSONObject updateShopDesc(Call call) {
        Store.User user = call.user();
        user.shop.desc = call.field("desc") == null ? "" : call.field("desc").trim();
        return ApiServer.ok(null);
    }

    /** The raw body is the file; it is served back at base + "files/<name>". */
    JSONObject upload(Call call) {
        String type = call.param("type");
        if (!"video".equals(type) && !"goods".equals(type) && !"face".equals(type)) {
            throw new ApiError(400, "Unknown upload type");
        }
        if (call.body.length == 0) {
            throw new ApiError(400, "The file is empty");
        }
        String name = type + "-" + (mStore.nextFileId++) + extension(call.body);
        mStore.files.put(name, call.body);
        JSONObject answer = ApiServer.ok(null);
        answer.put("imageUrl", mStore.baseUrl + "files/" + name);
        return answer;
    }

    private static String extension(byte[] b) {
        if (b.length >= 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return ".png";
        }
        if (b.length >= 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff) {
            return ".jpg";
        }
        if (b.length >= 4 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8') {
            return ".gif";
        }
        if (b.length >= 8 && b[4] == 'f' && b[5] == 't' && b[6] == 'y' && b[7] == 'p') {
            return ".mp4";
        }
        return ".bin";
    }

    static String contentType(String name) {
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
