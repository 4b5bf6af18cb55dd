/*
 * Turns JSON reply strings from the server into Bundles, string maps or Gson-built entity objects.
 * Most methods run the same steps: empty text throws ApiException(5901), then "code" and "msg" are
 * read, and a non-zero code throws ApiException(msg, code). Only after that are fields extracted,
 * and a JSONException from that part is wrapped in ApiException. parseAsAllowCode110 also accepts
 * code 110, while parseAsUnchecked, parseAuthProduct and parseBundleList read no code at all.
 * Callers share one instance through getInstance, and the parser keeps no per-call state.
 */
package com.zalvafen.video.hsyl.response;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalvafen.video.hsyl.beans.AuthProductEntity;
import com.zalvafen.video.hsyl.beans.CategoryItemEntity;
import com.zalvafen.video.hsyl.beans.FavoriteEntity;
import com.zalvafen.video.hsyl.beans.FreeProductIdListEntity;
import com.zalvafen.video.hsyl.beans.HotWordEntity;
import com.zalvafen.video.hsyl.beans.LiveListEntity;
import com.zalvafen.video.hsyl.beans.LiveNewScheduleEntity;
import com.zalvafen.video.hsyl.beans.LiveScheduleEntity;
import com.zalvafen.video.hsyl.beans.OrderEntity;
import com.zalvafen.video.hsyl.beans.SingleScheduleDetailEntity;
import com.zalvafen.video.hsyl.beans.VideoEntity;
import com.zalvafen.video.hsyl.beans.ZixunDetailEntity;
import com.zalvafen.video.hsyl.log.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser
{
  public static final String TAG = ResponseParser.class.getSimpleName();
  private static ResponseParser instance = null;

  /**
   * Creates the instance on the first call and returns that same object afterwards.
   */
  public static ResponseParser getInstance()
  {
    if (instance == null) {
      instance = new ResponseParser();
    }
    return instance;
  }

  /**
   * On success returns token and phone, plus uid, bind and phoneStatus when the reply has a uid
   * key; a missing token throws ApiException(5902).
   */
  public Bundle parseLogin(String json) throws ApiException
  {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Bundle bundle;
    try {
      JSONObject response = new JSONObject(json);
      // optInt yields 0 when "code" is missing or not a number, so a reply such as {"token":"t"}
      // passes this check as a success; the same holds in every method that reads code this way.
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      bundle = new Bundle();
      // An empty token string still passes, since only the key's presence is checked.
      if (!response.has("token"))
        throw new ApiException(5902);
      String token = response.optString("token");
      // optString returns an empty string when phone is absent, so the Bundle always holds a phone
      // entry.
      String phone = response.optString("phone");
      bundle.putString("token", token);
      bundle.putString("phone", phone);
      // This branch is entered only when the response has a "uid" key. "bind" and "phoneStatus"
      // must then exist, or getString throws.
      if (response.has("uid")) {
        String uid = response.optString("uid");
        String bind = response.getString("bind");
        String phoneStatus = response.getString("phoneStatus");
        bundle.putString("uid", uid);
        bundle.putString("bind", bind);
        bundle.putString("phoneStatus", phoneStatus);
      }
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return bundle;
  }

  /**
   * Returns what Gson().fromJson yields for the whole text, but only when the code is 0.
   */
  public <T> T parseAs(String json, Class<T> type) throws ApiException
  {
    if (TextUtils.isEmpty(json))
    {
      throw new ApiException(5901);
    }
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code == 0) {
        // Gson maps the whole reply text onto the target type, code and msg included; top-level
        // keys with no matching field are ignored.
        return new Gson().fromJson(json, type);
      }
      throw new ApiException(msg, code);
    }
    catch (ApiException e) {
      throw e;
    }
    catch (Exception e) {
      // Any other failure, such as malformed JSON or a Gson error, becomes a wrapped ApiException.
      throw new ApiException(e);
    }
  }

  /**
   * Flattens the info object into a Bundle: image sources with start and end from imagelist, path,
   * phoneNum as the array's JSON text, and RoundTime. A missing info throws 5905; a missing
   * imagelist, srclist or phoneNum throws JSONException, which is wrapped.
   */
  public Bundle parseLiveInfo(String json)
    throws ApiException
  {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Bundle bundle;
    int code;
    String msg;
    try {
      JSONObject response = new JSONObject(json);
      code = response.optInt("code");
      msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      if (!response.has("info"))
        throw new ApiException(5905);
      bundle = new Bundle();
      JSONObject info = response.getJSONObject("info");
      JSONObject imageList = info.getJSONObject("imagelist");
      if (imageList != null) {
        JSONArray localJSONArray = imageList.getJSONArray("srclist");
        StringBuilder localStringBuilder = new StringBuilder();
        // at most the first three images, each followed by "|"
        for (int i1 = 0; i1 < (localJSONArray.length() > 3 ? 3 : localJSONArray.length()); ++i1) {
          localStringBuilder.append(localJSONArray
            .get(i1) + "|");
        }
        // Example: a srclist of ["a","b","c","d"] gives "a|b|c|", and an empty srclist gives an
        // empty string.
        bundle.putString("src", localStringBuilder.toString());
        bundle.putString("start", imageList.optString("start"));
        bundle.putString("end", imageList.optString("end"));
      }

      bundle.putString("path", info.optString("path"));
      // The array is stored as its JSON text, for example ["1","2"], so the caller has to parse it
      // again.
      bundle.putString("phoneNum", info
        .getJSONArray("phoneNum").toString());

      // optLong gives 0 when RoundTime is missing or not numeric.
      bundle.putLong("RoundTime", info
        .optLong("RoundTime"));
    }
    catch (JSONException e) {
      throw new ApiException(e);
    }
    return bundle;
  }

  /**
   * Works like parseAs, except that code 110 also reaches Gson().fromJson; any other non-zero code throws.
   */
  public <T> T parseAsAllowCode110(String json, Class<T> type)
    throws ApiException
  {
    if (TextUtils.isEmpty(json)) {
      throw new ApiException(5901);
    }
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      // code 110 is accepted like success
      if ((0x6E == code) || (code == 0))
        return new Gson().fromJson(json, type);
      throw new ApiException(msg, code);
    }
    catch (ApiException e) {
      throw e;
    }
    catch (Exception e) {      throw new ApiException(e);
    }
  }

  /**
   * Returns code, msg, uid and bind, with checks in this order: code, then info (5905), then uid
   * inside info (5903), then bind (5904).
   */
  public Bundle parseUserInfo(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Bundle bundle;
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      if (!response.has("info"))
        throw new ApiException("返回数据缺少必要信息info", 5905);
      bundle = new Bundle();
      // Only a zero code gets this far, so the stored code text is always "0".
      String codeText = Integer.toString(code);
      bundle.putString("code", codeText);
      bundle.putString("msg", msg);
      JSONObject info = response.getJSONObject("info");
      if (!info.has("uid"))
        throw new ApiException(5903);
      if (!info.has("bind"))
        throw new ApiException(5904);
      String uid = info.optString("uid");
      String bind = info.optString("bind");
      bundle.putString("uid", uid);
      bundle.putString("bind", bind);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return bundle;
  }

  /**
   * There is no code check: any non-empty text goes straight to Gson().fromJson, whatever its "code".
   */
  public <T> T parseAsUnchecked(String json, Class<T> type)
    throws ApiException
  {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    try
    {
      return new Gson().fromJson(json, type);
    } catch (Exception e) {      throw new ApiException(e);
    }
  }

  /**
   * Reads update details from the first entry of info.list. When info or list is absent, the
   * returned Bundle is empty. An entry missing version, isupdate or path throws 5906, 5907 or
   * 5900, checked in that order.
   */
  public Bundle parseUpdateInfo(String json)
    throws ApiException
  {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Bundle bundle;
    int code;
    String msg;
    try {
      JSONObject response = new JSONObject(json);
      code = response.optInt("code");
      msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      bundle = new Bundle();

      if (response.has("info")) {
        JSONObject info = response.getJSONObject("info");
        if (info != null && info.has("list")) {
          JSONArray localJSONArray = info.getJSONArray("list");

          // Only the first list entry is read; an empty list makes getJSONObject(0) throw, which
          // is wrapped as ApiException.
          JSONObject entry = localJSONArray.getJSONObject(0);
          if (!TextUtils.isEmpty(entry.optString("version"))) {
            if (!TextUtils.isEmpty(entry.optString("isupdate"))) {
              if (!TextUtils.isEmpty(entry.optString("path"))) {
                bundle.putInt("appid", entry.optInt("appid"));
                bundle.putString("appName", entry.optString("appName"));
                bundle.putString("version", entry.optString("version"));
                // isupdate was checked as text but is stored as an int, so a value like "yes"
                // passes the check above and is stored as 0 by optInt.
                bundle.putInt("isupdate", entry.optInt("isupdate"));
                bundle.putString("path", entry.optString("path"));
                bundle.putString("description", entry.optString("description"));
                bundle.putString("updatemodel", entry.optString("updatemodel"));
              } else {
                throw new ApiException(5900);
              }
            } else {
              throw new ApiException(5907);
            }
          } else {
            throw new ApiException(5906);
          }
        }
      }
    }
    catch (JSONException e)
    {
      throw new ApiException(e);
    }
    return bundle;
  }

  /**
   * Returns code, msg, out_trade_no and sign; a missing trade number or sign becomes an empty
   * string.
   */
  public Bundle parsePayResult(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Bundle bundle;
    try {
      JSONObject response = new JSONObject(json);
      // getInt and getString, unlike the optInt calls elsewhere, make a reply without code or msg
      // throw JSONException, which is wrapped as ApiException, rather than count as success.
      int code = response.getInt("code");
      String msg = response.getString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      bundle = new Bundle();
      String outTradeNo = response.optString("out_trade_no");
      String sign = response.optString("sign");
      bundle.putInt("code", code);
      bundle.putString("msg", msg);
      bundle.putString("out_trade_no", outTradeNo);
      bundle.putString("sign", sign);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return bundle;
  }

  /**
   * Returns a map of code ("0"), msg and nickname, with an empty nickname when the key is absent.
   */
  public Map<String, String> parseNickname(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Map<String, String> result;
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      String nickname = response.optString("nickname");
      result = new HashMap<>();

      result.put("code", String.valueOf(code));
      result.put("msg", msg);
      result.put("nickname", nickname);
    }
    catch (JSONException e) {
      throw new ApiException(e);
    }
    return result;
  }

  /**
   * Same shape as parseNickname, carrying subId instead of nickname.
   */
  public Map<String, String> parseSubscribeId(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Map<String, String> result;
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      String subId = response.optString("subId");
      result = new HashMap<>();

      String codeText = String.valueOf(code);
      result.put("code", codeText);
      result.put("msg", msg);
      result.put("subId", subId);
    }
    catch (JSONException e) {
      throw new ApiException(e);
    }
    return result;
  }

  /**
   * Returns a map with only code ("0") and msg once the code check passes.
   */
  public Map<String, String> parseCodeMessage(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    HashMap<String, String> result;
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      result = new HashMap<>();
      result.put("code", Integer.toString(code));
      result.put("msg", msg);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return result;
  }

  /**
   * Bundle form of parseCodeMessage: code as the int 0, and msg.
   */
  public Bundle parseResultCode(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    Bundle bundle;
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      bundle = new Bundle();
      bundle.putInt("code", code);
      bundle.putString("msg", msg);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return bundle;
  }

  /**
   * Checks code first, then lets Gson build the entity from the full reply text.
   */
  public VideoEntity parseVideo(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
    } catch (JSONException e) {
      throw new ApiException(e);
    }

    // Gson runs outside the try, so a Gson exception here reaches the caller as is rather than as
    // ApiException; parseLiveList, parseFreeProductIds, parseLiveSchedule, parseLiveNewSchedule
    // and parseSingleScheduleDetail follow the same pattern.
    return new Gson().fromJson(json, VideoEntity.class);
  }

  public LiveListEntity parseLiveList(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
    } catch (JSONException e) {
      throw new ApiException(e);
    }

    return new Gson().fromJson(json, LiveListEntity.class);
  }

  public FreeProductIdListEntity parseFreeProductIds(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return new Gson()
      .fromJson(json, FreeProductIdListEntity.class);
  }

  public LiveScheduleEntity parseLiveSchedule(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return new Gson().fromJson(json, LiveScheduleEntity.class);
  }

  public LiveNewScheduleEntity parseLiveNewSchedule(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return new Gson()
      .fromJson(json, LiveNewScheduleEntity.class);
  }

  /**
   * There is no code check: any non-empty text goes to Gson().fromJson.
   */
  public AuthProductEntity parseAuthProduct(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    // No try surrounds this call, so Gson exceptions reach the caller unwrapped.
    return new Gson().fromJson(json, AuthProductEntity.class);
  }

  /**
   * Delegates to parseAs, so code 0 is required and any failure arrives as ApiException;
   * parseFavorite, parseHotWord and parseCategoryItem do the same for their types.
   */
  public OrderEntity parseOrder(String json) throws ApiException {
    return parseAs(json, OrderEntity.class);
  }

  public FavoriteEntity parseFavorite(String json) throws ApiException {
    return parseAs(json, FavoriteEntity.class);
  }

  /**
   * Checks the outer code, then passes the text of the info value to parseAs. The entity is built
   * from info alone, and info's own code, read by optInt, must be missing or 0.
   */
  public ZixunDetailEntity parseZixunDetail(String json) throws ApiException
  {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    ZixunDetailEntity localZixunDetailEntity;
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");
      if (code != 0)
        throw new ApiException(msg, code);
      // getString turns an info object into its JSON text; for example {"code":0,"info":{"id":1}}
      // passes {"id":1} on, and its missing code counts as 0.
      String info = response.getString("info");
      localZixunDetailEntity = parseAs(info, ZixunDetailEntity.class);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return localZixunDetailEntity;
  }

  public HotWordEntity parseHotWord(String json) throws ApiException {
    return parseAs(json, HotWordEntity.class);
  }

  public CategoryItemEntity parseCategoryItem(String json) throws ApiException
  {
    return parseAs(json, CategoryItemEntity.class);
  }

  /**
   * Reads the data array into one Bundle per element, in array order, holding index (0 if absent)
   * and path (empty if absent); no code is checked.
   */
  public List<Bundle> parseBundleList(String json) throws ApiException
  {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    // An empty data array returns an empty list, not an error.
    List<Bundle> result = new ArrayList<>();
    try
    {
      JSONObject response = new JSONObject(json);
      JSONArray localJSONArray = response.getJSONArray("data");
      for (int i = 0; i < localJSONArray.length(); ++i) {
        Bundle bundle = new Bundle();
        int index = localJSONArray.getJSONObject(i).optInt("index");
        bundle.putInt("index", index);
        String path = localJSONArray.getJSONObject(i).optString("path");
        bundle.putString("path", path);
        result.add(bundle);
      }
    }
    catch (JSONException e) {
      // Only the message text is passed on here, whereas the other methods hand the whole
      // JSONException to ApiException.
      throw new ApiException(e.getMessage());
    }
    return result;
  }

  /**
   * Same check-then-Gson pattern as parseVideo, for a single schedule detail.
   */
  public SingleScheduleDetailEntity parseSingleScheduleDetail(String json) throws ApiException {
    if (TextUtils.isEmpty(json))
      throw new ApiException(5901);
    try {
      JSONObject response = new JSONObject(json);
      int code = response.optInt("code");
      String msg = response.optString("msg");

      if (code != 0)
        throw new ApiException(msg, code);
    } catch (JSONException e) {
      throw new ApiException(e);
    }
    return new Gson()
      .fromJson(json, SingleScheduleDetailEntity.class);
  }
}
