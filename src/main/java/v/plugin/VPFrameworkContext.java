package v.plugin;

import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v.resource.VResourceMgr;

/**
 * &Plugin框架上下文
 */
public interface VPFrameworkContext {

	/**
	 * Get vpframework attribute from the key.
	 */
	public String getProperty(String key);

	/**
	 * Get vpframework attribute from the key.
	 */
	public String getProperty(String key, String defaultValue);

	/**
	 * Get vpframework attribute from the key.
	 */
	public <T> T getProperty(String key, Class<T> type, T defaultValue);
	
	/**
	 * Get all properties
	 */
	public Map<String, String> getProperties();
	
	/**
	 * Get plugin from the class
	 */
	public <T extends VPlugin<?>> T getPlugin(Class<T> pluginClass);
	
	/**
	 * Get plugins list from the plugin class
	 */
	public <T extends VPlugin<?>> List<T> getPlugins(Class<T> pluginClass);

	/**
	 * Get all plugins.
	 */
	public Enumeration<VPlugin<?>> enumerationPlugin();
	
	/**
	 * Get resourceMgr.
	 */
	public VResourceMgr getResourceMgr();
	
	/**
	 * Configure all the properties from the prefix of the key
	 */
	public <T> T propertiesParse(final String keyPrefix, final Class<T> type);
	
	/**
	 * Configure all the properties into the object from the prefix of the key
	 */
	public void setProperties(final Object obj, final String keyPrefix);
	
	/**
	 * Get parse List<T> type attribute.<br>
	 * <pre>
	 * List<String> nameList;
	 * List<Integer> numberList;
	 * </pre>
	 */
	public <T> List<T> propertiesParseList(final String keyPrefix, final Class<T> type);
	
	/**
	 * Get parse Set<T> type attribute.<br>
	 * <pre>
	 * Set<String> nameSet;
	 * Set<Integer> numberSet;
	 * </pre>
	 */
	public <T> Set<T> propertiesParseSet(final String keyPrefix, final Class<T> type);
	
	/**
	 * Get parse Map<K,V> type attribute. (K is String type)<br>
	 * <pre>
	 * Map<String,String> nameMap; => aaa.name.<br>
	 * Map<String,Integer> numberMap; => aaa.number.<br>
	 * </pre>
	 */
	public <T> Map<String,T> propertiesParseMap(final String keyPrefix, final Class<T> type);
}
