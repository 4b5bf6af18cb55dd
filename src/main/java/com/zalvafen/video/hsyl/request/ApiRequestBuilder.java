package com.zalvafen.video.hsyl.request;

import android.content.Context;
import android.os.Bundle;

import com.zalvafen.video.hsyl.config.AppConfig;
import com.zalvafen.video.hsyl.log.ApiException;
import com.zalvafen.video.hsyl.log.AppUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * HTTP client of the app's server. Each call m(ctx, a, b, ...) posts to
 * AppConfig.serverUrl + "/api/m" a form with fields named as its parameters (String[] values
 * joined with ","), plus token, uid, deviceId and version, and returns the reply body. The OMS
 * calls fetch static JSON files with GET serverUrl + "/oms" + path. Every call blocks, so it runs
 * off the UI thread. No network or an I/O failure throws ApiException(926); an HTTP status other
 * than 200 throws ApiException with that status.
 */
public class ApiRequestBuilder {

	/** Settings file and key that hold the session token saved after requestLoading. */
	private static final String PREFS_NAME = "hsyl_settings";
	private static final String KEY_TOKEN = "token";

	private static final int TIMEOUT = 15000;

	private final Context context;

	public ApiRequestBuilder(Context context) {
		this.context = context;
	}

	// ---- session / user account

	public String requestLoading(Context ctx) throws ApiException {
		return post(ctx, "requestLoading");
	}

	public String requestLogin(Context ctx, String account, String password) throws ApiException {
		return post(ctx, "requestLogin", "account", account, "password", password);
	}

	/** Registers an account (e-mail or phone) with its password: {code, msg, info:{uid, bind}}. */
	public String register(Context ctx, String uname, String upass) throws ApiException {
		return post(ctx, "register", "uname", uname, "upass", upass);
	}

	public String clientLoginByToken(Context ctx) throws ApiException {
		return post(ctx, "clientLoginByToken");
	}

	public String getSmsRegConfig(Context ctx) throws ApiException {
		return post(ctx, "getSmsRegConfig");
	}

	public String sendMsg(Context ctx, String uname, String codeType) throws ApiException {
		return post(ctx, "sendMsg", "uname", uname, "codeType", codeType);
	}

	/** upass and code are null on the e-mail path. */
	public String resetUserPwd(Context ctx, String uname, String upass, String code) throws ApiException {
		return post(ctx, "resetUserPwd", "uname", uname, "upass", upass, "code", code);
	}

	public String modifyUserPwd(Context ctx, String oldPassword, String newPassword) throws ApiException {
		return post(ctx, "modifyUserPwd", "oldPassword", oldPassword, "newPassword", newPassword);
	}

	public String modifyNickName(Context ctx, String nickName) throws ApiException {
		return post(ctx, "modifyNickName", "nickName", nickName);
	}

	public String queryUserInfo(Context ctx) throws ApiException {
		return post(ctx, "queryUserInfo");
	}

	// ---- start-up / config

	public String requestUpdate(Context ctx) throws ApiException {
		return post(ctx, "requestUpdate");
	}

	public String getJsonPath(Context ctx) throws ApiException {
		return post(ctx, "getJsonPath");
	}

	public String getHomeIndex(Context ctx) throws ApiException {
		return post(ctx, "getHomeIndex");
	}

	// ---- OMS files and catalogue

	/** Fetches a JSON file of the content system by its path. */
	public String getOmsContent(Context ctx, String path) throws ApiException {
		return oms(ctx, path, null);
	}

	/** Same as getOmsContent, naming the recommendation slot the path came from. */
	public String getOmsContentWithPath(Context ctx, String path, String recommendid) throws ApiException {
		return oms(ctx, path, recommendid);
	}

	public String programSearch(Context ctx, String ptype, int pno, int psize, List<BasicNameValuePair> conditions, String[] fields) throws ApiException {
		return post(ctx, "programSearch", conditions, "ptype", ptype, "pno", String.valueOf(pno), "psize", String.valueOf(psize), "fields", join(fields));
	}

	public String getSeries(Context ctx, String ptype, int pno, int psize, List<BasicNameValuePair> conditions, String[] fields) throws ApiException {
		return post(ctx, "getSeries", conditions, "ptype", ptype, "pno", String.valueOf(pno), "psize", String.valueOf(psize), "fields", join(fields));
	}

	public String keywordSearch(Context ctx, String keyword, int pno, int psize, String productid, String[] fields) throws ApiException {
		return post(ctx, "keywordSearch", "keyword", keyword, "pno", String.valueOf(pno), "psize", String.valueOf(psize), "productid", productid, "fields", join(fields));
	}

	public String getProgramInfo(Context ctx, String contentId, String[] fields) throws ApiException {
		return post(ctx, "getProgramInfo", "contentId", contentId, "fields", join(fields));
	}

	public String getProgramInfoWithRecommend(Context ctx, String contentId, String[] fields, String recommendid) throws ApiException {
		return post(ctx, "getProgramInfoWithRecommend", "contentId", contentId, "fields", join(fields), "recommendid", recommendid);
	}

	public String likeProgram(Context ctx, List<BasicNameValuePair> conditions, String contentId, String productId, int pno, int psize, String[] fields, int ptype) throws ApiException {
		return post(ctx, "likeProgram", conditions, "contentId", contentId, "productId", productId, "pno", String.valueOf(pno), "psize", String.valueOf(psize), "fields", join(fields), "ptype", String.valueOf(ptype));
	}

	public String getRelatedProgram(Context ctx, String contentId, String productId, int pno, int psize, String[] fields, int ptype) throws ApiException {
		return post(ctx, "getRelatedProgram", "contentId", contentId, "productId", productId, "pno", String.valueOf(pno), "psize", String.valueOf(psize), "fields", join(fields), "ptype", String.valueOf(ptype));
	}

	public String getRelatedProgramByType(Context ctx, String contentId, String productId, String contentType, int pno, int psize, String[] fields, int ptype) throws ApiException {
		return post(ctx, "getRelatedProgramByType", "contentId", contentId, "productId", productId, "contentType", contentType, "pno", String.valueOf(pno), "psize", String.valueOf(psize), "fields", join(fields), "ptype", String.valueOf(ptype));
	}

	// ---- play / authorisation / download

	public String authProgram(Context ctx, String contentId, String productId, String freeflag, String freeliveId, String recommendid) throws ApiException {
		return post(ctx, "authProgram", "contentId", contentId, "productId", productId, "freeflag", freeflag, "freeliveId", freeliveId, "recommendid", recommendid);
	}

	public String getPlayInfo(Context ctx, String ptype, String pId, String contentId, String freeflag, String recommendid) throws ApiException {
		return post(ctx, "getPlayInfo", "ptype", ptype, "pId", pId, "contentId", contentId, "freeflag", freeflag, "recommendid", recommendid);
	}

	public String playedTime(Context ctx, String ptype, String contentId) throws ApiException {
		return post(ctx, "playedTime", "ptype", ptype, "contentId", contentId);
	}

	public String getDownloadInfo(Context ctx, String contentId, String ptype, String recommendid) throws ApiException {
		return post(ctx, "getDownloadInfo", "contentId", contentId, "ptype", ptype, "recommendid", recommendid);
	}

	// ---- favourites / history

	public String addFavourite(Context ctx, String contentType, String contentId, String remark) throws ApiException {
		return post(ctx, "addFavourite", "contentType", contentType, "contentId", contentId, "remark", remark);
	}

	/** contentIds is a comma-joined list. */
	public String delFavourites(Context ctx, String contentIds, String contentType) throws ApiException {
		return post(ctx, "delFavourites", "contentIds", contentIds, "contentType", contentType);
	}

	public String getFavouriteList(Context ctx, String contentType, String pno, String psize, String[] fields) throws ApiException {
		return post(ctx, "getFavouriteList", "contentType", contentType, "pno", pno, "psize", psize, "fields", join(fields));
	}

	/** playTime and duration are in seconds. */
	public String addPlayed(Context ctx, String ptype, String contentId, long playTime, long duration) throws ApiException {
		return post(ctx, "addPlayed", "ptype", ptype, "contentId", contentId, "playTime", String.valueOf(playTime), "duration", String.valueOf(duration));
	}

	/** An empty contentIds clears the whole history of that type. */
	public String delPlayed(Context ctx, String contentIds, String ptype) throws ApiException {
		return post(ctx, "delPlayed", "contentIds", contentIds, "ptype", ptype);
	}

	public String getPlayedList(Context ctx, String pno, String psize, String[] fields) throws ApiException {
		return post(ctx, "getPlayedList", "pno", pno, "psize", psize, "fields", join(fields));
	}

	// ---- live

	/** liveIds is a comma-joined list. */
	public String getNowProgram(Context ctx, String liveIds) throws ApiException {
		return post(ctx, "getNowProgram", "liveIds", liveIds);
	}

	public String getLiveSchedule(Context ctx, String liveIds) throws ApiException {
		return post(ctx, "getLiveSchedule", "liveIds", liveIds);
	}

	public String getLiveNewSchedule(Context ctx, String[] liveIds, String date) throws ApiException {
		return post(ctx, "getLiveNewSchedule", "liveIds", join(liveIds), "date", date);
	}

	public String getLiveChannelPrograms(Context ctx, String[] liveIds, String date) throws ApiException {
		return post(ctx, "getLiveChannelPrograms", "liveIds", join(liveIds), "date", date);
	}

	public String getLiveProgramInfo(Context ctx, String liveId, String time) throws ApiException {
		return post(ctx, "getLiveProgramInfo", "liveId", liveId, "time", time);
	}

	// ---- comments

	public String addCommentV2(Context ctx, String productId, String rid, String comment, String title, int commentType, String parentId) throws ApiException {
		return post(ctx, "addCommentV2", "productId", productId, "rid", rid, "comment", comment, "title", title, "commentType", String.valueOf(commentType), "parentId", parentId);
	}

	public String getCommentList(Context ctx, String rid, int commentType, int page, int size) throws ApiException {
		return post(ctx, "getCommentList", "rid", rid, "commentType", String.valueOf(commentType), "page", String.valueOf(page), "size", String.valueOf(size));
	}

	public String getUserComment(Context ctx, int commentType, int size, String v) throws ApiException {
		return post(ctx, "getUserComment", "commentType", String.valueOf(commentType), "size", String.valueOf(size), "v", v);
	}

	// ---- interactive / activities / lottery

	public String getActivityVoteInfo(Context ctx, String activityId) throws ApiException {
		return post(ctx, "getActivityVoteInfo", "activityId", activityId);
	}

	/** vote holds activityid, beansetactivityid and voteinfo (the voted answer as JSON). */
	public String userVote(Context ctx, Bundle vote) throws ApiException {
		return post(ctx, "userVote", "activityid", vote.getString("activityid"), "beansetactivityid", vote.getString("beansetactivityid"), "voteinfo", vote.getString("voteinfo"));
	}

	public String getRuleInfo(Context ctx, String path) throws ApiException {
		return post(ctx, "getRuleInfo", "path", path);
	}

	public String getPrizeSet(Context ctx, String activityId, int type) throws ApiException {
		return post(ctx, "getPrizeSet", "activityId", activityId, "type", String.valueOf(type));
	}

	public String getLotteryList(Context ctx, String activityId, String size, int page) throws ApiException {
		return post(ctx, "getLotteryList", "activityId", activityId, "size", size, "page", String.valueOf(page));
	}

	public String getActivityWinInfo(Context ctx, String activityId, String pageSize, int page) throws ApiException {
		return post(ctx, "getActivityWinInfo", "activityId", activityId, "pageSize", pageSize, "page", String.valueOf(page));
	}

	public String lottery(Context ctx, String activityId, String type) throws ApiException {
		return post(ctx, "lottery", "activityId", activityId, "type", type);
	}

	public String getActivityInfo(Context ctx, String activityId, String type) throws ApiException {
		return post(ctx, "getActivityInfo", "activityId", activityId, "type", type);
	}

	/** Sign-up form of an activity; ext is a JSON object with the form's free fields. */
	public String signUpInteractive(Context ctx, int activityId, String mobile, String applyType, String email, String address, String ext, String idCard, String remark, String name, int gender, String deviceId, String contact) throws ApiException {
		return post(ctx, "signUpInteractive", "activityId", String.valueOf(activityId), "mobile", mobile, "applyType", applyType, "email", email, "address", address, "ext", ext, "idCard", idCard, "remark", remark, "name", name, "gender", String.valueOf(gender), "deviceId", deviceId, "contact", contact);
	}

	public String addIntegral(Context ctx, String code) throws ApiException {
		return post(ctx, "addIntegral", "code", code);
	}

	// ---- orders / payment / subscriptions

	public String subscribe(Context ctx, String productId, String contentId, String purchaseType) throws ApiException {
		return post(ctx, "subscribe", "productId", productId, "contentId", contentId, "purchaseType", purchaseType);
	}

	public String unSubscribeInstant(Context ctx, String subId, String productId) throws ApiException {
		return post(ctx, "unSubscribeInstant", "subId", subId, "productId", productId);
	}

	public String subscribeCcg(Context ctx) throws ApiException {
		return post(ctx, "subscribeCcg");
	}

	/** price is in fen; the server answers the signed order (out_trade_no, sign). */
	public String alipayPay(Context ctx, String packageName, String productId, int nums, int price, String productName, String productDesc, String categoryId, int accId, String contentId) throws ApiException {
		return post(ctx, "alipayPay", "packageName", packageName, "productId", productId, "nums", String.valueOf(nums), "price", String.valueOf(price), "productName", productName, "productDesc", productDesc, "categoryId", categoryId, "accId", String.valueOf(accId), "contentId", contentId);
	}

	public String getUserSubscription(Context ctx) throws ApiException {
		return post(ctx, "getUserSubscription");
	}

	public String toSubscribe(Context ctx, String productId) throws ApiException {
		return post(ctx, "toSubscribe", "productId", productId);
	}

	public String unSubscribe(Context ctx, String productId) throws ApiException {
		return post(ctx, "unSubscribe", "productId", productId);
	}

	public String getInfoByUid(Context ctx) throws ApiException {
		return post(ctx, "getInfoByUid");
	}

	public String getSubscribeList(Context ctx) throws ApiException {
		return post(ctx, "getSubscribeList");
	}

	// ---- push / logs / feedback

	public String getPushMessages(Context ctx) throws ApiException {
		return post(ctx, "getPushMessages");
	}

	/** Reports that the push message pushId was opened. */
	public String logForPush(Context ctx, String pushId) throws ApiException {
		return post(ctx, "logForPush", "pushId", pushId);
	}

	/** Uploads a saved crash log. */
	public String uploadLog(Context ctx, String logFilename, String logMessage) throws ApiException {
		return post(ctx, "uploadLog", "logFilename", logFilename, "logMessage", logMessage);
	}

	/** Reports the result of an update download: "02" failed, "03" finished. */
	public String updateReport(Context ctx, String status) throws ApiException {
		return post(ctx, "updateReport", "status", status);
	}

	public String logAction(Context ctx, String actionParams) throws ApiException {
		return post(ctx, "logAction", "actionParams", actionParams);
	}

	public String problemBack(Context ctx, String content) throws ApiException {
		return post(ctx, "problemBack", "content", content);
	}

	public String queryByPhone(Context ctx, Integer page, Integer size) throws ApiException {
		return post(ctx, "queryByPhone", "page", String.valueOf(page), "size", String.valueOf(size));
	}

	// ---- weather

	/** Weather service access token: {res_code, access_token, expires_in}. */
	public String fetchAccessToken() throws ApiException {
		return send(context, "POST", AppConfig.serverUrl + "/weather/token", form(context, null));
	}

	public String getWeatherForecast(Context ctx, String weatherType) throws ApiException {
		return send(ctx, "GET", AppConfig.serverUrl + "/weather/forecast?type=" + encode(weatherType)
				+ "&access_token=" + encode(AppUtils.getAccessToken(ctx)), null);
	}

	// ---- transport

	private String post(Context ctx, String method, String... keyValues) throws ApiException {
		return post(ctx, method, null, keyValues);
	}

	private String post(Context ctx, String method, List<BasicNameValuePair> pairs, String... keyValues) throws ApiException {
		Context c = ctx != null ? ctx : context;
		return send(c, "POST", AppConfig.serverUrl + "/api/" + method, form(c, pairs, keyValues));
	}

	/** GET of an OMS file; a path without its leading "/" gets one. */
	private String oms(Context ctx, String path, String recommendid) throws ApiException {
		String p = path == null ? "" : (path.startsWith("/") ? path : "/" + path);
		String query = (recommendid == null || recommendid.length() == 0) ? "" : "?recommendid=" + encode(recommendid);
		return send(ctx != null ? ctx : context, "GET", AppConfig.serverUrl + "/oms" + p + query, null);
	}

	/**
	 * Builds the form body: the call's own fields (null values left out), the extra pairs, then
	 * the common fields token, uid, deviceId and version where the call didn't give them.
	 */
	private String form(Context ctx, List<BasicNameValuePair> pairs, String... keyValues) {
		StringBuilder body = new StringBuilder();
		Set<String> names = new HashSet<String>();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			field(body, names, keyValues[i], keyValues[i + 1]);
		}
		if (pairs != null) {
			for (BasicNameValuePair pair : pairs) {
				field(body, names, pair.getName(), pair.getValue());
			}
		}
		commonField(body, names, "token", readToken(ctx));
		commonField(body, names, "uid", text(AppUtils.getUserId(ctx)));
		commonField(body, names, "deviceId", text(AppUtils.getDeviceId(ctx)));
		commonField(body, names, "version", text(AppUtils.getClientVersion(ctx)));
		return body.toString();
	}

	private static void commonField(StringBuilder body, Set<String> names, String name, String value) {
		if (!names.contains(name)) {
			field(body, names, name, value);
		}
	}

	private static void field(StringBuilder body, Set<String> names, String name, String value) {
		if (name == null || value == null) {
			return;
		}
		if (body.length() > 0) {
			body.append('&');
		}
		body.append(encode(name)).append('=').append(encode(value));
		names.add(name);
	}

	/** The session token that requestLoading's reply gave (saved by AppUtils.saveToken). */
	private static String readToken(Context ctx) {
		return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
	}

	private static String text(Object value) {
		return value == null ? null : value.toString();
	}

	private static String join(String[] values) {
		if (values == null) {
			return null;
		}
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0) {
				joined.append(',');
			}
			joined.append(values[i]);
		}
		return joined.toString();
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Sends one request and returns the body as UTF-8 text. body is the form for a POST, null for
	 * a GET.
	 */
	private String send(Context ctx, String method, String url, String body) throws ApiException {
		if (!AppUtils.isNetworkAvailable(ctx)) {
			throw new ApiException(ApiException.NO_NETWORK);
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Accept-Charset", "UTF-8");
			if (body != null) {
				byte[] bytes = body.getBytes("UTF-8");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = conn.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			int status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				throw new ApiException(errorMessage(conn), status);
			}
			return read(conn.getInputStream());
		} catch (IOException e) {
			throw new ApiException(e.getMessage(), ApiException.NO_NETWORK);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** The "msg" of an error reply, else the HTTP status text. */
	private static String errorMessage(HttpURLConnection conn) throws IOException {
		InputStream error = conn.getErrorStream();
		String text = error == null ? "" : read(error);
		try {
			String msg = new JSONObject(text).optString("msg");
			if (msg.length() > 0) {
				return msg;
			}
		} catch (Exception e) {
			// not a JSON reply
		}
		return conn.getResponseMessage();
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			return buffer.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
