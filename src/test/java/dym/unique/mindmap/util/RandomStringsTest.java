package dym.unique.mindmap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomStringsTest {
    @Test
    public void exportPasswordIsFourLettersOrDigits() {
        String password = RandomStrings.randomString(4);
        assertEquals(4, password.length());
        assertTrue(password, password.matches("[0-9a-zA-Z]{4}"));
    }
}
