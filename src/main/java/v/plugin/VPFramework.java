package v.plugin;

import java.util.Enumeration;
import java.util.List;

import v.Initializable;
import v.VObject;

/**
 * &Vpf框架
 */
public interface VPFramework extends VObject, Initializable {

    /**
	 * Get plugin from the class
	 */
	public <T extends VPlugin<?>> T getPlugin(Class<T> clazz);

	/**
	 * Get plugins list from the plugin class
	 */
	public <T extends VPlugin<?>> List<T> getPlugins(Class<T> pluginClass);

	/**
	 * Get all plugins.
	 */
	public Enumeration<VPlugin<?>> enumerationPlugin();
}
