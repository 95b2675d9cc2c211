/*
 * Maps the device's display locale to a small set of language kinds and then to a numeric code
 * string. getLanguageCode calls getSystemLanguageType and turns its result into "1", "2" or "3".
 */
package com.cocos.game;

import android.content.Context;

import java.util.Locale;

/**
 * 获取手机系统语言国家信息
 *
 */
public class LanguageDetector {

    public static LanguageType getSystemLanguageType(Context context) {
        // 获取系统默认的 Locale 对象
        Locale systemLocale = Locale.getDefault(Locale.Category.DISPLAY);
        if(systemLocale == null){
            // If there is no default display locale, the first locale in the resource
            // configuration is used instead.
            systemLocale = context.getResources().getConfiguration().getLocales().get(0);
        }
        if(systemLocale == null){
            return LanguageType.UNKNOWN;
        }
        // 获取语言代码和国家代码
        String languageCode = systemLocale.getLanguage();
        String countryCode = systemLocale.getCountry();

        // 根据语言代码和国家代码判断语言
        if ("en".equals(languageCode)) {
            return LanguageType.ENGLISH;
        } else if ("zh".equals(languageCode)) {
            // Chinese with any other country falls through to OTHER. For example, plain "zh" with
            // an empty country gives OTHER and then "3".
            if ("CN".equals(countryCode) || "SG".equals(countryCode)) {
                return LanguageType.SIMPLIFIED_CHINESE;
            } else if ("TW".equals(countryCode) || "HK".equals(countryCode) || "MO".equals(countryCode)) {
                return LanguageType.TRADITIONAL_CHINESE;
            }
        }

        // 如果无法识别，返回默认值或处理逻辑
        // 这里返回一个枚举，表示其他语言
        return LanguageType.OTHER;
    }

    // 枚举类型，表示支持的语言
    public enum LanguageType {
        UNKNOWN,
        SIMPLIFIED_CHINESE,
        TRADITIONAL_CHINESE,
        ENGLISH,
        OTHER
    }

    public static String getLanguageCode(Context context) {
        LanguageType languageType = getSystemLanguageType(context);
        switch (languageType) {

            case SIMPLIFIED_CHINESE:
                return "1";
            case TRADITIONAL_CHINESE:
                return "2";
            // ENGLISH falls through to default, so ENGLISH, OTHER and UNKNOWN all give "3". For
            // example, fr-FR gives OTHER and then "3".
            case ENGLISH:

            default:

                return "3";
        }
    }
}
