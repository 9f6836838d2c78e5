/*
 * Turns raw server answers into entity objects with one shared Gson instance. Every public method
 * hands its text and target class to fromJson, which returns null on malformed JSON instead of
 * throwing, so callers must check for null. The public methods differ only in their target type.
 */
package com.lorlaza.wilhoutdbtkc.dinpurseswhttp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lorlaza.wilhoutdbtkc.untientity.AccountInfo;
import com.lorlaza.wilhoutdbtkc.untientity.BaseResponse;
import com.lorlaza.wilhoutdbtkc.untientity.BindResponse;
import com.lorlaza.wilhoutdbtkc.untientity.CoinGuideInfo;
import com.lorlaza.wilhoutdbtkc.untientity.CoinInfo;
import com.lorlaza.wilhoutdbtkc.untientity.CommentInfo;
import com.lorlaza.wilhoutdbtkc.untientity.ProductList;
import com.lorlaza.wilhoutdbtkc.untientity.SdkRpcgInfo;
import com.lorlaza.wilhoutdbtkc.untientity.UserInfoHolder;
import com.lorlaza.wilhoutdbtkc.untientity.UserProfile;
import com.sdk.core.entity.areacode.AreaCodeResponse;

/**
 * Reads a whole server answer ({"code":..,"msg":..,"data":{..}}) into its entity; null when the
 * text is not such an answer.
 */
public class AreaCodeParser {

    /**
     * Gson instances are thread-safe, so this one serves all calls.
     */
    private static final Gson GSON = new Gson();

    /**
     * Gson also returns null for null or empty input, so those cases give null too, as with bad
     * text.
     */
    private static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            // JsonSyntaxException, thrown for text that is not JSON or does not fit the target
            // type, extends JsonParseException and lands here.
            return null;
        }
    }

    /**
     * The target class decides which fields are filled: JSON keys with no matching field are
     * ignored, and fields missing from the JSON keep their defaults.
     */
    public static AreaCodeResponse parse(String json) {
        return fromJson(json, AreaCodeResponse.class);
    }

    public static BaseResponse parseLoginResponse(String json) {
        return fromJson(json, BaseResponse.class);
    }

    public static UserInfoHolder parseInitResponse(String json) {
        return fromJson(json, UserInfoHolder.class);
    }

    public static BindResponse parseBindState(String json) {
        return fromJson(json, BindResponse.class);
    }

    public static AccountInfo parseBindInfo(String json) {
        return fromJson(json, AccountInfo.class);
    }

    public static CommentInfo parseComment(String json) {
        return fromJson(json, CommentInfo.class);
    }

    public static CoinInfo parseCoinInfo(String json) {
        return fromJson(json, CoinInfo.class);
    }

    /**
     * The answer is read as a UserProfile, whatever the method name suggests.
     */
    public static UserProfile parseCoinConfirm(String json) {
        return fromJson(json, UserProfile.class);
    }

    public static CoinGuideInfo parseCoinGuide(String json) {
        return fromJson(json, CoinGuideInfo.class);
    }

    public static ProductList parseProductList(String json) {
        return fromJson(json, ProductList.class);
    }

    public static SdkRpcgInfo parseRpcg(String json) {
        return fromJson(json, SdkRpcgInfo.class);
    }
}
