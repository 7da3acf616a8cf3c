/*
 * Serves as both builder and running framework: plugins and resources are registered directly, by
 * class through a no-argument constructor, or by classpath scanning; init then drives all plugins
 * through three separate passes and destroy runs the final callback. A single Properties store,
 * filled from classpath files or setters, is read back as strings, converted values or
 * prefix-filtered collections, or injected into an object's fields by name.
 */
package v.plugin;

import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.util.*;
import java.util.stream.Collectors;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;
import v.resource.VResourceMgr;

/**
 * &Vpf框架实现
 */
public class VPFrameworkImpl implements VPFramework, VPFrameworkContext, VPFrameworkBuilder<VPFrameworkImpl, VPlugin<?>> {

	private final List<VPlugin<?>> plugins = new ArrayList<>();
	private final VResourceMgr resourceMgr = new VResourceMgr();
	private final Properties properties = new Properties();

	@Override
	public VPFrameworkImpl build() {
		// Builder and framework are one object, so calls made before or after build share the same
		// state.
		return this;
	}

	@Override
	public void init() {
		// Each pass completes over all plugins before the next begins, so every onCreate, which
		// receives this context, runs before any onInit.
		plugins.forEach(p -> ((VPlugin) p).onCreate(this));
		plugins.forEach(VPlugin::onInit);
		plugins.forEach(VPlugin::onStart);
	}

	@Override
	public void destroy() {
		plugins.forEach(VPlugin::onDestory);
	}

	@Override
	public <T extends VPlugin<?>> T getPlugin(Class<T> clazz) {
		// Returns the earliest registered match, or null when none; subclasses of the class also
		// match.
		return getPlugins(clazz).stream().findFirst().orElse(null);
	}

	@Override
	public <T extends VPlugin<?>> List<T> getPlugins(Class<T> pluginClass) {
		return plugins.stream().filter(pluginClass::isInstance).map(pluginClass::cast).collect(Collectors.toList());
	}

	@Override
	public Enumeration<VPlugin<?>> enumerationPlugin() {
		return Collections.enumeration(plugins);
	}

	@Override
	public VResourceMgr getResourceMgr() {
		return resourceMgr;
	}

	@Override
	public void addPlugin(Class<? extends VPlugin<?>> plugin) {
		addPlugin(newInstance(plugin));
	}

	@Override
	public void addPlugin(VPlugin<?> plugin) {
		plugins.add(plugin);
	}

	@Override
	public void addResource(Class<?> res) {
		addResource(newInstance(res));
	}

	@Override
	public void addResource(Object res) {
		resourceMgr.add(res);
	}

	@Override
	public void scanClass(String... basePackages) {
		scanClass(getClass(), basePackages);
	}

	@Override
	public void scanClass(Class<?> base, String... basePackages) {
		try (ScanResult r = new ClassGraph().overrideClassLoaders(base.getClassLoader()).acceptPackages(basePackages).scan()) {
			// Abstract implementations are skipped; any other needs a no-argument constructor,
			// otherwise IllegalArgumentException stops the scan with earlier finds already added.
			r.getClassesImplementing(VPlugin.class).filter(c -> !c.isAbstract()).loadClasses().forEach(c -> addPlugin((VPlugin<?>) newInstance(c)));
		}
	}

	@Override
	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	@Override
	public void setProperty(String key, Object value) {
		setProperty(key, String.valueOf(value));
	}

	@Override
	public void setProperty(Map<String, String> attribute) {
		properties.putAll(attribute);
	}

	@Override
	public void scanPropertiesFile(String... propertiesFileUrl) {
		scanPropertiesFile(getClass(), propertiesFileUrl);
	}

	@Override
	public void scanPropertiesFile(Class<?> base, String... propertiesFileUrl) {
		// A later file's key replaces the same key from an earlier one; a missing resource gives a
		// null stream, which load rejects, surfacing as IllegalArgumentException carrying the url.
		for (String url : propertiesFileUrl)
			try (InputStream in = base.getClassLoader().getResourceAsStream(url)) {
				properties.load(in);
			} catch (Exception e) {
				throw new IllegalArgumentException(url, e);
			}
	}

	@Override
	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	@Override
	public String getProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	@Override
	public <T> T getProperty(String key, Class<T> type, T defaultValue) {
		String value = getProperty(key);
		// An absent key returns the default without conversion, so conversion errors arise only
		// for keys that are present.
		return value == null ? defaultValue : convert(value, type);
	}

	@Override
	public Map<String, String> getProperties() {
		return propertiesParseMap("", String.class);
	}

	@Override
	public <T> T propertiesParse(String keyPrefix, Class<T> type) {
		T obj = newInstance(type);
		setProperties(obj, keyPrefix);
		return obj;
	}

	@Override
	public void setProperties(Object obj, String keyPrefix) {
		// Only the class's own declared fields are read; each looks up prefix plus field name,
		// e.g. "p." and port give "p.port", and fields without a key keep their current value.
		for (Field field : obj.getClass().getDeclaredFields()) {
			Object value = getProperty(keyPrefix + field.getName(), field.getType(), null);
			if (value != null)
				try {
					field.setAccessible(true);
					field.set(obj, value);
				} catch (IllegalAccessException e) {
					throw new IllegalArgumentException(e);
				}
		}
	}

	@Override
	public <T> List<T> propertiesParseList(String keyPrefix, Class<T> type) {
		return new ArrayList<>(propertiesParseMap(keyPrefix, type).values());
	}

	@Override
	public <T> Set<T> propertiesParseSet(String keyPrefix, Class<T> type) {
		return new LinkedHashSet<>(propertiesParseMap(keyPrefix, type).values());
	}

	@Override
	public <T> Map<String, T> propertiesParseMap(String keyPrefix, Class<T> type) {
		// TreeMap orders entries by the suffix as a string, so derived lists and sets follow that
		// order, e.g. "10" before "2"; an empty prefix matches every key.
		Map<String, T> map = new TreeMap<>();
		for (String key : properties.stringPropertyNames())
			if (key.startsWith(keyPrefix))
				map.put(key.substring(keyPrefix.length()), convert(getProperty(key), type));
		return map;
	}

	private static <T> T newInstance(Class<T> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static <T> T convert(String value, Class<T> type) {
		try {
			// wrap turns a primitive such as int into Integer, whose static valueOf(String) does
			// the parsing; "x" makes it throw, surfacing as IllegalArgumentException, as does a
			// type lacking valueOf(String).
			return (T) (type == String.class ? value : MethodType.methodType(type).wrap().returnType().getMethod("valueOf", String.class).invoke(null, value));
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(value, e);
		}
	}
}
