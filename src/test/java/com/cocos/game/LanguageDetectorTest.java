package com.cocos.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LanguageDetectorTest {

    @Test
    public void getLanguageCode_codesChineseByCountryAndTheRestAsThree() {
        assertCode("zh", "CN", LanguageDetector.LanguageType.SIMPLIFIED_CHINESE, "1");
        assertCode("zh", "TW", LanguageDetector.LanguageType.TRADITIONAL_CHINESE, "2");
        assertCode("zh", "", LanguageDetector.LanguageType.OTHER, "3");
        assertCode("en", "US", LanguageDetector.LanguageType.ENGLISH, "3");
        assertCode("fr", "FR", LanguageDetector.LanguageType.OTHER, "3");
    }

    private static void assertCode(String language, String country, LanguageDetector.LanguageType type, String code) {
        Locale.setDefault(new Locale(language, country));
        assertEquals(type, LanguageDetector.getSystemLanguageType(RuntimeEnvironment.getApplication()));
        assertEquals(code, LanguageDetector.getLanguageCode(RuntimeEnvironment.getApplication()));
    }
}
