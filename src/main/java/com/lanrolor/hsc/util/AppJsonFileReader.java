package com.lanrolor.hsc.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrolor.hsc.bean.CityJson;
import com.lanrolor.utils.PathUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取 assets 下的 JSON 数据文件（区域、省市、银行卡号前缀）。
 * Each method returns null when the file is missing; callers run them off the main thread.
 */
public class AppJsonFileReader {

    /**
     * 读取 assets 中的文件内容
     *
     * @param fileName assets 下的文件名，如 "address.json"
     * @return 文件的 UTF-8 文本，读取失败时为 null
     */
    public static String getJson(Context context, String fileName) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PathUtils.copy(context.getAssets().open(fileName), out);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析区域树：[{id, name, subInfoList:[...]}, ...]
     *
     * @return 顶层区域列表，json 为空时为 null
     */
    public static ArrayList<CityJson> setListData(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<CityJson>>() {
        }.getType());
    }

    /**
     * 解析银行卡号前缀表：{"卡号前缀": "银行名称", ...}
     *
     * @return 前缀到银行名称的映射，json 为空时为 null
     */
    public static Map<String, String> setBankMap(String json) {
        return new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }
}
