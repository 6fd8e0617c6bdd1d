/*
 * Converts between JSON and Java objects in two ways. Reflection turns org.json objects into
 * beans, maps and lists, and Gson serialises beans and reads strings with null turned into "". The
 * list and string helpers parse their input and then call jsonToBean or jsonToMap for each
 * element, so the rules of those two methods hold for every variant. getGson lazily builds one
 * shared Gson whose StringAdapterFactory installs NullToEmptyStringAdapter for String values.
 * objectToJsonString instead builds its own Gson on each call. getStringByKey and isEmptyString
 * read loose values out of the resulting maps.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    private static Gson gson = null;
    private static final Object lock = new Object();


    /**
     * JSON转Bean对象.
     * JSON中为null的字段保持默认值。
     */
    public static <T> T jsonToBean(JSONObject obj, Class<T> clazz) throws Exception {
        // Needs a no-argument constructor that newInstance can reach. Only fields declared on
        // clazz itself are filled, not inherited ones.
        T t = clazz.newInstance();

        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            Class<?> fieldType = field.getType();
            String fieldName = field.getName();
            field.setAccessible(true);
            // isNull is true both for missing keys and for JSON null, so such fields keep whatever
            // value the constructor set.
            if (obj.isNull(fieldName)) {
                continue;
            }
            if (fieldType == String.class) {
                field.set(t, obj.optString(fieldName));
            } else if ((fieldType == int.class) || (fieldType == Integer.class)) {
                field.set(t, obj.optInt(fieldName));
            } else if ((fieldType == long.class) || (fieldType == Long.class)) {
                field.set(t, obj.optLong(fieldName));
            } else if ((fieldType == float.class) || (fieldType == Float.class)) {
                // Float fields are read through optDouble and narrowed, so precision beyond float
                // is lost.
                field.set(t, (float) obj.optDouble(fieldName));
            } else if ((fieldType == double.class) || (fieldType == Double.class)) {
                field.set(t, obj.optDouble(fieldName));
            } else if ((fieldType == byte.class) || (fieldType == Byte.class)) {
                field.set(t, (byte) obj.optInt(fieldName));
            } else if ((fieldType == Date.class) || (fieldType == java.sql.Date.class)) {
                // Dates are parsed from the value's text by its length. A java.sql.Date field
                // receives a converted copy, and an unrecognised length leaves the field null.
                Date date = toDate(obj.opt(fieldName));
                field.set(t, (fieldType == java.sql.Date.class && date != null) ? new java.sql.Date(date.getTime()) : date);
            } else if (fieldType == List.class) {
                //暂时不知道怎么赋值

            } else {
                // Other field types get the raw org.json value, such as a JSONObject. field.set
                // throws if that value does not match the field's type.
                field.set(t, obj.opt(fieldName));
            }
        }
        return t;
    }

    /**
     * JSON字符串转Bean对象.
     */
    public static <T> T jsonStringToBean(String data, Class<T> clazz) throws Exception {
        // A malformed string throws from the JSONObject constructor before any bean is created.
        JSONObject obj = new JSONObject(data);
        return jsonToBean(obj, clazz);
    }

    /**
     * JSONArray数组转Bean的List集合.
     */
    public static <T> List<T> jsonArrayToBeanList(JSONArray array, Class<T> clazz) throws Exception {
        int length = array.length();
        List<T> arrList = new ArrayList<T>(length);
        for (int i = 0; i < length; i++) {
            // getJSONObject throws when an element is not an object, which aborts the whole list.
            T bean = jsonToBean(array.getJSONObject(i), clazz);
            arrList.add(bean);
        }
        return arrList;
    }

    /**
     * @param jsonArray 将json数组字符串转换为bean的List集合.
     */
    public static <T> List<T> jsonStringToBeanList(String jsonArray, Class<T> clazz) throws Exception {
        JSONArray array = new JSONArray(jsonArray);
        return jsonArrayToBeanList(array, clazz);
    }

    /**
     * JSON字符串对象转List<Map<String,Object></Map<String,Object>>集合.
     */
    public static <T> List<Map<String, Object>> jsonStringToMapList(String jsonArray) throws Exception {
        // Only null input is short-circuited. An empty or malformed string still reaches the
        // JSONArray parser and throws there.
        if (jsonArray == null) {
            return new ArrayList<Map<String, Object>>();
        }
        JSONArray array = new JSONArray(jsonArray);
        return jsonArrayToMapList(array);
    }

    /**
     * JSONArray数组转Map的List集合.
     */
    public static List<Map<String, Object>> jsonArrayToMapList(JSONArray array) throws Exception {

        int length = array.length();
        List<Map<String, Object>> arrList = new ArrayList<Map<String, Object>>(length);
        for (int i = 0; i < length; i++) {
            JSONObject obj = array.getJSONObject(i);
            new HashMap<String, Object>();
            arrList.add(jsonToMap(obj));
        }
        return arrList;
    }

    /**
     * 将实体bean对象转化为json字符串.
     */
    public static String objectToJsonString(Object object) {
        String data = "";
        try {
            // Built on each call with HTML escaping turned off, so characters such as < and = are
            // written as is.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            data = gson.toJson(object);
        } catch (Exception e) {
            LogUtil.error(JsonUtils.class, "object2JsonArrayString()" + e.toString());
        }
        return data;
    }

    /**
     * 处理null值为空字符串
     */
    public static Gson getGson() {
        // Double-checked locking makes concurrent first calls build the instance only once.
        if (gson == null) {
            synchronized (lock) {
                if (gson == null) {
                    GsonBuilder b = new GsonBuilder();
                    b.registerTypeAdapterFactory(new StringAdapterFactory());
                    gson = b.create();
                }
            }
        }
        return gson;
    }

    public static class StringAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            // Returning null lets Gson use its normal adapter for every non-String type.
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new NullToEmptyStringAdapter();
        }
    }


    /**
     * JSONObject转MAP.
     */
    public static Map<String, Object> jsonToMap(JSONObject obj) throws Exception {
        if (obj == null) {
            return new HashMap<String, Object>();
        }
        Map<String, Object> map = new HashMap<String, Object>();
        for (Iterator<String> iter = obj.keys(); iter.hasNext(); ) {
            String key = iter.next();
            Object value = obj.get(key);
            // JSON null values are stored as "". Nested objects and arrays stay as JSONObject and
            // JSONArray rather than being converted to maps.
            map.put(key, obj.isNull(key) ? "" : value);
        }
        return map;
    }

    /**
     * JSON字符串转MAP.
     */
    public static Map<String, Object> jsonStringToMap(String data) throws Exception {
        JSONObject obj = new JSONObject(data);
        return jsonToMap(obj);
    }

    /**
     * 按字符串长度解析时间字符串.
     */
    @SuppressLint("SimpleDateFormat")
    private static java.util.Date toDate(Object dateString) {
        SimpleDateFormat sdf = new SimpleDateFormat();
        java.util.Date da = new java.util.Date();
        String dates = dateString.toString();
        // The pattern is chosen by text length: 10 for a date, 16 adds hours and minutes, and 19
        // adds seconds. Length 21, seconds plus a fraction like ".0", reuses the 19-character
        // pattern because parse reads from the start and ignores trailing text.
        switch (dates.length()) {
            case 10:// 2010-12-12
                sdf.applyPattern("yyyy-MM-dd");
                break;
            case 16: // 2010-12-12 12:12
                sdf.applyPattern("yyyy-MM-dd HH:mm");
                break;
            case 19: // 2010-12-12 12:12:12
                sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;
            case 21: // 2010-12-12 12:12:12.0
                sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
                break;
            default:
                return null;
        }
        try {
            // If parsing fails, the error is logged and da keeps the time at which toDate was
            // called.
            da = sdf.parse(dates);
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.error(JsonUtils.class, "getMapStringDataByKey()" + e.toString());
        }

        return da;
    }

    /**
     * 根据key.获取字符串数据.
     */
    public static String getStringByKey(Map<String, Object> map, String key) {
        try {
            if (map != null) {
                // A missing key or a null value makes toString throw, and the catch turns that
                // into "". Stored text "null" also becomes "".
                return isEmptyString(map.get(key).toString()) ? "" : map.get(key).toString();
            } else {
                LogUtil.error(JsonUtils.class, "method getMapStringDataByKey()：map = null");
                return "";
            }
        } catch (Exception e) {
            LogUtil.error(JsonUtils.class, "getMapStringDataByKey()" + e.toString());
            return "";

        }
    }

    /**
     * 判断字符串是否为空或"null"
     */
    public static boolean isEmptyString(String str) {
        // True for null, for "" and for the literal text "null".
        return TextUtils.isEmpty(str) || ("null".equals(str)) ? true : false;
    }

    public static class NullToEmptyStringAdapter extends TypeAdapter<String> {

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            writeString(out, value);
        }

        @Override
        public String read(JsonReader in) throws IOException {
            return readString(in);
        }

        /**
         * Reads a null as "".
         */
        public String readString(JsonReader in) throws IOException {
            // JSON null is consumed and read as "". A numeric token is returned as its text by
            // nextString.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return "";
            }

            String stringValue = in.nextString();
            return stringValue;
        }

        public void writeString(JsonWriter out, String value) throws IOException {
            // Write null as NULL (as usual)
            if (value == null) {
                // Null is still written as JSON null, so the null-to-"" conversion applies only
                // when reading.
                out.nullValue();
            } else {
                out.value(value);
            }
        }


    }
}
