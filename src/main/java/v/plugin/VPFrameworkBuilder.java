package v.plugin;

import java.util.Map;

import v.ObjBuilder;

/**
 * &Vpf框架构造器
 */
public interface VPFrameworkBuilder<F extends VPFramework,P extends VPlugin<?>> extends ObjBuilder<F> {

	/**
	 * 添加新Class到PluginClass列表中
	 */
	void addPlugin(Class<? extends P> plugin);
	
	/**
	 * 添加新Plugin到Plugin列表中
	 */
	void addPlugin(P plugin);
	
	/**
	 * Adds a resource given by its class, as addPlugin(Class) does for plugins; the overload below
	 * takes an existing object instead.
	 */
	void addResource(final Class<?> res);
	
	/**
	 * Adds a resource given as an already built object, as addPlugin(P) does for plugins.
	 */
	void addResource(final Object res);

	/**
	 * 扫描指定包中的类
	 */
	void scanClass(String ... basePackages);
	
	/**
	 * 扫描指定包中的类
	 */
	void scanClass(Class<?> base, String ... basePackages);
	
	/**
	 * Add new vpframework property
	 */
	void setProperty(final String key, final String value);
	
	/**
	 * Add new vpframework property
	 */
	void setProperty(final String key, final Object value);
	
	/**
	 * Add new vpframework properties
	 */
	void setProperty(final Map<String, String> attribute);
	
	/**
	 * 扫描配置文件
	 */
	void scanPropertiesFile(String ... propertiesFileUrl);
	
	/**
	 * 扫描配置文件
	 */
	void scanPropertiesFile(Class<?> base, String ... propertiesFileUrl);
}
