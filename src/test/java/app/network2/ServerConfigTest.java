package app.network2;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.support.AppContext;

/** Server-type switch: stored per server, forced to test for a mini-program client. */
@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {
    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ServerConfig.clientType = null;
    }

    @Test
    public void typesAreStoredApartAndMiniProgramClientForcesTest() {
        assertEquals(ServerConfig.DEFAULT_SERVER_TYPE, ServerConfig.getServerType());
        ServerConfig.setServerType(ServerConfig.TEST_SERVER_TYPE);
        assertEquals(ServerConfig.TEST_SERVER_TYPE, ServerConfig.getServerType());
        assertEquals(ServerConfig.DEFAULT_SERVER_TYPE, ServerConfig.getCyridexServerType());

        ServerConfig.clientType = "MiniProgram";
        assertEquals(ServerConfig.TEST_SERVER_TYPE, ServerConfig.getMiniProgramServerType());
    }
}
