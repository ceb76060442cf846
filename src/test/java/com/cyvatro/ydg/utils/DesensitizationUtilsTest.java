package com.cyvatro.ydg.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesensitizationUtilsTest {

    @Test
    public void masksNames() {
        assertEquals("张**", DesensitizationUtils.protectedName("张三丰"));
        assertEquals("张*丰", DesensitizationUtils.protectedName2("张三丰"));
        assertEquals("张*", DesensitizationUtils.protectedName2("张三"));
    }
}
