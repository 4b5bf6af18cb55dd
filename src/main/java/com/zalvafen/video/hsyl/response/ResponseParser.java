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

/**
 * Turns raw response text into bundles, maps or entity objects. Unless noted, empty or null input
 * throws ApiException(5901), and a non-zero "code" throws ApiException carrying "msg" and that
 * code. JSON errors are rethrown wrapped in ApiException. optInt("code") yields 0 when the field
 * is missing or not a number, so a response without a code passes as success.
 */
public class ResponseParser
{
  public static final String TAG = ResponseParser.class.getSimpleName();
  private static ResponseParser instance = null;

  public static ResponseParser getInstance()
  {
    if (instance == null) {
      instance = new ResponseParser();
    }
    return instance;
  }

  /**
   * Login result: "token" is required (5902), and "phone" becomes "" when missing.
   */
  public Bundle parseLogin(String arg1) throws ApiException
  {
    if (TextUtils.isEmpty(arg1))
      throw new ApiException(5901);
    Bundle localBundle;
    try {
      JSONObject localJSONObject = new JSONObject(arg1);
      int i = localJSONObject.optInt("code");
      String str1 = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str1, i);
      localBundle = new Bundle();
      if (!localJSONObject.has("token"))
        throw new ApiException(5902);
      String str2 = localJSONObject.optString("token");
      String str3 = localJSONObject.optString("phone");
      localBundle.putString("token", str2);
      localBundle.putString("phone", str3);
      // This branch is entered only when the response has a "uid" key. "bind" and "phoneStatus"
      // must then exist, or getString throws.
      if (localJSONObject.has("uid")) {
        String str4 = localJSONObject.optString("uid");
        String str5 = localJSONObject.getString("bind");
        String str6 = localJSONObject.getString("phoneStatus");
        localBundle.putString("uid", str4);
        localBundle.putString("bind", str5);
        localBundle.putString("phoneStatus", str6);
      }
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localBundle;
  }

  /**
   * Returns what Gson().fromJson yields for the whole text, but only when the code is 0.
   */
  public <T> T parseAs(String arg1, Class<T> paramClass) throws ApiException
  {
    if (TextUtils.isEmpty(arg1))
    {
      throw new ApiException(5901);
    }
    try {
      JSONObject localJSONObject = new JSONObject(arg1);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      if (i == 0) {
        return new Gson().fromJson(arg1, paramClass);
      }
      throw new ApiException(str, i);
    }
    catch (ApiException e) {
      throw e;
    }
    catch (Exception e) {
      throw new ApiException(e);
    }
  }

  /**
   * Live info: "info" is required (5905). Inside it, "imagelist", its "srclist" and "phoneNum"
   * must exist, since getJSONObject and getJSONArray throw when they are missing.
   */
  public Bundle parseLiveInfo(String arg1)
    throws ApiException
  {
    if (TextUtils.isEmpty(arg1))
      throw new ApiException(5901);
    Bundle localBundle;
    int i;
    String str;
    try {
      JSONObject localJSONObject1 = new JSONObject(arg1);
      i = localJSONObject1.optInt("code");
      str = localJSONObject1.optString("msg");
      if (i != 0)
        throw new ApiException(str, i);
      if (!localJSONObject1.has("info"))
        throw new ApiException(5905);
      localBundle = new Bundle();
      JSONObject localJSONObject2 = localJSONObject1.getJSONObject("info");
      JSONObject localJSONObject3 = localJSONObject2.getJSONObject("imagelist");
      if (localJSONObject3 != null) {
        JSONArray localJSONArray = localJSONObject3.getJSONArray("srclist");
        StringBuilder localStringBuilder = new StringBuilder();
        // at most the first three images, each followed by "|"
        for (int i1 = 0; i1 < (localJSONArray.length() > 3 ? 3 : localJSONArray.length()); ++i1) {
          // srclist ["a","b","c","d"] gives "a|b|c|", and an empty array gives "".
          localStringBuilder.append(localJSONArray
            .get(i1) + "|");
        }
        localBundle.putString("src", localStringBuilder.toString());
        localBundle.putString("start", localJSONObject3.optString("start"));
        localBundle.putString("end", localJSONObject3.optString("end"));
      }

      localBundle.putString("path", localJSONObject2.optString("path"));
      // phoneNum is stored as the array's JSON text, not split into values.
      localBundle.putString("phoneNum", localJSONObject2
        .getJSONArray("phoneNum").toString());

      // RoundTime is 0 when missing.
      localBundle.putLong("RoundTime", localJSONObject2
        .optLong("RoundTime"));
    }
    catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localBundle;
  }

  /**
   * Works like parseAs, except that code 110 also reaches Gson().fromJson; any other non-zero code throws.
   */
  public <T> T parseAsAllowCode110(String paramString, Class<T> paramClass)
    throws ApiException
  {
    if (TextUtils.isEmpty(paramString)) {
      throw new ApiException(5901);
    }
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      // code 110 is accepted like success
      if ((0x6E == i) || (i == 0))
        return new Gson().fromJson(paramString, paramClass);
      throw new ApiException(str, i);
    }
    catch (ApiException localApiException) {
      throw localApiException;
    }
    catch (Exception localException) {      throw new ApiException(localException);
    }
  }

  /**
   * User info: "info" is required (5905), and within it "uid" (5903) and "bind" (5904) are
   * required.
   */
  public Bundle parseUserInfo(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    Bundle localBundle;
    try {
      JSONObject localJSONObject1 = new JSONObject(paramString);
      int j = localJSONObject1.optInt("code");
      String str = localJSONObject1.optString("msg");
      if (j != 0)
        throw new ApiException(str, j);
      if (!localJSONObject1.has("info"))
        throw new ApiException("返回数据缺少必要信息info", 5905);
      localBundle = new Bundle();
      // Only code 0 gets here, so the stored "code" is always "0".
      String str1 = Integer.toString(j);
      localBundle.putString("code", str1);
      localBundle.putString("msg", str);
      JSONObject localJSONObject2 = localJSONObject1.getJSONObject("info");
      if (!localJSONObject2.has("uid"))
        throw new ApiException(5903);
      if (!localJSONObject2.has("bind"))
        throw new ApiException(5904);
      String str2 = localJSONObject2.optString("uid");
      String str3 = localJSONObject2.optString("bind");
      localBundle.putString("uid", str2);
      localBundle.putString("bind", str3);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localBundle;
  }

  /**
   * There is no code check: any non-empty text goes straight to Gson().fromJson, whatever its "code".
   */
  public <T> T parseAsUnchecked(String arg1, Class<T> paramClass)
    throws ApiException
  {
    if (TextUtils.isEmpty(arg1))
      throw new ApiException(5901);
    try
    {
      return new Gson().fromJson(arg1, paramClass);
    } catch (Exception localException) {      throw new ApiException(localException);
    }
  }

  /**
   * Update info: a missing "info" or "list" is not an error and yields an empty bundle.
   */
  public Bundle parseUpdateInfo(String arg1)
    throws ApiException
  {
    if (TextUtils.isEmpty(arg1))
      throw new ApiException(5901);
    Bundle localBundle;
    int j;
    String str;
    try {
      JSONObject localJSONObject1 = new JSONObject(arg1);
      j = localJSONObject1.optInt("code");
      str = localJSONObject1.optString("msg");
      if (j != 0)
        throw new ApiException(str, j);
      localBundle = new Bundle();

      if (localJSONObject1.has("info")) {
        JSONObject localJSONObject2 = localJSONObject1.getJSONObject("info");
        if (localJSONObject2 != null && localJSONObject2.has("list")) {
          JSONArray localJSONArray = localJSONObject2.getJSONArray("list");

          // Only the first list entry is read. An empty list makes getJSONObject(0) throw, which
          // is rethrown as ApiException.
          JSONObject localJSONObject3 = localJSONArray.getJSONObject(0);
          // The fields are checked in order: version (5906), isupdate (5907), path (5900). All
          // three must be non-empty before any field is copied.
          if (!TextUtils.isEmpty(localJSONObject3.optString("version"))) {
            if (!TextUtils.isEmpty(localJSONObject3.optString("isupdate"))) {
              if (!TextUtils.isEmpty(localJSONObject3.optString("path"))) {
                localBundle.putInt("appid", localJSONObject3.optInt("appid"));
                localBundle.putString("appName", localJSONObject3.optString("appName"));
                localBundle.putString("version", localJSONObject3.optString("version"));
                // isupdate is tested as text above but stored as int, so a non-numeric value is
                // stored as 0.
                localBundle.putInt("isupdate", localJSONObject3.optInt("isupdate"));
                localBundle.putString("path", localJSONObject3.optString("path"));
                localBundle.putString("description", localJSONObject3.optString("description"));
                localBundle.putString("updatemodel", localJSONObject3.optString("updatemodel"));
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
    catch (JSONException localJSONException)
    {
      throw new ApiException(localJSONException);
    }
    return localBundle;
  }

  public Bundle parsePayResult(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    Bundle localBundle;
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      // Unlike the other parsers, getInt and getString make "code" and "msg" required here, and a
      // missing one throws.
      int i = localJSONObject.getInt("code");
      String str1 = localJSONObject.getString("msg");
      if (i != 0)
        throw new ApiException(str1, i);
      localBundle = new Bundle();
      String str2 = localJSONObject.optString("out_trade_no");
      String str3 = localJSONObject.optString("sign");
      localBundle.putInt("code", i);
      localBundle.putString("msg", str1);
      localBundle.putString("out_trade_no", str2);
      localBundle.putString("sign", str3);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localBundle;
  }

  /**
   * Returns code, msg and nickname as strings. The code is always "0", and a missing nickname
   * gives "".
   */
  public Map<String, String> parseNickname(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    Map<String, String> localHashMap;
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str1 = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str1, i);
      String str2 = localJSONObject.optString("nickname");
      localHashMap = new HashMap<>();

      localHashMap.put("code", String.valueOf(i));
      localHashMap.put("msg", str1);
      localHashMap.put("nickname", str2);
    }
    catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localHashMap;
  }

  /**
   * Same shape as parseNickname, with "subId" in place of "nickname".
   */
  public Map<String, String> parseSubscribeId(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    Map<String, String> localHashMap;
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str1 = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str1, i);
      String str2 = localJSONObject.optString("subId");
      localHashMap = new HashMap<>();

      String str3 = String.valueOf(i);
      localHashMap.put("code", str3);
      localHashMap.put("msg", str1);
      localHashMap.put("subId", str2);
    }
    catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localHashMap;
  }

  /**
   * Returns only code and msg, with the code always "0".
   */
  public Map<String, String> parseCodeMessage(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    HashMap<String, String> localHashMap;
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str, i);
      localHashMap = new HashMap<>();
      localHashMap.put("code", Integer.toString(i));
      localHashMap.put("msg", str);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localHashMap;
  }

  /**
   * Bundle form of parseCodeMessage, with the code stored as int 0.
   */
  public Bundle parseResultCode(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    Bundle localBundle;
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str1 = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str1, i);
      localBundle = new Bundle();
      localBundle.putInt("code", i);
      localBundle.putString("msg", str1);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localBundle;
  }

  public VideoEntity parseVideo(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str, i);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }

    // Reached only after the code check, and the whole text is passed, not a sub-object.
    return new Gson().fromJson(paramString, VideoEntity.class);
  }

  public LiveListEntity parseLiveList(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str, i);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }

    return new Gson().fromJson(paramString, LiveListEntity.class);
  }

  public FreeProductIdListEntity parseFreeProductIds(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str, i);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return new Gson()
      .fromJson(paramString, FreeProductIdListEntity.class);
  }

  public LiveScheduleEntity parseLiveSchedule(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str, i);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return new Gson().fromJson(paramString, LiveScheduleEntity.class);
  }

  public LiveNewScheduleEntity parseLiveNewSchedule(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str, i);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return new Gson()
      .fromJson(paramString, LiveNewScheduleEntity.class);
  }

  /**
   * There is no code check: any non-empty text goes to Gson().fromJson.
   */
  public AuthProductEntity parseAuthProduct(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    return new Gson().fromJson(paramString, AuthProductEntity.class);
  }

  public OrderEntity parseOrder(String paramString) throws ApiException {
    return parseAs(paramString, OrderEntity.class);
  }

  public FavoriteEntity parseFavorite(String paramString) throws ApiException {
    return parseAs(paramString, FavoriteEntity.class);
  }

  public ZixunDetailEntity parseZixunDetail(String paramString) throws ApiException
  {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    ZixunDetailEntity localZixunDetailEntity;
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str1 = localJSONObject.optString("msg");
      if (i != 0)
        throw new ApiException(str1, i);
      // getString throws when "info" is missing. Its text is then checked again by parseAs, where
      // an "info" without its own "code" reads as 0 and passes.
      String str2 = localJSONObject.getString("info");
      localZixunDetailEntity = parseAs(str2, ZixunDetailEntity.class);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return localZixunDetailEntity;
  }

  public HotWordEntity parseHotWord(String paramString) throws ApiException {
    return parseAs(paramString, HotWordEntity.class);
  }

  public CategoryItemEntity parseCategoryItem(String paramString) throws ApiException
  {
    return parseAs(paramString, CategoryItemEntity.class);
  }

  /**
   * Reads no "code". Each "data" entry becomes a bundle with "index" (0 when missing) and "path"
   * ("" when missing), in array order.
   */
  public List<Bundle> parseBundleList(String paramString) throws ApiException
  {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    List<Bundle> localArrayList = new ArrayList<>();
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      JSONArray localJSONArray = localJSONObject.getJSONArray("data");
      for (int i = 0; i < localJSONArray.length(); ++i) {
        Bundle localBundle = new Bundle();
        int j = localJSONArray.getJSONObject(i).optInt("index");
        localBundle.putInt("index", j);
        String str = localJSONArray.getJSONObject(i).optString("path");
        localBundle.putString("path", str);
        localArrayList.add(localBundle);
      }
    }
    catch (JSONException localJSONException) {
      // Only the message is kept here, not the JSONException itself.
      throw new ApiException(localJSONException.getMessage());
    }
    return localArrayList;
  }

  public SingleScheduleDetailEntity parseSingleScheduleDetail(String paramString) throws ApiException {
    if (TextUtils.isEmpty(paramString))
      throw new ApiException(5901);
    try {
      JSONObject localJSONObject = new JSONObject(paramString);
      int i = localJSONObject.optInt("code");
      String str = localJSONObject.optString("msg");

      if (i != 0)
        throw new ApiException(str, i);
    } catch (JSONException localJSONException) {
      throw new ApiException(localJSONException);
    }
    return new Gson()
      .fromJson(paramString, SingleScheduleDetailEntity.class);
  }
}
