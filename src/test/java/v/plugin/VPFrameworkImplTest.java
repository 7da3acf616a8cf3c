/*
 * Exercises the plugin lifecycle with resources, and property loading and conversion against a
 * classpath properties file.
 */
package v.plugin;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * &Vpf框架测试
 */
public class VPFrameworkImplTest {

	public static class P implements VPlugin<VPFrameworkContext> {
		/**
		 * Static, so every P instance appends to one shared log across the test.
		 */
		static String log = "";
		int port;

		@Override
		public void onCreate(VPFrameworkContext context) {
			log += context.getResourceMgr().getResource(String.class);
		}

		@Override
		public void onInit() {
			log += "i";
		}

		@Override
		public void onStart() {
			log += "s";
		}

		@Override
		public void onDestory() {
			log += "d";
		}
	}

	@Test
	public void runsPluginsWithResources() {
		VPFrameworkImpl f = new VPFrameworkImpl();
		f.scanClass("v.plugin");
		f.addPlugin(new P());
		f.addResource(StringBuilder.class);
		f.addResource("r");
		f.build().init();
		f.destroy();
		// Scanning finds P and a second P is added, so each phase appears twice; onCreate appends
		// "r", the only String resource.
		assertEquals("rriissdd", P.log);
		assertSame(f.getPlugin(P.class), f.enumerationPlugin().nextElement());
		assertEquals(2, f.getPlugins(P.class).size());
		assertNotNull(f.getResourceMgr().getResource(StringBuilder.class));
	}

	@Test
	public void parsesProperties() {
		VPFrameworkImpl f = new VPFrameworkImpl();
		f.scanPropertiesFile("t.properties");
		f.setProperty("k", "x");
		assertEquals(1, (int) f.getProperty("z", int.class, 1));
		assertEquals(80, f.propertiesParse("p.", P.class).port);
		assertEquals("[2, 1, 2]", f.propertiesParseList("m.", Integer.class).toString());
		// The set drops the repeated 2 but keeps the first-seen order taken from the sorted keys.
		assertEquals("[2, 1]", f.propertiesParseSet("m.", int.class).toString());
		// Setting k to "x" after loading the file makes the int conversion fail.
		assertThrows(IllegalArgumentException.class, () -> f.getProperty("k", int.class, 0));
	}
}
