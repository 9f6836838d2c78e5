package testutil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class SmokeTest extends AppTestBase {
    @Test
    public void loginReachesTheGame() {
        activity.ExecCmd("DoInit", "{}");
        activity.ExecCmd("Login", "{}");
        String[] login = awaitCall("Login");
        assertNotNull(login);
        assertEquals("true", login[1]);
    }
}
